/*
 * Holds the views of the 485 device info screen: four text inputs, twelve rows, nine text labels
 * and a divider. The constructor takes them in that order and stores each in a final field after
 * the parent binding gets the component, root and local field count.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.add.viewmodel.Set485InfoViewModel;

/**
 * 485设备信息
 */
public abstract class Set485InfoBinding extends ViewDataBinding {
    /**
     * The four input fields come first in the constructor's argument list.
     */
    public final EditText editText1;
    public final EditText editText2;
    public final EditText editText3;
    public final EditText editText4;
    /**
     * Twelve LinearLayout rows follow the inputs, numbered 1 to 12 in argument order.
     */
    public final LinearLayout layout1;
    public final LinearLayout layout2;
    public final LinearLayout layout3;
    public final LinearLayout layout4;
    public final LinearLayout layout5;
    public final LinearLayout layout6;
    public final LinearLayout layout7;
    public final LinearLayout layout8;
    public final LinearLayout layout9;
    public final LinearLayout layout10;
    public final LinearLayout layout11;
    public final LinearLayout layout12;
    /**
     * Nine labels follow the rows; they are distinct from the four inputs above.
     */
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView text7;
    public final TextView text8;
    public final TextView text9;
    /**
     * A plain View used as a separator; it is the last constructor argument.
     */
    public final View divider;

    /**
     * Protected view model slot for subclasses; this class never assigns it.
     */
    protected Set485InfoViewModel viewModel;

    /**
     * The argument order must match the field groups exactly, because all four EditTexts, all
     * twelve LinearLayouts and all nine TextViews share a type. A swapped argument would still
     * compile but would bind the wrong view.
     */
    protected Set485InfoBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText1, EditText editText2, EditText editText3, EditText editText4, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3, LinearLayout layout4, LinearLayout layout5, LinearLayout layout6, LinearLayout layout7, LinearLayout layout8, LinearLayout layout9, LinearLayout layout10, LinearLayout layout11, LinearLayout layout12, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, TextView text6, TextView text7, TextView text8, TextView text9, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.layout7 = layout7;
        this.layout8 = layout8;
        this.layout9 = layout9;
        this.layout10 = layout10;
        this.layout11 = layout11;
        this.layout12 = layout12;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.divider = divider;
    }
}
