/*
 * Lists message categories as plain enum constants that carry no fields or behaviour.
 */
package com.ixdavo.lib.sdk.iot.distribute;

public enum MessageType {
    TYPE_OF_DEVICE_INFO,
    TYPE_OF_SCENE_NO,
    TYPE_OF_ALARM,
    TYPE_OF_LOCK_EVENT,
    TYPE_OF_LOCK_ALARM,
    TYPE_OF_PERCENT,
}
