/*
 * Abstract binding that exposes a text view and a web view from its layout as final fields and
 * keeps a view model slot for the layout's expressions.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.mine.viewmodel.AgreementViewModel;

public abstract class AgreementBinding extends ViewDataBinding {

    public final TextView contentText;
    public final WebView webView;

    protected AgreementBinding(Object bindingComponent, View rootView, int localFieldCount
            , TextView contentText, WebView webView
    ) {
        super(bindingComponent, rootView, localFieldCount);

        this.contentText = contentText;
        this.webView = webView;
    }

    /**
     * No setter is declared here; a subclass has to assign it.
     */
    protected AgreementViewModel viewModel;
}
