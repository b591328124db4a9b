/*
 * Shows the gateway's local web page in a WebView once the view model reports its URL. The page
 * can pick files, close this screen through the JS bridge, and get a password prompt when the
 * gateway host asks for HTTP auth. onShowFileChooser stores the page's callback and starts a
 * chooser with request code 272, and onActivityResult answers that callback once before clearing
 * it. gatewayHost is filled from the loaded URL and read by the auth client to pick which host
 * gets the prompt.
 */
package com.ixdavo.smarthome.ui.h5;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Observer;

import app.lib.core.util.FileChooserHelper;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.WebViewBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.h5.viewmodel.WebViewModel;

/**
 * Hosts the gateway's web page. The page can open a file chooser, close this activity through the
 * JS bridge, and have HTTP auth for the gateway host answered with the password the user types in.
 */
public class WebActivity extends SmartBaseActivity<WebViewBinding, WebViewModel> {
    /**
     * Pending chooser callback from the page. It is non-null only between onShowFileChooser and
     * the matching result, and both result paths null it after answering.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Host part of the last loaded gateway URL. It stays null until the first URL arrives, so any
     * earlier auth request takes the default path.
     */
    private String gatewayHost;


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setWebViewClient(new AuthWebViewClient());
        binding.webView.setWebChromeClient(new FileChooserChromeClient());
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setSupportZoom(true); // 设置支持缩放
        binding.webView.getSettings().setBuiltInZoomControls(false);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.getSettings().setUseWideViewPort(true); // 将图片调整到适合WebView的大小
        binding.webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // No HTTP cache and no DOM or database storage, so each load asks the gateway for the page
        // again.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webView.getSettings().setDomStorageEnabled(false);
        binding.webView.getSettings().setDatabaseEnabled(false);

        // Page scripts reach the bridge as the global object android, so android.finish() closes
        // this activity.
        binding.webView.addJavascriptInterface(new ActivityJsBridge(WebActivity.this), "android");
    }

    /**
     * 处理文件选择器选择的结果
     */
    private void handleFileChooserResult(Intent intent) {
        // When several files are picked, every URI in the clip data is collected. A non-null data
        // string then replaces that list with its single URI, so an intent carrying both yields
        // one entry.
        Uri[] results = null;
        String dataString = intent.getDataString();
        ClipData clipData = intent.getClipData();
        if (clipData != null) {
            results = new Uri[clipData.getItemCount()];
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                results[i] = item.getUri();
            }
        }

        if (dataString != null)
            results = new Uri[]{Uri.parse(dataString)};
        if (results != null)
            filePathCallback.onReceiveValue(results);   //当用户成功选择文件后，必须使用回调返回结果
        else
            filePathCallback.onReceiveValue(null);      //当用户取消文件选择后，必须使用 null 参数调用回调

        //重置这次文件选择请求。
        filePathCallback = null;
    }


    public static void open(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        super.initView();
        initWebView();

        // 获取网关 IP
        viewModel.getAdapterUrl().observe(WebActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                gatewayHost = Uri.parse(url).getHost();
                binding.webView.loadUrl(url);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // After a handled result the callback is null, so the fallback below is skipped. A
            // canceled or data-less result leaves it set and reaches the fallback.
            if (requestCode == 272 && intent != null && filePathCallback != null)
                handleFileChooserResult(intent);
        }
        // 取消选择或没有返回数据时也要以 null 回调，否则网页无法再次打开文件选择器
        if (requestCode == 272 && filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * 返回上一页面
     */
    @Override
    public void onBackPressed() {
        // Walks back through the page's own history first, and closes the activity only when none
        // is left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    /**
     * 对网关自动完成 HTTP 认证，不弹出登录对话框
     */
    private class AuthWebViewClient extends WebViewClient {
        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // The gateway host, compared case-insensitively, is answered with the gateway's web
            // password that the user types in. Any other host falls back to the default handling.
            if (host != null && gatewayHost != null && host.equalsIgnoreCase(gatewayHost)) {
                // The handler is answered from the dialog's listeners, not here, so the request
                // waits until the user taps one of the two buttons; each listener dismisses the
                // dialog first.
                final PromptDialog dialog = new PromptDialog(WebActivity.this, 2);
                dialog.cancelable(false).setPasswordMode(true)
                        .setMessage(getString(R.string.dialog_to_set_web_password)).setInputHint(getString(R.string.lock_input_password_hint))
                        .setPositiveListener(() -> {
                            dialog.dismiss();
                            handler.cancel();
                        })
                        .setNegativeListener(() -> {
                            dialog.dismiss();
                            handler.proceed("admin", dialog.getInputText().trim());
                        }).show();
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        }
    }

    private class FileChooserChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The request code 272 passed here is the one onActivityResult checks before routing
            // the result to the stored callback.
            FileChooserHelper.openFileChooser(WebActivity.this, 272);
            WebActivity.this.filePathCallback = filePathCallback;
            // Returning true tells the WebView this client has taken the request and will call the
            // callback itself.
            return true;
        }
    }
}
