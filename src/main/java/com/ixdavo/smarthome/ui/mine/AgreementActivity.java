/*
 * Shows the privacy agreement in a WebView. initView checks the view model's isLoading flag. When
 * the flag is set, the WebView is configured and loads the fixed agreement address held in
 * privacyUrl. Otherwise the view model is asked to load the agreement, and the WebView is not
 * touched here.
 */
package com.ixdavo.smarthome.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.AgreementBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.mine.viewmodel.AgreementViewModel;

/**
 * 隐私协议
 */
public class AgreementActivity extends SmartBaseActivity<AgreementBinding, AgreementViewModel> {

    private String privacyUrl = "https://portal.example/smartHome/public/privacyAgreement";

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The load is started before the client and the settings below are applied.
        binding.webView.loadUrl(privacyUrl);
        // Every link the page follows is loaded in this same WebView; returning true stops the
        // system from handing the URL to another app.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        // JavaScript is on, but DOM storage and the database are off and the cache is not used, so
        // each load fetches the page from the network.
        binding.webView.getSettings().setDomStorageEnabled(false);
        binding.webView.getSettings().setDatabaseEnabled(false);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, AgreementActivity.class));
    }

    @Override
    public void initView() {
        super.initView();
        if (viewModel.isLoading.get()) {
            initWebView();
        } else {
            viewModel.loadAgreement();
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_agreement;
    }
}
