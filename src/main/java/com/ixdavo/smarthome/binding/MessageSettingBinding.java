/*
 * Holds four SwitchButtons and four labels for one screen, plus a MessageSettingViewModel slot.
 * All eight views are final and set once by the protected constructor.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.message.viewmodel.MessageSettingViewModel;
import com.ixdavo.smarthome.widget.SwitchButton;

public abstract class MessageSettingBinding extends ViewDataBinding {

    protected MessageSettingViewModel messageSettingViewModel;

    public final TextView fourthLabel;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final SwitchButton fourthSwitch;
    public final SwitchButton firstSwitch;
    public final SwitchButton secondSwitch;
    public final SwitchButton thirdSwitch;

    /**
     * All four switches come before all four labels, each group ordered first to fourth. A switch
     * and its matching label are therefore four positions apart; for example, secondSwitch is the
     * second argument and secondLabel the sixth.
     */
    protected MessageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchButton firstSwitch, SwitchButton secondSwitch, SwitchButton thirdSwitch, SwitchButton fourthSwitch, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }
}
