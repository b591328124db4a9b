/*
 * Abstract holder for an input dialog layout: two EditTexts, a LinearLayout container and four
 * TextViews, exposed as final public fields. A subclass resolves them from the inflated root and
 * passes them to this constructor, which forwards the component, root and observable-field count
 * to ViewDataBinding.
 */
package com.ixdavo.lib.base.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogInputBinding extends ViewDataBinding {
    public final EditText etInput;
    public final EditText etInput2;
    public final LinearLayout layout;
    public final TextView tvMessage;
    public final TextView tvNegative;
    public final TextView tvPositive;
    public final TextView tvTitle;

    /**
     * The parameters run alphabetically by field name, which differs from the subclass's slot
     * order. The subclass therefore has to pair each argument with the correct slot.
     */
    protected DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 EditText etInput, EditText etInput2, LinearLayout layout,
                                 TextView tvMessage, TextView tvNegative, TextView tvPositive,
                                 TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.etInput2 = etInput2;
        this.layout = layout;
        this.tvMessage = tvMessage;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
    }
}
