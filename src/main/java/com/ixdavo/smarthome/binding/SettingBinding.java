/*
 * Binding base for a settings screen holding thirteen item rows and a protected view model, with
 * two Boolean flags and two abstract setters for showing the about and update entries. The rows
 * are final and filled once by the protected constructor.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.setting.viewmodel.SettingViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;

public abstract class SettingBinding extends ViewDataBinding {

    /**
     * Parameters run in alphabetical order of their names, itemEleven first, except itemEight,
     * which comes last, so passing rows in numeric order would put them into other fields.
     */
    protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemTextView itemEleven,
        ItemTextView itemFive, ItemTextView itemFour, ItemTextView itemNine, ItemTextView itemOne, ItemTextView itemSeven,
        ItemTextView itemSix, ItemTextView itemTen, ItemTextView itemThirteen, ItemTextView itemThree, ItemTextView itemTwelve,
        ItemTextView itemTwo, ItemTextView itemEight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemEleven = itemEleven;
        this.itemFive = itemFive;
        this.itemFour = itemFour;
        this.itemNine = itemNine;
        this.itemOne = itemOne;
        this.itemSeven = itemSeven;
        this.itemSix = itemSix;
        this.itemTen = itemTen;
        this.itemThirteen = itemThirteen;
        this.itemThree = itemThree;
        this.itemTwelve = itemTwelve;
        this.itemTwo = itemTwo;
        this.itemEight = itemEight;
    }

    public final ItemTextView itemEleven;

    public final ItemTextView itemFive;

    public final ItemTextView itemFour;

    public final ItemTextView itemNine;

    public final ItemTextView itemOne;

    public final ItemTextView itemSeven;

    public final ItemTextView itemSix;

    public final ItemTextView itemTen;

    public final ItemTextView itemThirteen;

    public final ItemTextView itemThree;

    public final ItemTextView itemTwelve;

    public final ItemTextView itemTwo;

    public final ItemTextView itemEight;

    protected SettingViewModel viewModel;

    /**
     * Boxed, so either flag may be null; the shown code never writes them.
     */
    protected Boolean firstFlag;

    protected Boolean secondFlag;

    /**
     * The subclass supplies the body; it receives a Boolean that may be null.
     */
    public abstract void setShowAbout(Boolean showAbout);

    public abstract void setShowUpdate(Boolean showUpdate);
}
