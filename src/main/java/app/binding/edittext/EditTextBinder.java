/*
 * Connects an EditText's text changes to a ConditionalCallback, passing the full current text as a
 * String.
 */
package app.binding.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.binding.ConditionalCallback;

public class EditTextBinder {

    /**
     * Hands the text to the callback on every change, typed or set in code.
     */
    public static void bindTextChanged(EditText editText, final ConditionalCallback<String> callback) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (callback != null) {
                    // Runs on each onTextChanged with the whole text, not just the changed span; a
                    // null callback still leaves the watcher attached.
                    callback.accept(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
