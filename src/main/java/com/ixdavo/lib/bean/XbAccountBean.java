package com.ixdavo.lib.bean;

/**
 * Speaker account answer of the cloud; callers use only the type.
 */
public class XbAccountBean {
}
