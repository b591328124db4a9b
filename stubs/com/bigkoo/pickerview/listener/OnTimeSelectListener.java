/*
 * Stand-in for the Android-PickerView library (not served by Maven Central): a picker callback.
 */
package com.bigkoo.pickerview.listener;

public interface OnTimeSelectListener {
    void onTimeSelect(java.util.Date date, android.view.View v);
}
