/*
 * Click listener that stores a fixed position and, on each click, forwards that position and the
 * clicked view to a callback.
 */
package com.ixdavo.smarthome.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final ItemClickCallback callback;
    final int position;

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Throws NullPointerException on click if the callback passed to the constructor was null.
        this.callback.onItemClick(this.position, view);
    }
}
