/*
 * Runs the launch screen: it stops any playing alarm, then either starts login at once if the user
 * agreement was accepted earlier, or first shows a dialog that must be accepted. Login is split
 * between this activity and SplashViewModel. handleStart leads to a token check, whose success
 * posts checkTokenResult. That triggers an optional storage permission request and then
 * viewModel.login. Its loginResult either starts the IoT service or, after a 2-second delay, opens
 * LoginActivity. Both delayed steps run on the view model's shared handler, which onDestroy
 * clears.
 */
package com.ixdavo.smarthome.ui.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.util.Logger;

import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.permission.PermissionBuilder;
import com.ixdavo.lib.permission.PermissionCallback;
import com.ixdavo.smarthome.binding.AbstractSplashBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.login.LoginActivity;
import com.ixdavo.smarthome.ui.mine.AgreementActivity;
import com.ixdavo.smarthome.ui.splash.viewmodel.SplashViewModel;
import com.ixdavo.smarthome.util.AlarmPlayer;
import com.ixdavo.smarthome.widget.dialog.AutoDismissDialog;

@SuppressLint("NewApi")
public class SplashActivity extends SmartBaseActivity<AbstractSplashBinding, SplashViewModel> {
    /**
     * Kept in a field so the two button listeners and onDestroy can dismiss the same dialog
     * instance.
     */
    private AutoDismissDialog agreementDialog;

    public static void open(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_splash;
    }

    @Override
    public void initView() {
        super.initView();
        // Silences an alarm sound left playing before the launch flow begins.
        AlarmPlayer.getInstance().stopPlayback();
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_gray_F5F6FA));
        checkAgreementThenStart();
    }

    /**
     * 启动运行
     */
    private void checkAgreementThenStart() {
        // The stored agreement flag decides the path: true goes straight to the login flow, false
        // shows the agreement dialog first.
        if (appManager.isAgreement()) {
            viewModel.handleStart();
        } else
            showAgreementDialog();
    }

    public void showAgreementDialog() {
        // Touches outside the dialog do not close it, so the user has to leave through one of the
        // two buttons below.
        final AutoDismissDialog.Builder builder = new AutoDismissDialog.Builder(R.style.DialogStyle).setLayoutRes(com.ixdavo.ifationhome.R.layout.dialog_agreement_layout)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setGravity(Gravity.CENTER).setWindowAnimations(R.style.FadeInAndOutStyle).setCancelableOutside(false)
                .setCountdown(false, 10000L);
        agreementDialog = builder.build(this).show();
        View contentView = agreementDialog.getContentView();
        TextView tvAgreement = contentView.findViewById(com.ixdavo.ifationhome.R.id.tv_agreement);
        // 设置不同文本的颜色和点击事件
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The layout's own text is copied, and the span offsets below index into it.
        spannableString.append(tvAgreement.getText());
        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                AgreementActivity.open(SplashActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the link takes the paint's link colour but no underline.
                ds.setColor(ds.linkColor); // 点击后的颜色
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                AgreementActivity.open(SplashActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor); // 点击后的颜色
            }
        };
        // Offsets are end-exclusive: characters 4 to 9 and 11 to 16 become links, six characters
        // each, and character 10 stays plain. Both links open the same AgreementActivity. Text
        // shorter than 17 characters makes setSpan throw an IndexOutOfBoundsException.
        spannableString.setSpan(clickableSpan1, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Two colour span objects are needed because setting the same span object again only moves
        // it, which would leave the first range uncoloured.
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_blue));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_blue));
        spannableString.setSpan(foregroundColorSpan1, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without a LinkMovementMethod, touches never reach the ClickableSpans.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance()); // 使点击生效
        tvAgreement.setText(spannableString);
        TextView tvDialogCancel = contentView.findViewById(com.ixdavo.ifationhome.R.id.tv_dialog_cancel);


        TextView tvDialogSubmit = contentView.findViewById(com.ixdavo.ifationhome.R.id.tv_dialog_submit);

        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining stores false and closes the screen without attempting login, so the
                // dialog appears again on the next launch.
                agreementDialog.dismiss();
                appManager.setAgreement(false);
                finish();
            }
        });
        tvDialogSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting stores true and continues exactly as the already-accepted path in
                // checkAgreementThenStart does.
                agreementDialog.dismiss();
                appManager.setAgreement(true);
                viewModel.handleStart();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // On success the IoT service is started before onLoginSuccess. On failure the service is
        // stopped and the login screen opened after 2000 ms. This is posted on viewModel.handler
        // so onDestroy can cancel it.
        viewModel.loginResult.observe(this, result -> {
            if (result) {
                viewModel.startIotService(this);
                viewModel.onLoginSuccess();
            } else {
                viewModel.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.stopIotService(SplashActivity.this);
                        LoginActivity.open(SplashActivity.this);
                    }
                }, 2000);
            }
        });
        viewModel.checkTokenResult.observe(this, result -> {
            // Only a true value acts here; token failure reaches the activity as loginResult false
            // instead.
            if (result) {
                Logger.info(className, "checkTokenEvent onChanged: ");
                requestStoragePermission();
            }
        });
    }

    //只申请存储权限
    private void requestStoragePermission() {
        // The storage permission is requested only while file logging is active. The callback
        // ignores the result, so a denial still proceeds to login.
        if (Logger.isFileLogActive()) {
            new PermissionBuilder(this).setShowDenyDialog(false).requestStorage("需要申请存储权限，用于文件读写服务，保存日志", new PermissionCallback() {
                @Override
                public void onResult(boolean result) {
                    viewModel.login();
                }
            });

        } else {
            viewModel.login();
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info(className, "onDestroy: ");
        // The dialog is dismissed so its window does not outlive the activity.
        // removeCallbacksAndMessages(null) drops every pending post on the shared handler,
        // including the view model's delayed login request and the delayed jump to LoginActivity.
        if (agreementDialog != null && agreementDialog.isShowing())
            agreementDialog.dismiss();
        viewModel.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
