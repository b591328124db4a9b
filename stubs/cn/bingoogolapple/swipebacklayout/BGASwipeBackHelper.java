/*
 * Stand-in for BGASwipeBackHelper of BGA SwipeBackLayout (not on Maven Central): holds the
 * swipe-back settings an activity gives and finishes the activity on backward(). The edge-swipe
 * gesture itself (a UI effect) is not rebuilt, so a swipe is never in progress.
 */
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {

    private static Application application;

    private final Activity activity;
    private final Delegate delegate;
    private boolean swipeBackEnable = true;
    private boolean onlyTrackingLeftEdge = true;
    private boolean weChatStyle = true;
    private int shadowResId;
    private boolean needShowShadow = true;
    private boolean shadowAlphaGradient = true;
    private float swipeBackThreshold = 0.3f;
    private boolean navigationBarOverlap;

    /** The activity that the helper finishes, and the delegate told about swipe-back steps. */
    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    /** Called once by the application; the views listed would be excluded from the gesture. */
    public static void init(Application app, List<Class<? extends View>> problemViewClassList) {
        application = app;
    }

    public BGASwipeBackHelper setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        return this;
    }

    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean value) {
        onlyTrackingLeftEdge = value;
        return this;
    }

    public BGASwipeBackHelper setIsWeChatStyle(boolean value) {
        weChatStyle = value;
        return this;
    }

    public BGASwipeBackHelper setShadowResId(int resId) {
        shadowResId = resId;
        return this;
    }

    public BGASwipeBackHelper setIsNeedShowShadow(boolean value) {
        needShowShadow = value;
        return this;
    }

    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean value) {
        shadowAlphaGradient = value;
        return this;
    }

    public BGASwipeBackHelper setSwipeBackThreshold(float threshold) {
        swipeBackThreshold = threshold;
        return this;
    }

    public BGASwipeBackHelper setIsNavigationBarOverlap(boolean value) {
        navigationBarOverlap = value;
        return this;
    }

    /** No gesture runs in this stand-in. */
    public boolean isSliding() {
        return false;
    }

    /** Goes back to the previous screen: finishes the activity. */
    public void backward() {
        activity.finish();
    }

    /** Called once a swipe has completed: finishes the activity without a closing animation. */
    public void swipeBackward() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
