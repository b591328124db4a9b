/*
 * Abstract data-binding base that exposes one WebView and a slot for a WebViewModel; a subclass
 * passes the view to the constructor.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.h5.viewmodel.WebViewModel;

public abstract class WebViewBinding extends ViewDataBinding {

  public final WebView webView;

  /**
   * Null until a subclass assigns it; this class has no setter.
   */
  protected WebViewModel webViewModel;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
