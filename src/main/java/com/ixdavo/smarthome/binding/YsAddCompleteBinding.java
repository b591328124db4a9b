/*
 * Abstract binding holding an ImageView and a status TextView as final fields, passed in that
 * order, plus a YsAddCompleteViewModel field that subclasses assign; no setter is declared here.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsAddCompleteViewModel;

public abstract class YsAddCompleteBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView statusText;
    protected YsAddCompleteViewModel viewModel;

    protected YsAddCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.statusText = statusText;
    }

}
