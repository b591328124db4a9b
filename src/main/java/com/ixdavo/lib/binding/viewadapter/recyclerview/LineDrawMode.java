/*
 * Three fixed modes, HORIZONTAL, VERTICAL and BOTH, for code that must pick one of them.
 */
package com.ixdavo.lib.binding.viewadapter.recyclerview;

public enum LineDrawMode {
    HORIZONTAL,
    VERTICAL,
    BOTH
}
