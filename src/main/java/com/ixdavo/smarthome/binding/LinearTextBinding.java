/*
 * Keeps three LinearLayout and five TextView references for a bound view as public final fields,
 * which a subclass assigns once from the matching constructor arguments.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {
    public final LinearLayout leftLayout;
    public final LinearLayout centerLayout;
    public final LinearLayout rightLayout;
    public final TextView     titleText;
    public final TextView     valueText;
    public final TextView     unitText;
    public final TextView     labelText;
    public final TextView     hintText;

    /**
     * Arguments map by position: left, center and right go to the layouts, then title, value,
     * unit, label and hint go to the text views, so swapping two arguments of the same type still
     * compiles but fills the wrong fields.
     */
    protected LinearTextBinding(Object component, View view,
                                int localFieldCount, LinearLayout left, LinearLayout center, LinearLayout right,
                                TextView title, TextView value, TextView unit, TextView label, TextView hint) {
        super(component, view, localFieldCount);
        leftLayout   = left;
        centerLayout = center;
        rightLayout  = right;
        titleText    = title;
        valueText    = value;
        unitText     = unit;
        labelText    = label;
        hintText     = hint;
    }
}
