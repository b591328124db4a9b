/*
 * A row with an item label, a switch label and a SwitchButton, configured from XML attributes and
 * kept in step with a switched field. The constructor reads the attributes into fields first.
 * initView then builds the child views from those fields and wires the button so taps update the
 * field and reach the OnSwitchListener. Later on, the static bind methods and the setters push new
 * values into both the fields and the views.
 */
package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdavo.ifationhome.R;

public class SwitchItemView extends LinearLayout {
    private String itemName;
    private TextView itemNameView;
    private String switchName;
    private TextView switchNameView;
    private SwitchButton switchButton;
    private boolean switched;
    private OnSwitchListener switchListener;

    public SwitchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attribute 0: item name, 1: switch name, 2: switched state
        TypedArray ta = context.obtainStyledAttributes(attrs, com.ixdavo.ifationhome.R.styleable.SwitchItemView, defStyleAttr, 0);
        // A string resource reference gives a positive id and is resolved through resources. A
        // literal string gives 0 and is read directly, and an absent attribute leaves the name
        // null.
        int resId = ta.getResourceId(com.ixdavo.ifationhome.R.styleable.SwitchItemView_switchItemName, 0);
        if (resId > 0) {
            itemName = getResources().getString(resId);
        } else {
            itemName = ta.getString(com.ixdavo.ifationhome.R.styleable.SwitchItemView_switchItemName);
        }

        resId = ta.getResourceId(com.ixdavo.ifationhome.R.styleable.SwitchItemView_switchItemSwitchName, 0);
        if (resId > 0) {
            switchName = getResources().getString(resId);
        } else {
            switchName = ta.getString(com.ixdavo.ifationhome.R.styleable.SwitchItemView_switchItemSwitchName);
        }
        // The default is the field's own initial value, false.
        switched = ta.getBoolean(com.ixdavo.ifationhome.R.styleable.SwitchItemView_switchItemChecked, switched);
        ta.recycle();

        // initView must run after the attributes are read, since it copies the fields into the new
        // views.
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent, so its root's layout attributes are not
        // applied; addView then gives it this LinearLayout's default parameters.
        View view = inflate(getContext(), R.layout.layout_item_switch, null);
        itemNameView = view.findViewById(R.id.tv_item_name);
        switchNameView = view.findViewById(R.id.tv_switch_name);
        switchButton = view.findViewById(R.id.switch_button);

        itemNameView.setText(itemName);
        switchNameView.setText(switchName);
        switchButton.setChecked(switched);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The field is updated before the listener runs, so a listener that calls
                // isSwitched sees the new state.
                switched = isChecked;
                if (switchListener != null) {
                    switchListener.onSwitched(isChecked);
                }
            }
        });
        addView(view);
    }

    public static void bindItemName(SwitchItemView switchItemView, String itemName) {
        switchItemView.setItemName(itemName);
    }

    public static void bindSwitchName(SwitchItemView switchItemView, String switchName) {
        switchItemView.setSwitchName(switchName);
    }

    public static void bindSwitched(SwitchItemView switchItemView, boolean switched) {
        // This compares against the stored field, which the XML attribute, setSwitched
        // and a tap on the button all update.
        if (switchItemView.isSwitched() != switched) {
            switchItemView.setSwitched(switched);
        }
    }

    public boolean isSwitched() {
        return switched;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
        itemNameView.setText(itemName);
    }

    public void setOnSwitchListener(OnSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    /**
     * Only the button is enabled or disabled; the labels stay as they are.
     */
    public void setSwitchEnable(boolean enable) {
        switchButton.setEnabled(enable);
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
        switchNameView.setText(switchName);
    }

    public void setSwitched(boolean switched) {
        this.switched = switched;
        switchButton.setChecked(switched);
    }

    public interface OnSwitchListener {
        void onSwitched(boolean switched);
    }
}
