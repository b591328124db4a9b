/*
 * Abstract binding for a progress and status row: a ProgressBar, a LinearLayout container and
 * status and detail TextViews in final fields, with a Boolean statusFlag left for subclasses.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressStatusBinding extends ViewDataBinding {

    public final TextView detailText;
    public final ProgressBar progressBar;
    public final LinearLayout statusLayout;
    public final TextView statusText;
    protected Boolean statusFlag;

    /**
     * The status text comes before the detail text; both are TextView, so swapping them compiles
     * but binds the wrong view.
     */
    protected ProgressStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, LinearLayout layout, TextView statusText, TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailText = detailText;
        this.progressBar = progressBar;
        this.statusLayout = layout;
        this.statusText = statusText;
    }
}
