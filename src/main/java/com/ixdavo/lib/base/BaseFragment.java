/*
 * Fragment version of the activity base. onCreateView inflates the layout through DataBindingUtil.
 * onViewCreated then creates the fragment-scoped ViewModel, binds it, observes its UI events with
 * the view lifecycle owner, and calls the helper, initView and initData steps. The finish event
 * closes the host activity, and loading dialogs are built on the host activity. The
 * finishWithResult event is not observed here.
 */
package com.ixdavo.lib.base;

import com.ixdavo.ifationhome.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.SmartHomePrefs;
import app.util.ToastUtils;

import com.ixdavo.lib.compoment.bus.LiveBus;
import com.ixdavo.lib.widget.dialog.LoadDialog;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 基类Fragment
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment implements HasDefaultViewModelProviderFactory, View.OnClickListener {

    //根布局
    public View rootView;

    /**
     * Filled by initHelpers after observeViewModel has run.
     */
    protected SmartHomePrefs appManager;
    protected LiveBus liveBus;

    /**
     * Created in onCreateView and unbound in onDestroyView.
     */
    protected V binding;
    /**
     * ViewModelProvider(this) scopes it to this fragment, so the host activity gets a separate
     * instance.
     */
    protected VM viewModel;

    //viewModel id
    private int variableId;
    /**
     * Single tracked loading dialog, replaced on each show.
     */
    private LoadDialog loadingDialog;

    /**
     * Receives the same arguments as onCreateView, so the choice of layout may depend on them.
     */
    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int getVariableId();

    /**
     * view初始化操作
     */
    public void initView() {
    }

    public void initData() {
    }

    //子类传入的ViewModel类型
    private Class getViewModelClass() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // Index 1 is VM; only the direct superclass is read, as in BaseActivity.
            return (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
        }
        return BaseViewModel.class;
    }

    /**
     * Requires binding to have been set by onCreateView first.
     */
    private void initDataBinding() {
        variableId = getVariableId();
        viewModel = (VM) createViewModel(getViewModelClass());
        binding.setVariable(variableId, viewModel);
        // The binding follows the fragment's own lifecycle, while the event observers use the view
        // lifecycle owner.
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
    }

    private void openTargetFragment(Class<?> cls, Object[] params) {
        int n = params != null ? params.length + 1 : 1;
        Object[] objects = new Object[n];
        for (int i = 0; i < n; i++) {
            if (i == 0) {
                // The first argument is the activity, not this fragment. For params {"a"} the call
                // receives {activity, "a"}.
                objects[i] = requireActivity();
            } else {
                objects[i] = params[i - 1];
            }
        }
        // Tries each declared method named open; a failing call prints its trace and the next is
        // tried, and the first call that returns normally stops the loop.
        Method[] methods = cls.getDeclaredMethods();
        for (Method method : methods) {
            if ("open".equals(method.getName())) {
                try {
                    // A null receiver means open must be static.
                    method.invoke(null, objects);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showCustomDialog(LoadDialog dialog, String... msg) {
        // Listener set before show; only msg[0] is used, applied after show.
        dialog.setOnDismissListener(dismissed -> onDialogDismissed());
        dialog.show();
        if (msg.length > 0) {
            dialog.setLoadText(msg[0]);
        }
    }

    public <T extends ViewModel> T createViewModel(@NonNull Class<T> modelClass) {
        // The default factory below needs a VM constructor taking only an Application.
        return (new ViewModelProvider(this)).get(modelClass);
    }


    @Override
    public void onClick(View view) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view now exists, so the binding from onCreateView is set. Observers run before
        // helpers, and initView and initData come last.
        initDataBinding();
        observeViewModel();
        initHelpers();
        initView();
        initData();
    }

    /**
     * Hook run when any loading dialog shown through showCustomDialog is dismissed.
     */
    public void onDialogDismissed() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                getLayoutId(inflater, container, savedInstanceState),
                container, false);
        // rootView and the returned view are the same binding root.
        rootView = binding.getRoot();
        return binding.getRoot();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
    }

    public void initHelpers() {
        appManager = SmartHomePrefs.getInstance();
        // Unlike the activity, no Gson instance is created here.
        liveBus = LiveBus.getInstance();
    }

    protected void observeViewModel() {
        // Finishes the activity and applies the right_in/right_out transition, whichever fragment posted
        // the event.
        viewModel.getUiEvents().finishEvent.observe(getViewLifecycleOwner(), v -> {
            requireActivity().finish();
            requireActivity().overridePendingTransition(R.anim.right_in, R.anim.right_out);
        });

        // Every observer is removed when the fragment's view is destroyed.
        viewModel.getUiEvents().toastEvent.observe(getViewLifecycleOwner(), this::showToast);

        viewModel.getUiEvents().loadingEvent.observe(getViewLifecycleOwner(), isCancelable -> {
            // Null selects the default dialog; a Boolean sets cancelability.
            if (isCancelable == null) {
                showLoadingDialog();
            } else {
                showLoadingWithCancel(isCancelable);
            }
        });

        viewModel.getUiEvents().dismissLoadingEvent.observe(getViewLifecycleOwner(), v -> dismissLoadingDialog());
        viewModel.getUiEvents().openTargetEvent.observe(getViewLifecycleOwner(), map -> {
            // Keys match those filled by BaseViewModel.openTarget.
            Class<?> target = (Class<?>) map.get(BaseViewModel.CLASS);
            Object[] params = (Object[]) map.get(BaseViewModel.PARAMS);
            openTargetFragment(target, params);
        });
    }

    public void showToast(String msg) {
        // Unlike the activity version, the keyboard is never hidden first.
        ToastUtils.show(msg);
    }

    public void showLoadingWithCancel(boolean cancelable, @NonNull String... msg) {
        // Dismisses any showing dialog first, which also fires onDialogDismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Built with the host activity as context.
        loadingDialog = new LoadDialog(requireActivity(), cancelable);
        showCustomDialog(loadingDialog, msg);
    }

    public void showLoadingDialog(@NonNull String... msg) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadDialog(requireActivity());
        showCustomDialog(loadingDialog, msg);
    }

    public void dismissLoadingDialog() {
        // Posted to the UI thread through the activity, so this can be called from any thread.
        requireActivity().runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy() runs.
        dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // binding.unbind() runs after super.onDestroyView(); the binding field is not cleared here.
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

}
