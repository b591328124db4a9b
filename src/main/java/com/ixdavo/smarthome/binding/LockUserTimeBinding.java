/*
 * Abstract binding for a lock-user time screen, exposing start and end TimePickViews, two
 * ImageViews, a ConstraintLayout root and six label TextViews. Each view is fixed in a final field
 * by the constructor. The LockUserTimeViewModel slot starts null, and this type declares no setter
 * for it.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockUserTimeViewModel;
import com.ixdavo.smarthome.widget.wheel.TimePickView;

public abstract class LockUserTimeBinding extends ViewDataBinding {
    @NonNull
    public final TimePickView timePickStart;
    @NonNull
    public final ImageView imageLeft, imageRight;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final TimePickView timePickEnd;
    @NonNull
    public final TextView textLabel1, textLabel2, textLabel3, textLabel4, textLabel5, textLabel6;

    @Nullable
    protected LockUserTimeViewModel viewModel;

    /**
     * Argument order is timePickStart, the two images, layoutRoot, then timePickEnd and the six
     * labels. The two TimePickViews are split around other types, but the six labels are
     * consecutive TextViews, so swapping labels still compiles and binds the wrong text. The int
     * is ViewDataBinding's local field count.
     */
    protected LockUserTimeBinding(@Nullable Object componentRef, @NonNull View root, int layoutId, TimePickView timePickStart
            , ImageView imageLeft, ImageView imageRight, ConstraintLayout layoutRoot, TimePickView timePickEnd
            , TextView textLabel1, TextView textLabel2, TextView textLabel3, TextView textLabel4, TextView textLabel5, TextView textLabel6) {
        super(componentRef, root, layoutId);
        this.timePickStart = timePickStart;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.layoutRoot = layoutRoot;
        this.timePickEnd = timePickEnd;
        this.textLabel1 = textLabel1;
        this.textLabel2 = textLabel2;
        this.textLabel3 = textLabel3;
        this.textLabel4 = textLabel4;
        this.textLabel5 = textLabel5;
        this.textLabel6 = textLabel6;
    }


}
