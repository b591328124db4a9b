/*
 * Abstract holder for a navigation bar layout: two LinearLayouts, a root RelativeLayout and a
 * title TextView, stored by the constructor as final public fields.
 */
package com.ixdavo.lib.base.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NavigationBarBinding extends ViewDataBinding {
    public final LinearLayout layoutMenu;
    public final LinearLayout layoutNavigation;
    public final RelativeLayout root;
    public final TextView tvTitle;

    /**
     * The parameters come in alphabetical order of field name, and the subclass pairs each one
     * with its slot in the bindings array.
     */
    protected NavigationBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout layoutMenu, LinearLayout layoutNavigation,
                                   RelativeLayout root, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutMenu = layoutMenu;
        this.layoutNavigation = layoutNavigation;
        this.root = root;
        this.tvTitle = tvTitle;
    }
}
