/*
 * Abstract binding exposing five images and two text views. It holds four binding variables: a
 * dialog object and three strings. Subclasses implement one setter per variable, storing the value
 * so layout expressions can read it.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.widget.dialog.SharePasswordDialog;

public abstract class InfoCardBinding extends ViewDataBinding {

    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final TextView titleText;
    public final TextView valueText;

    protected InfoCardBinding(Object bindingComponent, View rootView, int localFieldCount
            , ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour
            , ImageView iconFive, TextView titleText, TextView valueText
    ) {
        super(bindingComponent, rootView, localFieldCount);

        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    /**
     * The dialog itself is the binding variable, letting expressions call its methods.
     */
    protected SharePasswordDialog item;
    protected String title;
    protected String subtitle;
    protected String hint;

    /**
     * Each of the four setters is abstract, so every subclass must supply all of them.
     */
    public abstract void setItem(SharePasswordDialog item);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setHint(String hint);
}
