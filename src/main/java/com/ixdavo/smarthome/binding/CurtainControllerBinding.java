/*
 * Gives the curtain control screen typed access to its device header, curtain image, indicator,
 * four selectable action icons, and a progress row with its progress view. It also holds a
 * bindable CurtainControllerViewModel slot. A subclass finds each view and hands it to the
 * constructor once, and the references stay fixed for the lifetime of the binding.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.curtain.viewmodel.CurtainControllerViewModel;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;

/**
 * 窗帘控制界面数据绑定
 */
public abstract class CurtainControllerBinding extends ViewDataBinding {

    @NonNull
    public final DeviceInfoView deviceInfo;

    @NonNull
    public final ImageView ivCurtain;

    @NonNull
    public final ImageView ivIndicator;

    @NonNull
    public final LinearLayout llProgress;

    @NonNull
    public final ProgressView progressView;

    /**
     * The four SelectImageView fields share one type, so they are told apart only by their
     * argument position in the constructor.
     */
    @NonNull
    public final SelectImageView selectClose;

    @NonNull
    public final SelectImageView selectOpen;

    @NonNull
    public final SelectImageView selectPause;

    @NonNull
    public final SelectImageView selectStop;

    @Bindable
    protected CurtainControllerViewModel mViewModel;

    /**
     * The order is deviceInfo, ivCurtain, selectOpen, selectStop, ivIndicator, selectClose,
     * selectPause, llProgress, progressView. Any change to it must be matched by every caller.
     */
    protected CurtainControllerBinding(Object bindingComponent, View root, int localFieldCount
            , DeviceInfoView deviceInfo, ImageView ivCurtain, SelectImageView selectOpen, SelectImageView selectStop
            , ImageView ivIndicator, SelectImageView selectClose, SelectImageView selectPause, LinearLayout llProgress,
                                     ProgressView progressView) {
        super(bindingComponent, root, localFieldCount);
        this.deviceInfo = deviceInfo;
        this.ivCurtain = ivCurtain;
        this.selectOpen = selectOpen;
        this.selectStop = selectStop;
        this.ivIndicator = ivIndicator;
        this.selectClose = selectClose;
        this.selectPause = selectPause;
        this.llProgress = llProgress;
        this.progressView = progressView;
    }

}
