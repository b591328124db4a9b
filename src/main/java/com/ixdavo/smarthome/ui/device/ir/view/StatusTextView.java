/*
 * A text view whose colour and enabled state show whether an infrared key code exists in the
 * learned key list or in the local keys. Its colours come from layout attributes, and refreshState
 * applies the active or the inactive one.
 */
package com.ixdavo.smarthome.ui.device.ir.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdavo.ifationhome.R;
import com.kookong.app.data.IrData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class StatusTextView extends androidx.appcompat.widget.AppCompatTextView {
    private int activeColor;
    private int pressedColor;
    private int inactiveColor;

    /**
     * Same rule as the image buttons: the list counts only when non-empty, and a match in either
     * source enables. Disabling applies the inactive colour, and enabling applies the active
     * colour.
     */
    public static void refreshState(StatusTextView statusTextView, int keyCode, ArrayList<IrData.IrKey> list, HashMap<String, Integer> localKeys) {
        boolean found = false;
        // Iteration stops at the first key whose fid matches.
        if (list != null && list.size() > 0) {
            Iterator<IrData.IrKey> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                IrData.IrKey next = iterator.next();
                if (next.fid == keyCode) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                statusTextView.applyInactiveColor();
            } else {
                statusTextView.setTextColor(statusTextView.activeColor);
            }
            statusTextView.setEnabled(found);
        }
        // found keeps any list match, so a local key can only turn a disabled result into an
        // enabled one. An empty or null list together with null local keys leaves the view
        // untouched.
        if (localKeys != null) {
            if (localKeys.containsKey(String.valueOf(keyCode))) {
                found = true;
            }
            if (!found) {
                statusTextView.applyInactiveColor();
            } else {
                statusTextView.setTextColor(statusTextView.activeColor);
            }
            statusTextView.setEnabled(found);
        }
    }

    /**
     * Applies the inactive colour without changing the enabled state.
     */
    public void applyInactiveColor() {
        super.setTextColor(this.inactiveColor);
    }

    public StatusTextView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        // Without attributes all three colours stay 0, and refreshState would paint with that
        // value.
        if (attrs == null) {
            return;
        }
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.StatusTextView);
        this.activeColor = arr.getColor(R.styleable.StatusTextView_statusActiveColor, Color.parseColor("#3A94FA"));
        this.pressedColor = arr.getColor(R.styleable.StatusTextView_statusPressedColor, Color.parseColor("#1072E1"));
        this.inactiveColor = arr.getColor(R.styleable.StatusTextView_statusInactiveColor, Color.parseColor("#C3C5CD"));
        arr.recycle();
    }

    public void setSelectedSuper(boolean select) {
        super.setSelected(select);
    }

    /**
     * This constructor reads no attributes, so the colours also stay 0 here.
     */
    public StatusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
