package com.ixdavo.smarthome.util;

/**
 * 快速点击检测工具类
 */
public class ClickThrottle {
    
    // 最后一次调用方法的时间戳
    private static long lastCallTime = 0L;

    /**
     * 判断按找的最小间隔，防止快速点击
     * @return True 如果距离上次调用方法的时间超过了指定的间隔，返回 false；否则返回 true
     */
    public static synchronized boolean isFastClick() {
        return isWithinInterval(300);
    }
    
    /**
     * 判断当前调用方法时间与上次调用的间隔时间是否小于指定的 interval 值。
     *
     * @param interval 指定的时间间隔，单位为毫秒
     * @return True 如果距离上次调用方法的时间超过了指定的间隔，返回 false；否则返回 true
     */
    public static synchronized boolean isWithinInterval(long interval) {
        long currentTime = System.currentTimeMillis();
        boolean isWithinInterval = (currentTime - lastCallTime) < interval;
        lastCallTime = currentTime;
        return isWithinInterval;
    }
}
