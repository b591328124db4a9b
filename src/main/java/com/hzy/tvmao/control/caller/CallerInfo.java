/*
 * Records a caller as a class-name string. The static from overloads build it from a raw name, a
 * Class, an arbitrary object or a CallerAware. from(Object) prefers a CallerInfo the object
 * reports about itself, so a callback can pass on the caller it was given instead of naming its
 * own class.
 */
package com.hzy.tvmao.control.caller;

public class CallerInfo {
    private String className;

    private CallerInfo(String className) {
        this.className = className;
    }

    public static CallerInfo from(String className) {
        return new CallerInfo(className);
    }

    public String getClassName() {
        return this.className;
    }

    public static CallerInfo from(Class<?> type) {
        return new CallerInfo(type.getName());
    }

    /**
     * The argument is dereferenced for its class, so it must not be null. A CallerAware whose
     * getCaller() is null, such as an IRequestResult2 built with the no-arg constructor, falls
     * through to its own runtime class name.
     */
    public static CallerInfo from(Object object) {
        if (object instanceof CallerAware) {
            CallerAware callerAware = (CallerAware) object;
            if (callerAware.getCaller() != null) {
                return from(callerAware);
            }
        }
        return new CallerInfo(object.getClass().getName());
    }

    /**
     * Copies the name out of the reported CallerInfo, so getCaller() must be non-null here;
     * from(Object) checks this before delegating.
     */
    public static CallerInfo from(CallerAware aware) {
        return new CallerInfo(aware.getCaller().className);
    }
}
