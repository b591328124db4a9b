package com.ixdavo.lib.bean;

/**
 * Gateway status answer of the cloud; callers use only the type.
 */
public class GatewayStatusBean {
}
