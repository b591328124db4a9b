/*
 * Gives code a fixed set of widget references for one layout: a DeviceInfoView, eight
 * SelectImageView choices, four RelativeLayout rows, a title and three CountTimeTextView timers,
 * plus a protected ClotheshorseControllerViewModel slot. A subclass resolves the seventeen views
 * and passes them through the protected constructor. That constructor calls ViewDataBinding's
 * constructor first and then assigns each final field exactly once. The view model is never set in
 * this class.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.clotheshorse.viewmodel.ClotheshorseControllerViewModel;

public abstract class ClotheshorseControllerBinding extends ViewDataBinding {

    /**
     * Protected and non-final, so a subclass can store the model it binds; it is null until then.
     */
    protected ClotheshorseControllerViewModel viewModel;
    public final com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView deviceInfo;
    /**
     * The eight select views are separate fields rather than an array, so code that treats them
     * alike must name each one.
     */
    public final com.ixdavo.smarthome.widget.SelectImageView selectOne;
    public final com.ixdavo.smarthome.widget.SelectImageView selectTwo;
    public final com.ixdavo.smarthome.widget.SelectImageView selectThree;
    public final com.ixdavo.smarthome.widget.SelectImageView selectFour;
    public final com.ixdavo.smarthome.widget.SelectImageView selectFive;
    public final com.ixdavo.smarthome.widget.SelectImageView selectSix;
    public final com.ixdavo.smarthome.widget.SelectImageView selectSeven;
    public final com.ixdavo.smarthome.widget.SelectImageView selectEight;
    public final android.widget.RelativeLayout rowOne;
    public final android.widget.RelativeLayout rowTwo;
    public final android.widget.RelativeLayout rowThree;
    public final android.widget.RelativeLayout rowFour;
    public final android.widget.TextView titleView;
    public final com.ixdavo.smarthome.widget.CountTimeTextView countTimerOne;
    public final com.ixdavo.smarthome.widget.CountTimeTextView countTimerTwo;
    public final com.ixdavo.smarthome.widget.CountTimeTextView countTimerThree;

    /**
     * Parameter order must match the subclass call exactly. With eight SelectImageViews, four
     * RelativeLayouts and three CountTimeTextViews in runs, a shifted argument still compiles and
     * silently binds the wrong widget.
     */
    protected ClotheshorseControllerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView deviceInfo
        , com.ixdavo.smarthome.widget.SelectImageView selectOne
        , com.ixdavo.smarthome.widget.SelectImageView selectTwo
        , com.ixdavo.smarthome.widget.SelectImageView selectThree
        , com.ixdavo.smarthome.widget.SelectImageView selectFour
        , com.ixdavo.smarthome.widget.SelectImageView selectFive
        , com.ixdavo.smarthome.widget.SelectImageView selectSix
        , com.ixdavo.smarthome.widget.SelectImageView selectSeven
        , com.ixdavo.smarthome.widget.SelectImageView selectEight
        , android.widget.RelativeLayout rowOne
        , android.widget.RelativeLayout rowTwo
        , android.widget.RelativeLayout rowThree
        , android.widget.RelativeLayout rowFour
        , android.widget.TextView titleView
        , com.ixdavo.smarthome.widget.CountTimeTextView countTimerOne
        , com.ixdavo.smarthome.widget.CountTimeTextView countTimerTwo
        , com.ixdavo.smarthome.widget.CountTimeTextView countTimerThree
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceInfo = deviceInfo;
        this.selectOne = selectOne;
        this.selectTwo = selectTwo;
        this.selectThree = selectThree;
        this.selectFour = selectFour;
        this.selectFive = selectFive;
        this.selectSix = selectSix;
        this.selectSeven = selectSeven;
        this.selectEight = selectEight;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.titleView = titleView;
        this.countTimerOne = countTimerOne;
        this.countTimerTwo = countTimerTwo;
        this.countTimerThree = countTimerThree;
    }
}
