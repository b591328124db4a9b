/*
 * Exposes one button, two status text widgets and four included layouts of an infrared control
 * screen as final fields, together with a bindable KooNoStateViewModel slot. The included layouts
 * arrive as their own binding objects, so their inner views are reached through those nested
 * bindings rather than directly.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.widget.ImageStatusTextView;

/**
 * 无状态红外控制界面数据绑定
 */
public abstract class ActivityKooMatchNostateBinding extends ViewDataBinding {

    @NonNull
    public final Button btnAction;

    /**
     * This is a nested binding for an included layout, not an image view, and the same holds for
     * ivStatusSecond.
     */
    @NonNull
    public final KooNoStateBinding ivStatusFirst;

    @NonNull
    public final ActivityKooMatchStbViewBinding ivStatusSecond;

    @NonNull
    public final ImageStatusTextView tvStatusA;

    @NonNull
    public final ImageStatusTextView tvStatusB;

    @NonNull
    public final IncludeIrStudyTipBinding wdgAux;

    @NonNull
    public final ActivityKooMatchTvViewBinding wdgMain;

    @Bindable
    protected KooNoStateViewModel mViewModel;

    /**
     * Arguments are positional and follow a different order from the field declarations, so every
     * subclass call must keep this sequence.
     */
    protected ActivityKooMatchNostateBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnAction, ImageStatusTextView tvStatusA, ImageStatusTextView tvStatusB
            , KooNoStateBinding ivStatusFirst, ActivityKooMatchStbViewBinding ivStatusSecond, IncludeIrStudyTipBinding wdgAux
            , ActivityKooMatchTvViewBinding wdgMain) {
        super(bindingComponent, root, localFieldCount);
        this.btnAction = btnAction;
        this.tvStatusA = tvStatusA;
        this.tvStatusB = tvStatusB;
        this.ivStatusFirst = ivStatusFirst;
        this.ivStatusSecond = ivStatusSecond;
        this.wdgAux = wdgAux;
        this.wdgMain = wdgMain;
    }

}
