/*
 * Gives one screen typed, final access to a logout button, five ItemTextView rows, two layouts and
 * a name label, plus a PersonInfoViewModel slot. Every reference is set once through the protected
 * constructor and stays fixed afterwards.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.mine.viewmodel.PersonInfoViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;

public abstract class ActivityPersonInfoBinding extends ViewDataBinding {

    /**
     * Starts as null; it is protected, so subclasses and this package can assign it.
     */
    protected PersonInfoViewModel personInfoViewModel;

    public final Button logoutButton;
    public final ItemTextView firstItem;
    public final LinearLayout firstLayout;
    public final ItemTextView fifthItem;
    public final ItemTextView fourthItem;
    public final TextView nameText;
    public final ItemTextView secondItem;
    public final RelativeLayout secondLayout;
    public final ItemTextView thirdItem;

    /**
     * The five ItemTextView arguments share a type, so passing them out of order still compiles
     * but binds the wrong rows. Each final field must be assigned here exactly once, or the class
     * will not compile.
     */
    protected ActivityPersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, Button logoutButton, ItemTextView firstItem, ItemTextView secondItem, ItemTextView thirdItem, ItemTextView fourthItem, ItemTextView fifthItem, LinearLayout firstLayout, RelativeLayout secondLayout, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoutButton = logoutButton;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.nameText = nameText;
    }
}
