/*
 * Base activity that puts a subclass layout inside a shared container, binds it to a ViewModel,
 * and turns the ViewModel's UI events into actions on this activity. onCreate fixes the order:
 * setupWindow (status bar, optional swipe-back) runs before super.onCreate, then layout and
 * binding, ViewModel creation, event observers, helpers, and last the initView and initData hooks.
 * The ViewModel class comes from the subclass's second generic argument. One loadingDialog field
 * is shared by every show and dismiss path. Overridable flags turn the title bar, swipe-back and
 * transition animations on or off.
 */
package com.ixdavo.lib.base;

import com.ixdavo.ifationhome.R;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.SmartHomePrefs;
import app.util.ToastUtils;
import app.util.StatusBarUtil;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.ixdavo.lib.compoment.bus.LiveBus;
import com.ixdavo.lib.permission.PermissionActivity;
import com.ixdavo.lib.widget.dialog.LoadDialog;
import com.ixdavo.lib.widget.titlebar.TitleBar;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends PermissionActivity implements HasDefaultViewModelProviderFactory, View.OnClickListener, BGASwipeBackHelper.Delegate {
    /**
     * View with id layout_base in the base container; null until initContentView runs, so
     * setRootFitsSystemWindows needs that first.
     */
    protected LinearLayout rootLayout;

    /**
     * Set in initDataBinding and unbound in onDestroy.
     */
    protected V binding;
    /**
     * Scoped to this activity through ViewModelProvider(this), then registered as a lifecycle
     * observer of this activity.
     */
    protected VM viewModel;
    /**
     * These three are filled by initHelpers, which runs after observeViewModel, so they are null
     * inside observeViewModel but set in initView and initData.
     */
    protected SmartHomePrefs appManager;
    protected LiveBus liveBus;
    protected Gson gson;
    /**
     * Only assigned when isTitleBarEnabled() is true. setTitleRes and setTitleText skip a null
     * value; hideTitleBar and showTitleBar do not check it.
     */
    protected TitleBar titleBar;
    protected BGASwipeBackHelper swipeBackHelper;
    //BR的id
    private int variableId;

    /**
     * Receives the android.R.id.content id and holds the inflated subclass layout.
     */
    private FrameLayout containerLayout;
    private View linearView;
    /**
     * The single tracked loading dialog; each show dismisses the one still showing and replaces
     * this reference.
     */
    private LoadDialog loadingDialog;

    //子类传入的ViewModel类型
    private Class getViewModelClass() {
        // Only the immediate superclass is inspected: for a class declared as extends
        // BaseActivity<HomeBinding, HomeVM>, index 1 yields HomeVM. If that argument is a type
        // variable rather than a class, the cast to Class fails.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
        }
        // Reached when the direct superclass carries no type arguments, as with a subclass of a
        // non-generic subclass.
        return BaseViewModel.class;
    }

    /**
     * 隐藏软键盘，可在EditView确认输入事件中调用
     */
    public static void hideSoftInput(View view, Context context) {
        // Either argument may be null; the call then does nothing, as it does when no input
        // service is returned.
        if (view == null || context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with the forced flag.
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Runs from setupWindow, before super.onCreate, and only when debugMode is set and isSupportSwipeBack() returns
     * true. Otherwise swipeBackHelper stays null.
     */
    private void initSwipeBack() {
        swipeBackHelper = new BGASwipeBackHelper(this, this);
        swipeBackHelper.setSwipeBackEnable(true);
        // Only drags that begin at the left edge start a swipe-back.
        swipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        swipeBackHelper.setIsWeChatStyle(true);
        swipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        swipeBackHelper.setIsNeedShowShadow(true);
        swipeBackHelper.setIsShadowAlphaGradient(true);
        // 0.3f is the threshold; per the delegate callbacks below, a swipe that stops short of it
        // ends in onSwipeBackLayoutCancel.
        swipeBackHelper.setSwipeBackThreshold(0.3f);
        swipeBackHelper.setIsNavigationBarOverlap(false);
    }

    private void initDataBinding(Bundle savedInstanceState) {
        // The same layout id goes both to initContentView, which inflates it into the base
        // container, and to DataBindingUtil.setContentView on the next lines.
        int layoutId = getContentLayoutId(savedInstanceState);
        initContentView(layoutId);
        binding = DataBindingUtil.setContentView(this, layoutId);
        variableId = getVariableId();
        // Unchecked cast; the class comes from getViewModelClass, so the generic argument must
        // name the real ViewModel class.
        viewModel = (VM) createViewModel(getViewModelClass());
        // variableId is the BR id under which layout expressions see the ViewModel.
        binding.setVariable(variableId, viewModel);
        // Lets LiveData bound in the layout update with this activity's lifecycle.
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
    }


    /**
     * Called twice in initContentView, once to pick the layout and once to look up titleBar and
     * linearView, so it should return the same value both times.
     */
    public abstract boolean isTitleBarEnabled();

    /**
     * BR id passed to binding.setVariable for the ViewModel.
     */
    public abstract int getVariableId();

    /**
     * view初始化操作
     */
    public void initView() {

    }

    /**
     * 获取加载的布局文件id （xml id）
     */
    public abstract int getContentLayoutId(Bundle savedInstanceState);

    /**
     * 初始化数据操作
     */
    public void initData() {

    }

    /**
     * 是否支持滑动返回
     */
    @Override
    public boolean isSupportSwipeBack() {
        // Only takes effect when BaseApplication.debugMode is set; see setupWindow.
        return true;
    }

    /**
     * 正在滑动返回
     *
     * @param slideOffset 从 0 到 1
     */
    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
    }

    /**
     * 没达到滑动返回的阈值，取消滑动返回动作，回到默认状态
     */
    @Override
    public void onSwipeBackLayoutCancel() {
    }

    /**
     * 完成滑动返回
     */
    @Override
    public void onSwipeBackLayoutExecuted() {
        // The helper exists only when swipe-back was set up in setupWindow.
        if (swipeBackHelper != null) {
            swipeBackHelper.swipeBackward();
        }
    }

    /**
     * 子类通过 openTargetEvent
     */
    private void openTargetActivity(Class<?> cls, Object... params) {
        // Builds the argument list with this activity first and then the params: for params {42,
        // "x"} the call receives {this, 42, "x"}. A null params array gives just {this}.
        int n = params != null ? params.length + 1 : 1;
        Object[] objects = new Object[n];
        for (int i = 0; i < n; i++) {
            if (i == 0) {
                objects[i] = this;
            } else {
                objects[i] = params[i - 1];
            }
        }
        // Tries each declared method named open in turn. If an invocation throws (wrong argument
        // count or types, non-static, inaccessible, or the method itself throwing), the trace is
        // printed and the next overload is tried. The loop stops after the first call that returns
        // normally.
        Method[] methods = cls.getDeclaredMethods();
        for (Method method : methods) {
            if ("open".equals(method.getName())) {
                try {
                    // A null receiver means the open method must be static.
                    method.invoke(null, objects);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The dismiss listener is set before show so every dismissal reaches onDialogDismissed. Only
     * the first message is used, and it is applied after the dialog is shown.
     */
    private void showCustomDialog(LoadDialog dialog, String... msg) {
        dialog.setOnDismissListener(dismissed -> onDialogDismissed());
        dialog.show();
        if (msg.length > 0) {
            dialog.setLoadText(msg[0]);
        }
    }

    public <T extends ViewModel> T createViewModel(@NonNull Class<T> modelClass) {
        // ViewModelProvider(this) uses getDefaultViewModelProviderFactory below.
        // AndroidViewModelFactory builds a ViewModel through a constructor taking only an
        // Application, so VM subclasses need one.
        return (new ViewModelProvider(this)).get(modelClass);
    }

    @Override
    public void finish() {
        super.finish();
        // Exit animation for every finish, including those triggered by the title bar,
        // finishWithResult and finishEvent.
        if (isTransitionEnabled()) overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A null extras still sets a result, with an empty Intent.
     */
    public void finishWithResult(int resultCode, @Nullable Bundle extras) {
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        this.setResult(resultCode, intent);
        this.finish();
    }

    /**
     * Hook run whenever any loading dialog shown through showCustomDialog is dismissed.
     */
    public void onDialogDismissed() {

    }

    public void setTitleRes(@StringRes int resId) {
        if (titleBar != null) {
            titleBar.setTitle(resId);
        }
    }

    public void setTitleText(String title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public void hideTitleBar() {
        // Requires the title bar to be enabled; both titleBar and linearView are otherwise null.
        titleBar.setVisibility(View.GONE);
        linearView.setVisibility(View.GONE);
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
        linearView.setVisibility(View.VISIBLE);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Backs createViewModel; the factory is built from this activity's Application.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
    }

    /**
     * Activity切换动画
     */
    protected boolean isTransitionEnabled() {
        // Gates both the enter animation in onCreate and the exit animation in finish.
        return true;
    }


    public void initHelpers() {
        appManager = SmartHomePrefs.getInstance();
        liveBus = LiveBus.getInstance();
        // Each activity gets its own Gson instance.
        gson = new Gson();
    }

    @Override
    public void onBackPressed() {
        // With swipe-back set up, the default back handling is never called. If isSliding() returns true
        // the press is ignored; otherwise the helper's backward() receives it.
        if (swipeBackHelper != null) {
            if (swipeBackHelper.isSliding()) {
                return;
            }
            swipeBackHelper.backward();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window and swipe-back setup happen before super.onCreate.
        setupWindow();
        super.onCreate(savedInstanceState);
        // Enter animation uses left_in/left_out, paired with right_in/right_out in finish.
        if (isTransitionEnabled()) overridePendingTransition(R.anim.left_in, R.anim.left_out);
        // The remaining steps depend on each other in order: observeViewModel needs viewModel from
        // initDataBinding, and initView and initData can rely on binding, viewModel and the
        // helpers.
        initDataBinding(savedInstanceState);
        observeViewModel();
        initHelpers();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any showing loading dialog along with this activity.
        dismissLoadingDialog();
        if (binding != null) {
            binding.unbind();
        }
        // Called on every activity destroy, not only when the last activity goes.
        ToastUtils.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void observeViewModel() {
        // Every observer is bound to this activity's lifecycle.
        viewModel.getUiEvents().finishEvent.observe(this, v -> finish());

        viewModel.getUiEvents().finishWithResultEvent.observe(this, map -> {
            // The value under REQUEST_CODE is unboxed with an int cast and used as the result
            // code, so a missing entry throws; BUNDLE may be absent and then gives an empty result
            // Intent.
            int requestCode = (int) map.get(BaseViewModel.REQUEST_CODE);
            Bundle bundle = (Bundle) map.get(BaseViewModel.BUNDLE);
            finishWithResult(requestCode, bundle);
        });

        viewModel.getUiEvents().toastEvent.observe(this, this::showToast);

        viewModel.getUiEvents().loadingEvent.observe(this, isCancelable -> {
            // Null selects the default dialog, posted by showDefaultLoading; a Boolean posted by
            // showLoading sets cancelability, so showLoading(false) gives a non-cancelable dialog.
            if (isCancelable == null) {
                showLoadingDialog();
            } else {
                showLoadingWithCancel(isCancelable);
            }
        });

        viewModel.getUiEvents().dismissLoadingEvent.observe(this, v -> dismissLoadingDialog());

        viewModel.getUiEvents().openTargetEvent.observe(this, map -> {
            // Keys match those filled by BaseViewModel.openTarget.
            Class<?> target = (Class<?>) map.get(BaseViewModel.CLASS);
            Object[] params = (Object[]) map.get(BaseViewModel.PARAMS);
            openTargetActivity(target, params);
        });

    }

    public void initContentView(int layoutId) {
        // The titlebar variant also brings linear_view and titleBar, looked up below under the
        // same condition.
        if (isTitleBarEnabled()) {
            setContentView(R.layout.activity_base_titlebar);
        } else {
            setContentView(R.layout.activity_base);
        }
        //让ContentView拥有canonical view的Id
        ((ViewGroup) findViewById(android.R.id.content)).setId(-1);
        rootLayout = findViewById(R.id.layout_base);//是否需要适应系统栏
        containerLayout = findViewById(R.id.container_layout);
        // Only one view should hold android.R.id.content, which is why the original frame's id was
        // cleared first; lookups by android.R.id.content then find this container.
        containerLayout.setId(android.R.id.content);
        // The two-argument inflate attaches the subclass layout to containerLayout.
        LayoutInflater.from(this).inflate(layoutId, containerLayout);

        if (isTitleBarEnabled()) {
            linearView = findViewById(R.id.linear_view);
            titleBar = findViewById(R.id.titleBar);

            String title = null;
            try {
                // The title is the activity's manifest label; on NameNotFoundException it stays
                // null and null is passed to setTitle.
                title = getPackageManager()
                        .getActivityInfo(getComponentName(), 0).loadLabel(getPackageManager())
                        .toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            titleBar.setTitle(title);
            titleBar.addMenuItem(new TitleBarMenuItem(R.id.back, R.mipmap.icon_left_back_black));
            // The navigation click finishes the activity, and with it runs the exit animation.
            titleBar.setNavigationClickListener(v -> finish());
        }
    }

    /**
     * 实现沉浸式状态栏
     */
    protected void setupWindow() {
        ActivityInitializer.init(this);
        //设置状态栏颜色
        setStatusBarColor(Color.TRANSPARENT);
        // Swipe-back needs both the static debug flag and isSupportSwipeBack(); otherwise
        // swipeBackHelper stays null.
        if (BaseApplication.debugMode && isSupportSwipeBack()) {
            initSwipeBack();
        }
    }

    /**
     * 设置状态栏的背景颜色
     *
     * @param color 颜色值
     */
    public void setStatusBarColor(int color) {
        // Always uses dark mode; call setStatusBarColorWithMode for the other mode.
        setStatusBarColorWithMode(color, true);
    }

    /**
     * 设置状态栏的背景颜色、和状态栏的前景颜色（字体）模式
     *
     * @param color    状态栏背景颜色
     * @param darkMode true为深色模式、false为浅色模式。
     */

    public void setStatusBarColorWithMode(int color, boolean darkMode) {
        if (darkMode) {
            StatusBarUtil.setColorDark(this, color);
        } else {
            StatusBarUtil.setColorLight(this, color);
        }
    }


    /**
     * 设置全屏显示
     */
    public void setFullscreen(boolean enable) {
        // FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS are set or cleared together.
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 设置顶部是否占位
     */

    public void setRootFitsSystemWindows(boolean fitsSystemWindows) {
        // rootLayout is null until initContentView has run.
        rootLayout.setFitsSystemWindows(fitsSystemWindows);
    }

    public void showLoadingWithCancel(boolean cancelable, @NonNull String... msg) {
        // A showing dialog is dismissed first, so at most one is tracked. That dismissal also
        // fires onDialogDismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadDialog(this, cancelable);
        showCustomDialog(loadingDialog, msg);
    }

    public void showLoadingDialog(@NonNull String... msg) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Same as showLoadingWithCancel except the dialog is built with LoadDialog's own default
        // cancelability.
        loadingDialog = new LoadDialog(this);
        showCustomDialog(loadingDialog, msg);
    }

    public void dismissLoadingDialog() {
        // runOnUiThread lets callers on any thread use this; on the UI thread it runs at once.
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    public void showToast(String msg) {
        // On devices whose brand string contains the checked value, the focused view's keyboard is
        // hidden before the toast.
        if (Build.BRAND.toLowerCase().contains("huawei")) {
            hideSoftInput(this.getCurrentFocus(), this);
        }
        ToastUtils.show(msg);
    }


}
