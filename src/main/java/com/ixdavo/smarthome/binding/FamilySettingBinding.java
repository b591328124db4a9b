/*
 * Collects five item rows, a member list, a switch inside its own layout, a text label and a save
 * button of one screen as final fields, plus a FamilySettingViewModel slot. Each reference is set
 * once by the protected constructor and never reassigned.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.family.viewmodel.FamilySettingViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class FamilySettingBinding extends ViewDataBinding {

    /**
     * Protected and null until assigned by a subclass or a class in this package.
     */
    protected FamilySettingViewModel familySettingViewModel;

    public final TextView emptyText;
    public final ItemTextView fifthItem;
    public final ItemTextView firstItem;
    public final ItemTextView fourthItem;
    public final Switch enableSwitch;
    public final RecyclerListView memberList;
    public final Button saveButton;
    public final ItemTextView secondItem;
    public final RelativeLayout switchLayout;
    public final ItemTextView thirdItem;

    /**
     * Arguments run: save button, rows first to fifth, list, switch layout, switch, then text.
     * Because each field is final and assigned only here, adding a view means adding both a
     * parameter and an assignment.
     */
    protected FamilySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, Button saveButton, ItemTextView firstItem, ItemTextView secondItem, ItemTextView thirdItem, ItemTextView fourthItem, ItemTextView fifthItem, RecyclerListView memberList, RelativeLayout switchLayout, Switch enableSwitch, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.memberList = memberList;
        this.switchLayout = switchLayout;
        this.enableSwitch = enableSwitch;
        this.emptyText = emptyText;
    }
}
