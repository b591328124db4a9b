/*
 * Holds six ItemTextView setting rows and an AirSwitchSettingViewModel slot for one screen, with
 * each row fixed once by the protected constructor.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.airswitch.viewmodel.AirSwitchSettingViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;

public abstract class AirSwitchSettingBinding extends ViewDataBinding {

    protected AirSwitchSettingViewModel airSwitchViewModel;

    public final ItemTextView fifthItem;
    public final ItemTextView firstItem;
    public final ItemTextView fourthItem;
    public final ItemTextView secondItem;
    public final ItemTextView sixthItem;
    public final ItemTextView thirdItem;

    /**
     * Parameters run fifth, first, fourth, second, sixth, third, not first to sixth. All six are
     * ItemTextView, so a caller passing rows in numeric order compiles yet stores, for example,
     * the first row in fifthItem.
     */
    protected AirSwitchSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemTextView fifthItem, ItemTextView firstItem, ItemTextView fourthItem, ItemTextView secondItem, ItemTextView sixthItem, ItemTextView thirdItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fifthItem = fifthItem;
        this.firstItem = firstItem;
        this.fourthItem = fourthItem;
        this.secondItem = secondItem;
        this.sixthItem = sixthItem;
        this.thirdItem = thirdItem;
    }
}
