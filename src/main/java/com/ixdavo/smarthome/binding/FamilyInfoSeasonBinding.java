/*
 * Binding base for a season settings screen that exposes four item rows, one per season, as final
 * fields and keeps a protected view model reference for subclasses; the protected constructor
 * stores each row after the super call.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.family.viewmodel.FamilyInfoSeasonViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;

public abstract class FamilyInfoSeasonBinding extends ViewDataBinding {

    protected FamilyInfoSeasonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemTextView itemAutumn, ItemTextView itemSpring, ItemTextView itemSummer, ItemTextView itemWinter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemAutumn = itemAutumn;
        this.itemSpring = itemSpring;
        this.itemSummer = itemSummer;
        this.itemWinter = itemWinter;
    }

    public final ItemTextView itemAutumn;

    public final ItemTextView itemSpring;

    public final ItemTextView itemSummer;

    public final ItemTextView itemWinter;

    protected FamilyInfoSeasonViewModel viewModel;
}
