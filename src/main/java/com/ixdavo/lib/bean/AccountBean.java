package com.ixdavo.lib.bean;

/**
 * Account answer of the cloud; callers use only the type.
 */
public class AccountBean {
}
