/*
 * Holds references to the views of a device-add layout as public final fields for subclasses and
 * callers. A subclass passes the resolved views into the constructor, which assigns each one to a
 * field once.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.widget.SelectImageView;

public abstract class DeviceAddBinding extends ViewDataBinding {
    /**
     * The selection views are passed as ivSelectAll, ivSelect1 and ivSelect2 and stored as
     * ivSelectFirst, ivSelectSecond and ivSelectThird, in that order.
     */
    protected DeviceAddBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etKeyword, SelectImageView ivSelectAll, ImageView ivIcon, SelectImageView ivSelect1, SelectImageView ivSelect2, LinearLayout layoutRoot, TextView tvTitle, TextView tvSubtitle, TextView tvHint, TextView tvAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etKeyword = etKeyword;
        this.ivSelectFirst = ivSelectAll;
        this.ivIcon = ivIcon;
        this.ivSelectSecond = ivSelect1;
        this.ivSelectThird = ivSelect2;
        this.layoutRoot = layoutRoot;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvHint = tvHint;
        this.tvAction = tvAction;
    }

    /**
     * Being final and public, these references are fixed at construction, and callers use the
     * views directly.
     */
    public final EditText etKeyword;
    public final SelectImageView ivSelectFirst;
    public final ImageView ivIcon;
    public final SelectImageView ivSelectSecond;
    public final SelectImageView ivSelectThird;
    public final LinearLayout layoutRoot;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvHint;
    public final TextView tvAction;
}
