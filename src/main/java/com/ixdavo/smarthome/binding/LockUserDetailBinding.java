/*
 * Gives the lock user detail screen six item rows and six value texts as fixed references, plus a
 * bindable view-model slot. The fields form two groups numbered 1 to 6. A subclass supplies all
 * twelve views once, and they are never reassigned.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockUserDetailViewModel;

public abstract class LockUserDetailBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llItem1;

    @NonNull
    public final LinearLayout llItem2;

    @NonNull
    public final LinearLayout llItem3;

    @NonNull
    public final LinearLayout llItem4;

    @NonNull
    public final LinearLayout llItem5;

    @NonNull
    public final LinearLayout llItem6;

    @NonNull
    public final TextView tvValue1;

    @NonNull
    public final TextView tvValue2;

    @NonNull
    public final TextView tvValue3;

    @NonNull
    public final TextView tvValue4;

    @NonNull
    public final TextView tvValue5;

    @NonNull
    public final TextView tvValue6;

    @Bindable
    protected LockUserDetailViewModel mViewModel;

    /**
     * Rows 1 to 6 come first, then values 1 to 6. Arguments of the same type are matched only by
     * position, so a reordering in a caller would compile but bind the wrong view.
     */
    protected LockUserDetailBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout llItem1, LinearLayout llItem2, LinearLayout llItem3, LinearLayout llItem4
            , LinearLayout llItem5, LinearLayout llItem6, TextView tvValue1, TextView tvValue2
            , TextView tvValue3, TextView tvValue4, TextView tvValue5, TextView tvValue6) {
        super(bindingComponent, root, localFieldCount);
        this.llItem1 = llItem1;
        this.llItem2 = llItem2;
        this.llItem3 = llItem3;
        this.llItem4 = llItem4;
        this.llItem5 = llItem5;
        this.llItem6 = llItem6;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.tvValue3 = tvValue3;
        this.tvValue4 = tvValue4;
        this.tvValue5 = tvValue5;
        this.tvValue6 = tvValue6;
    }

}
