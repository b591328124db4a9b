/*
 * Stand-in for the Android-PickerView library (not served by Maven Central): a picker callback.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, android.view.View v);
}
