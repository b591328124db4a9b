/*
 * Base class for request callbacks that can carry the CallerInfo of whoever issued the request.
 * getCaller is final, so subclasses can only set the caller through the constructor.
 */
package com.hzy.tvmao.interf;

import com.hzy.tvmao.control.caller.CallerAware;
import com.hzy.tvmao.control.caller.CallerInfo;

public abstract class IRequestResult2<T> implements CallerAware, IRequestResult<T> {
    private CallerInfo callerInfo;

    /**
     * Leaves the caller null, so CallerInfo.from(this) falls back to the subclass's class name.
     */
    public IRequestResult2() {
    }

    @Override
    public final CallerInfo getCaller() {
        return this.callerInfo;
    }

    public IRequestResult2(CallerInfo caller) {
        this.callerInfo = caller;
    }
    /**
     * Default does nothing; subclasses override it to react to cancellation.
     */
    public void onCancelled() {

    }
}
