/*
 * Collects two SwitchButtons, four LinearLayouts and six labels of one screen as final fields,
 * plus a YsSettingViewModel slot. Each reference is set once by the protected constructor and
 * cannot change afterwards.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsSettingViewModel;
import com.ixdavo.smarthome.widget.SwitchButton;

public abstract class YsSettingBinding extends ViewDataBinding {

    /**
     * Protected, so subclasses and this package can set it; it starts as null.
     */
    protected YsSettingViewModel ysSettingViewModel;

    public final TextView fifthText;
    public final LinearLayout firstLayout;
    public final SwitchButton firstSwitch;
    public final TextView firstText;
    public final TextView fourthText;
    public final LinearLayout fourthLayout;
    public final LinearLayout secondLayout;
    public final TextView secondText;
    public final SwitchButton secondSwitch;
    public final TextView sixthText;
    public final LinearLayout thirdLayout;
    public final TextView thirdText;

    /**
     * Arguments are grouped by type: switches, then layouts, then labels, each group running first
     * to last, unlike the mixed field order above. With six TextView arguments in a row, handing
     * the third label in the fourth position compiles but stores it in fourthText. Adding a view
     * means adding both a parameter and an assignment, since each final field is set only here.
     */
    protected YsSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchButton firstSwitch, SwitchButton secondSwitch, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }
}
