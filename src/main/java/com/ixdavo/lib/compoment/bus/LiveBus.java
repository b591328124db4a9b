/*
 * Keeps one process-wide registry that maps each event name to a single HookMutableLiveData, so
 * posters and observers meet by sharing a string key. post fetches the channel through with, which
 * creates it on first use, then delivers the value on the main thread, either at once or by
 * scheduling. Observers added through HookMutableLiveData.observe have their seen-version raised
 * to the current one, so they get only values set after they subscribe.
 */
package com.ixdavo.lib.compoment.bus;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class LiveBus {
    private static volatile LiveBus instance;
    private final String EVENT_NAME = "EVENT";

    private LiveBus() {
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check inside the lock stops two racing threads from each
     * creating one.
     */
    public static LiveBus getInstance() {
        if (instance == null) {
            synchronized (LiveBus.class) {
                if (instance == null) {
                    instance = new LiveBus();
                }
            }
        }
        return instance;
    }

    /**
     * A plain HashMap, so each access goes through the synchronized with methods; entries are
     * created on first request and never removed.
     */
    private Map<String, HookMutableLiveData> busMap = new HashMap<>();

    public <T> void post(String eventName) {
        // Posts null as the value, which observers still receive as an event.
        post(eventName, null);
    }

    public HookMutableLiveData<Object> with(String eventName) {
        return with(eventName, Object.class);
    }

    public <T> void post(String eventName, T value) {
        //在主线程中，调用setValue
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // setValue dispatches at once and is allowed only on the main thread; postValue hands
            // the value to the main thread, and several postValue calls before it runs deliver
            // only the last.
            with(eventName).setValue(value);
        } else {
        //在非主线程中，调用postValue
            with(eventName).postValue(value);
        }
    }

    /**
     * 这里用class传参数，不建议
     */
    @Deprecated
    public synchronized <T> HookMutableLiveData<T> with(Class<T> clazz) {
        try {
            // getField sees only public fields, and get(null) needs a static field, so clazz must
            // expose a public static String named EVENT; if it is missing, the stack trace is
            // printed and null is returned.
            Field field = clazz.getField(EVENT_NAME);
            field.setAccessible(true);
            String eventName = (String) field.get(null);
            if (!busMap.containsKey(eventName)) {
                busMap.put(eventName, new HookMutableLiveData<T>());
            }
            return busMap.get(eventName);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized <T> HookMutableLiveData<T> with(String eventName, Class<T> clazz) {
        if (!busMap.containsKey(eventName)) {
            // The Class argument only fixes the generic type; an existing entry is returned
            // unchanged, so callers using different classes for one name share the same channel.
            busMap.put(eventName, new HookMutableLiveData<T>());
        }
        return busMap.get(eventName);
    }

    /**
     * 重点：需要解决粘性事件的处理
     * 方式：采用hook，控制mLastVersion字段
     */
    public static class HookMutableLiveData<T> extends MutableLiveData<T> {
        @Override
        public void observe(LifecycleOwner owner, Observer<? super T> observer) {
            // Registering first is needed because hook finds the new wrapper in mObservers by this
            // observer.
            super.observe(owner, observer);
            try {
                // Reflection failures are printed and swallowed, leaving the observer registered
                // but able to receive the value already stored.
                hook(observer);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void hook(Observer<? super T> observer) throws Exception {
            //找到LiveData类中的mObservers字段
            Class<LiveData> classLiveData = LiveData.class;
            // mObservers is keyed by observer, and its get returns a Map.Entry whose value is the
            // wrapper.
            Field fieldObservers = classLiveData.getDeclaredField("mObservers");
            fieldObservers.setAccessible(true);
            //获取到这个成员变量的对象
            Object objectObservers = fieldObservers.get(this);
            // 得到mObservers这个类，然后执行get方法
            Class<?> classObservers = objectObservers.getClass();
            // 获取到mObservers对象中的get方法
            Method methodGet = classObservers.getDeclaredMethod("get", Object.class);
            methodGet.setAccessible(true);
            //执行get方法，相当于执行mObservers.get（参数）
            Object objectWrapperEntry = methodGet.invoke(objectObservers, observer);

            //取出Entry中的Wrapper对象
            Object objectWrapper = ((Map.Entry) objectWrapperEntry).getValue();

            //获取Wrapper类
            Class<?> classObserverWrapper = objectWrapper.getClass().getSuperclass();
            // The wrapper's own class is a subclass, so mLastVersion is looked up on its direct
            // superclass.
            Field lastVersionField = classObserverWrapper.getDeclaredField("mLastVersion");
            lastVersionField.setAccessible(true);

            //获取mVersion对象
            Field mVersionField = classLiveData.getDeclaredField("mVersion");
            mVersionField.setAccessible(true);
            // A wrapper is notified only while its mLastVersion is below mVersion; if mVersion is
            // 4, setting mLastVersion to 4 skips the stored value, and the next setValue, raising
            // mVersion to 5, is the first one delivered.
            Object mVersionValue = mVersionField.get(this);
            //修改mLastVersion对象 Object值
            lastVersionField.set(objectWrapper, mVersionValue);
        }
    }
}
