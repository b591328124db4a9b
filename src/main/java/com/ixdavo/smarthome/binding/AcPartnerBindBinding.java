/*
 * Holds five action images, six rows, six labels and two buttons of the AC partner bind screen as
 * final references, plus a view-model slot. A subclass looks up each view and passes it to the
 * constructor once, and the fields never change after that. The mViewModel slot is marked
 * bindable, so binding expressions can observe when it is replaced.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.acpartner.viewmodel.AcPartnerBindViewModel;

public abstract class AcPartnerBindBinding extends ViewDataBinding {

    @NonNull
    public final Button btnPrimary;

    @NonNull
    public final Button btnSecondary;

    @NonNull
    public final ImageView ivAction1;

    @NonNull
    public final ImageView ivAction2;

    @NonNull
    public final ImageView ivAction3;

    @NonNull
    public final ImageView ivAction4;

    @NonNull
    public final ImageView ivAction5;

    @NonNull
    public final LinearLayout llRow1;

    @NonNull
    public final LinearLayout llRow2;

    @NonNull
    public final LinearLayout llRow3;

    @NonNull
    public final LinearLayout llRow4;

    @NonNull
    public final LinearLayout llRow5;

    @NonNull
    public final LinearLayout llRow6;

    @NonNull
    public final TextView tvLabel1;

    @NonNull
    public final TextView tvLabel2;

    @NonNull
    public final TextView tvLabel3;

    @NonNull
    public final TextView tvLabel4;

    @NonNull
    public final TextView tvLabel5;

    @NonNull
    public final TextView tvLabel6;

    @Bindable
    protected AcPartnerBindViewModel mViewModel;

    /**
     * Views arrive in a fixed positional order that differs from the field order: btnPrimary comes
     * after tvLabel3 and btnSecondary after tvLabel5. A caller must pass them in exactly this
     * sequence, because swapping two arguments of the same type would compile and wire the wrong
     * view to the field.
     */
    protected AcPartnerBindBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivAction1, ImageView ivAction2, ImageView ivAction3, ImageView ivAction4
            , ImageView ivAction5, LinearLayout llRow1, LinearLayout llRow2, LinearLayout llRow3
            , LinearLayout llRow4, LinearLayout llRow5, LinearLayout llRow6, TextView tvLabel1, TextView tvLabel2
            , TextView tvLabel3, Button btnPrimary, TextView tvLabel4, TextView tvLabel5, Button btnSecondary
            , TextView tvLabel6) {
        // The base class receives the count of observable objects the subclass will track before
        // any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.ivAction1 = ivAction1;
        this.ivAction2 = ivAction2;
        this.ivAction3 = ivAction3;
        this.ivAction4 = ivAction4;
        this.ivAction5 = ivAction5;
        this.llRow1 = llRow1;
        this.llRow2 = llRow2;
        this.llRow3 = llRow3;
        this.llRow4 = llRow4;
        this.llRow5 = llRow5;
        this.llRow6 = llRow6;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.btnPrimary = btnPrimary;
        this.tvLabel4 = tvLabel4;
        this.tvLabel5 = tvLabel5;
        this.btnSecondary = btnSecondary;
        this.tvLabel6 = tvLabel6;
    }

}
