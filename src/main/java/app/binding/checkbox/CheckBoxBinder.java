/*
 * Forwards each checked-state change of a CheckBox to a ConditionalCallback as a Boolean. The
 * callback runs its consumer only when enabled. Setting this replaces any listener set earlier.
 */
package app.binding.checkbox;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.binding.ConditionalCallback;

public class CheckBoxBinder {

    public static void bindCheckedChange(CheckBox checkBox, final ConditionalCallback<Boolean> callback) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                callback.accept(isChecked);
            }
        });
    }
}
