/*
 * Forwards each checked-state change of a Switch to a ConditionalCallback as a Boolean. The
 * callback runs its consumer only when enabled. Setting this replaces any listener set earlier.
 */
package app.binding.switcher;

import android.widget.CompoundButton;
import android.widget.Switch;

import app.binding.ConditionalCallback;

public class SwitchBinder {
    public static void bindCheckedChange(Switch toggleButton, final ConditionalCallback<Boolean> callback) {
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                callback.accept(isChecked);
            }
        });
    }
}
