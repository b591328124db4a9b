/*
 * Stand-in for the Android-PickerView wheel library (not served by Maven Central): an option
 * that tells the picker its text.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
