/*
 * Lets an object supply its own CallerInfo, which CallerInfo.from(Object) uses in place of the
 * object's class name.
 */
package com.hzy.tvmao.control.caller;

public interface CallerAware {
    CallerInfo getCaller();
}
