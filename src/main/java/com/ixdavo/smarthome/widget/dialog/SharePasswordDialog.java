/*
 * Shows a bottom sheet that presents a password with its validity period, plus buttons to copy or
 * send it. The constructor places a full-width window at the bottom and inflates the layout. It
 * binds the duration's text as title, the password as subtitle, and a time range running from now
 * to now plus the duration. onClick chooses by view id between closing, copying, an SMS draft, or
 * copying and then opening another app by package name.
 */
package com.ixdavo.smarthome.widget.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.util.DateUtil;
import app.util.ToastUtils;

import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.binding.InfoCardBinding;
import com.ixdavo.smarthome.repository.bean.DurationBean;
import com.ixdavo.smarthome.util.CommonUtils;

public class SharePasswordDialog extends Dialog {
    private Context context;
    private InfoCardBinding binding;
    private DurationBean duration;
    private String password;

    public SharePasswordDialog(Context context, DurationBean bean, String password) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.duration = bean;
        this.password = password;
        initWindow();
    }

    private void copyToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the password on the clipboard as plain text labelled "copy", replacing whatever was
        // there.
        clipboard.setPrimaryClip(ClipData.newPlainText("copy", password));
    }

    /**
     * durationMs is added to the current time; both ends are formatted as HH:mm.
     */
    private String formatTimeRange(long durationMs) {
        long currentTimestamp = System.currentTimeMillis();
        String currentTimeStr = DateUtil.formatTimestamp(currentTimestamp, "HH:mm");
        String endTimeStr = DateUtil.formatTimestamp(currentTimestamp + durationMs, "HH:mm");
        String displayTimeStr;
        // Zero-padded HH:mm text sorts in the same order as the time it shows. Example: 22:30 plus
        // 3 h gives 01:30, which sorts lower, so the end uses the tomorrow format.
        if (currentTimeStr.compareTo(endTimeStr) > 0) {
            displayTimeStr = context.getString(R.string.lock_duration_tomorrow_time_format, endTimeStr);
        } else {
            displayTimeStr = endTimeStr;
        }
        String nowStr = context.getString(R.string.lock_duration_today_time_format, currentTimeStr);
        return new StringBuffer().append(nowStr).append("-").append(displayTimeStr).toString();
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Drops the decor view's padding so the MATCH_PARENT width reaches the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setWindowAnimations(R.style.BottomInAndOutStyle);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Inflated after the window is set up; bindData reads duration and password, which the
        // constructor assigns before calling here.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), com.ixdavo.ifationhome.R.layout.dialog_share_password_layout, null, false);
        setContentView(binding.getRoot());
        bindData();
    }

    private void bindData() {
        String timeRange = formatTimeRange(duration.getTime());
        // Gives the layout this dialog as its item variable.
        binding.setItem(this);
        binding.setSubtitle(password);
        binding.setTitle(duration.getDuration());
        binding.setHint(timeRange);
    }

    public void setMessageVisible(boolean isVisible) {
        binding.titleText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void onClick(View view) {
        int viewId = view.getId();
        // An id not listed here does nothing.
        if (viewId == com.ixdavo.ifationhome.R.id.iv_close) {
            dismiss();
        } else if (viewId == com.ixdavo.ifationhome.R.id.iv_copy) {
            copyToClipboard();
            ToastUtils.showToast(R.string.toast_copy_success);
        } else if (viewId == com.ixdavo.ifationhome.R.id.iv_message) {
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
            // smsto: with no number opens a new message with the password as its body and no
            // recipient filled in.
            smsIntent.setData(Uri.parse("smsto:"));
            smsIntent.putExtra("sms_body", password);
            context.startActivity(smsIntent);
        } else if (viewId == com.ixdavo.ifationhome.R.id.iv_qq) {
            // Copied first, so the password can be pasted in the app opened next; the same holds
            // for the branch below.
            copyToClipboard();
            CommonUtils.openApp(context, "com.tencent.mobileqq");
        } else if (viewId == com.ixdavo.ifationhome.R.id.iv_wechat) {
            copyToClipboard();
            CommonUtils.openApp(context, "com.tencent.mm");
        }
    }
}
