/*
 * Abstract data binding for the share family layout: it stores a radio group with two buttons, a
 * refreshable list, a header layout with its title and icon as public final fields, and keeps a
 * protected view model slot that a generated subclass fills.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.family.viewmodel.ShareFamilyViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

public abstract class ShareFamilyBinding extends ViewDataBinding {

    /**
     * Held apart from its buttons so both the group and each button can be reached directly.
     */
    public final RadioGroup radioGroup;

    public final RadioButton radioButton;

    public final RadioButton radioButtonSecond;

    public final RefreshListView refreshListView;

    public final RelativeLayout layout;

    public final TextView tvTitle;

    public final ImageView ivIcon;

    protected ShareFamilyViewModel mViewModel;

    /**
     * The two radio buttons share a type, so their order in a subclass call decides which field
     * receives which.
     */
    protected ShareFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioGroup radioGroup, RadioButton radioButton, RadioButton radioButtonSecond, RefreshListView refreshListView, RelativeLayout layout, TextView tvTitle, ImageView ivIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        this.radioButton = radioButton;
        this.radioButtonSecond = radioButtonSecond;
        this.refreshListView = refreshListView;
        this.layout = layout;
        this.tvTitle = tvTitle;
        this.ivIcon = ivIcon;
    }
}
