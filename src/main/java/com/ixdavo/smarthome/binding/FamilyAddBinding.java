/*
 * Abstract binding for a family-add layout that exposes an ItemTextView, a RecyclerListView, a
 * hint TextView and a divider View. It carries a FamilyAddViewModel reference that stays null
 * unless a subclass or code in this package sets it.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.family.viewmodel.FamilyAddViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class FamilyAddBinding extends ViewDataBinding {
    @NonNull
    public final ItemTextView itemText;
    @NonNull
    public final RecyclerListView recyclerList;
    @NonNull
    public final TextView textHint;
    @NonNull
    public final View divider;

    @Nullable
    protected FamilyAddViewModel viewModel;

    /**
     * The int goes to ViewDataBinding as its local field count. The four views are then stored in
     * the order they are given, and a plain View is accepted for the divider.
     */
    protected FamilyAddBinding(@Nullable Object componentRef, @NonNull View root, int layoutId, ItemTextView itemText
            , RecyclerListView recyclerList, TextView textHint, View divider) {
        super(componentRef, root, layoutId);
        this.itemText = itemText;
        this.recyclerList = recyclerList;
        this.textHint = textHint;
        this.divider = divider;
    }
}
