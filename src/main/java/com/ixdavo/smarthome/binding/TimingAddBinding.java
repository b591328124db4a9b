/*
 * Abstract binding for a timing-add screen. It exposes two ItemTextViews, an ImageView, a
 * RecyclerListView, a SwitchItemView, a TimePickView and a TextView, each fixed in a final field
 * by the constructor. It carries a TimingAddViewModel reference that starts null and has no
 * declared setter.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.triple.viewmodel.TimingAddViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.SwitchItemView;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.ixdavo.smarthome.widget.wheel.TimePickView;

public abstract class TimingAddBinding extends ViewDataBinding {
    /**
     * Both ItemTextViews share a type, so only their argument position tells them apart.
     */
    @NonNull
    public final ItemTextView itemTextFirst, itemTextSecond;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerListView recyclerList;
    @NonNull
    public final SwitchItemView switchItem;
    @NonNull
    public final TimePickView timePick;
    @NonNull
    public final TextView textView;

    @Nullable
    protected TimingAddViewModel viewModel;


    /**
     * Forwards the first three arguments to ViewDataBinding, which reads the int as its number of
     * observed local fields. It then stores the seven views in the listed order. Only
     * itemTextFirst and itemTextSecond share a type, so they are the one pair a swapped call would
     * not catch.
     */
    protected TimingAddBinding(@Nullable Object componentRef, @NonNull View root, int layoutId, ItemTextView itemTextFirst, ItemTextView itemTextSecond, ImageView imageView, RecyclerListView recyclerList, SwitchItemView switchItem, TimePickView timePick, TextView textView) {
        super(componentRef, root, layoutId);

        this.itemTextFirst = itemTextFirst;
        this.itemTextSecond = itemTextSecond;
        this.imageView = imageView;
        this.recyclerList = recyclerList;
        this.switchItem = switchItem;
        this.timePick = timePick;
        this.textView = textView;
    }


}
