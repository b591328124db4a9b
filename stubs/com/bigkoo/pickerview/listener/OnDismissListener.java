/*
 * Stand-in for the Android-PickerView library (not served by Maven Central): a picker callback.
 */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
