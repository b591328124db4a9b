/*
 * Wraps MutableLiveData so that each value set or posted reaches an observer at most once.
 * setValue and postValue raise the shared pending flag before handing the value on. The wrapper
 * observer that observe registers forwards a change only if it can atomically clear that flag. A
 * value the LiveData re-delivers later, such as its current value to an observer that newly
 * becomes active, is dropped because the flag is already clear.
 */
package com.ixdavo.lib.base;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.util.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * True from a set or post until the first wrapper observer consumes it. compareAndSet makes
     * that consumption atomic, so with several observers only the first one to run receives each
     * value.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * Posts null only to fire observers: they receive null as the value, and delivery happens
     * later on the main thread.
     */
    public void call(){
        postValue(null);
    }

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // The warning is logged, but registration still goes ahead. Each extra observer gets its
        // own wrapper sharing the one flag, so only one of them is notified per value.
        if(hasActiveObservers()){
            Logger.warn("SingleLiveData","Multiple observers registered but only one will be notified of changes." );
        }

        // Only deliver a value once per set/post
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                if(pending.compareAndSet(true,false)){
                    observer.onChanged(t);
                }
            }

        });

    }

    @Override
    public void postValue(T value) {
        // The flag is raised before super.postValue so that it is already true when the posted
        // value is dispatched on the main thread.
        pending.set(true);
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        // setValue dispatches synchronously inside super.setValue, so the flag must be raised
        // first or the wrapper would drop this very value.
        pending.set(true);
        super.setValue(value);
    }
}
