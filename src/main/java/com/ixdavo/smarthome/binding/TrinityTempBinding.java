/*
 * Binding base for a temperature control screen with a CProgressView, air conditioner and heater
 * sections each with an icon, container and radio button, a mode selector and mode radio group, a
 * status container, a scroll view and temperature, mode, indoor, status and unit labels. Eighteen
 * final references are set by the protected constructor, and a view model and fragment are kept in
 * protected fields, the fragment arriving through the abstract setFragment.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.triple.fragment.TrinityTempFragment;
import com.ixdavo.smarthome.ui.device.triple.viewmodel.TrinityTempViewModel;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;

public abstract class TrinityTempBinding extends ViewDataBinding {

    /**
     * Views must be passed in the declared order, since each parameter is copied into the field of
     * the same name right after the super call.
     */
    protected TrinityTempBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CProgressView cProgress, ImageView ivAcIcon, ImageView ivHeaterIcon
        , SelectImageView selectMode, LinearLayout llAc, LinearLayout llHeater, LinearLayout llStatus
        , RadioButton rbAc, RadioButton rbHeater, RadioGroup rgMode, RelativeLayout rlAc
        , RelativeLayout rlHeater, ScrollView scrollView, TextView tvTemp, TextView tvMode
        , TextView tvIndoor, TextView tvStatus, TextView tvUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cProgress = cProgress;
        this.ivAcIcon = ivAcIcon;
        this.ivHeaterIcon = ivHeaterIcon;
        this.selectMode = selectMode;
        this.llAc = llAc;
        this.llHeater = llHeater;
        this.llStatus = llStatus;
        // rbAc and rbHeater are held apart from rgMode, so code can check or set either button
        // directly instead of going through the group.
        this.rbAc = rbAc;
        this.rbHeater = rbHeater;
        this.rgMode = rgMode;
        this.rlAc = rlAc;
        this.rlHeater = rlHeater;
        this.scrollView = scrollView;
        this.tvTemp = tvTemp;
        this.tvMode = tvMode;
        this.tvIndoor = tvIndoor;
        this.tvStatus = tvStatus;
        this.tvUnit = tvUnit;
    }

    public final CProgressView cProgress;

    public final ImageView ivAcIcon;

    public final ImageView ivHeaterIcon;

    public final SelectImageView selectMode;

    public final LinearLayout llAc;

    public final LinearLayout llHeater;

    public final LinearLayout llStatus;

    public final RadioButton rbAc;

    public final RadioButton rbHeater;

    public final RadioGroup rgMode;

    public final RelativeLayout rlAc;

    public final RelativeLayout rlHeater;

    public final ScrollView scrollView;

    public final TextView tvTemp;

    public final TextView tvMode;

    public final TextView tvIndoor;

    public final TextView tvStatus;

    public final TextView tvUnit;

    protected TrinityTempViewModel viewModel;

    protected TrinityTempFragment fragment;

    /**
     * Declared only; the subclass stores the fragment and decides how the layout uses it.
     */
    public abstract void setFragment(TrinityTempFragment fragment);
}
