/*
 * Base type for the model a BaseViewModel holds; clear is an empty hook the ViewModel calls when
 * it is cleared.
 */
package com.ixdavo.lib.base;

public class BaseModel {
    /**
     * 清空，用于ViewModel清空数据
     */
    public void clear() {
    }
}
