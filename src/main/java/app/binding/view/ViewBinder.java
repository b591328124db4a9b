/*
 * Attaches click callbacks to a View and applies the enabled and selected states straight to it.
 */
package app.binding.view;

import android.view.View;

import app.binding.ConditionalCallback;

public class ViewBinder {

    public static void bindClick(View view, final ConditionalCallback callback) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback makes clicks do nothing. Otherwise only the callback's action
                // runs, so one built from a consumer ignores clicks.
                if (callback != null) {
                    callback.invoke();
                }
            }
        });
    }

    public static void applyEnabled(View view, boolean enable) {
        view.setEnabled(enable);
    }

    public static void applySelected(View view, Boolean selected) {
        view.setSelected(selected);
    }
}
