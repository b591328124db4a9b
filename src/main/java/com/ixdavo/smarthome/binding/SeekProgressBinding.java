/*
 * Holds six SeekProgressBar views and a LinearLayout as final fields, set once by the protected
 * constructor.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.widget.SeekProgressBar;

public abstract class SeekProgressBinding extends ViewDataBinding {

    public final SeekProgressBar fifthSeek;
    public final SeekProgressBar firstSeek;
    public final SeekProgressBar fourthSeek;
    public final SeekProgressBar secondSeek;
    public final LinearLayout seekLayout;
    public final SeekProgressBar sixthSeek;
    public final SeekProgressBar thirdSeek;

    /**
     * Parameters run fifth, first, fourth, second, sixth, third, then the layout, not in numeric
     * order. All six bars share one type, so passing them first to sixth compiles but stores the
     * first bar in fifthSeek.
     */
    protected SeekProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, SeekProgressBar fifthSeek, SeekProgressBar firstSeek, SeekProgressBar fourthSeek, SeekProgressBar secondSeek, SeekProgressBar sixthSeek, SeekProgressBar thirdSeek, LinearLayout seekLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fifthSeek = fifthSeek;
        this.firstSeek = firstSeek;
        this.fourthSeek = fourthSeek;
        this.secondSeek = secondSeek;
        this.seekLayout = seekLayout;
        this.sixthSeek = sixthSeek;
        this.thirdSeek = thirdSeek;
    }
}
