/*
 * ViewModel holding an optional model and a lazily created set of UI events. Its methods post
 * values into those events, which BaseActivity and BaseFragment observe and turn into finish,
 * toast, loading and open-screen actions. Every posting method reads uiEvents directly, so
 * getUiEvents must have run first; the base screens' observeViewModel calls it right after
 * creating the ViewModel. Map-valued events use the four key constants. onCleared passes clearing
 * on to the model.
 */
package com.ixdavo.lib.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;

import java.util.HashMap;
import java.util.Map;

public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleObserver {
    /**
     * Keys of the maps carried by openTargetEvent (CLASS, PARAMS) and finishWithResultEvent
     * (REQUEST_CODE, BUNDLE).
     */
    public static final String CLASS = "CLASS";
    public static final String PARAMS = "PARAMS";
    public static final String REQUEST_CODE = "REQUEST_CODE";
    public static final String BUNDLE = "BUNDLE";

    protected M model;
    /**
     * Null until getUiEvents is first called.
     */
    private UiEvents uiEvents;

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }


    public void finish() {
        // Posts null because the event carries no data.
        uiEvents.finishEvent.postValue(null);
    }

    public UiEvents getUiEvents() {
        if (uiEvents == null) {
            uiEvents = new UiEvents();
        }
        return uiEvents;
    }

    public void dismissLoading() {
        uiEvents.dismissLoadingEvent.postValue(null);
    }

    public void openTarget(Class<?> cls, Object... params) {
        // The varargs array is stored as passed; the receiver puts the owning activity in front of
        // it as the first argument of open.
        if (uiEvents.openTargetEvent != null) {
            Map<String, Object> map = new HashMap<>();
            map.put(CLASS, cls);
            map.put(PARAMS, params);
            uiEvents.openTargetEvent.postValue(map);
        }
    }

    public void showDefaultLoading() {
        // Null tells observers to show the default loading dialog.
        uiEvents.loadingEvent.postValue(null);
    }

    public void showLoading(boolean cancelable) {
        // The flag tells observers whether the loading dialog may be cancelled.
        uiEvents.loadingEvent.postValue(cancelable);
    }

    public void showToast(String text) {
        uiEvents.toastEvent.postValue(text);
    }


    /**
     * 清空ViewModel
     */
    protected void onCleared() {
        super.onCleared();
        // A ViewModel created without a model skips the clear hook.
        if (model != null) {
            model.clear();
        }
    }

    /**
     * One event field per UI command.
     */
    public static final class UiEvents extends SingleLiveEvent {
        public SingleLiveEvent<Map<String, Object>> openTargetEvent = new SingleLiveEvent<Map<String, Object>>();
        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<Void>();
        public SingleLiveEvent<Map<String, Object>> finishWithResultEvent = new SingleLiveEvent<Map<String, Object>>();
        public SingleLiveEvent<String> toastEvent = new SingleLiveEvent<String>();
        public SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<Boolean>();
        public SingleLiveEvent<Void> dismissLoadingEvent = new SingleLiveEvent<Void>();
    }
}
