/*
 * Base class for single-match callbacks that can carry a CallerInfo. The caller is fixed at
 * construction and reported through a final getCaller.
 */
package com.hzy.tvmao.interf;

import com.hzy.tvmao.control.caller.CallerAware;
import com.hzy.tvmao.control.caller.CallerInfo;

public abstract class ISingleMatchResult2 implements CallerAware, ISingleMatchResult {
    private CallerInfo caller;

    /**
     * Leaves the caller null; CallerInfo.from(this) then uses the runtime class name.
     */
    public ISingleMatchResult2() {
    }

    @Override
    public final CallerInfo getCaller() {
        return this.caller;
    }

    public ISingleMatchResult2(CallerInfo caller) {
        this.caller = caller;
    }
    /**
     * No-op by default, for subclasses to override.
     */
    public void onCannelled() {

    }
}
