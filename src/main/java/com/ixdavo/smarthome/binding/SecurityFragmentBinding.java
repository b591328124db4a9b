/*
 * Abstract binding exposing five linear layouts, a RecyclerListView, three text views and two
 * dividers. It holds a view model slot and a fragment slot for the layout's expressions.
 * Subclasses implement the fragment setter.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.smart.fragment.SecurityFragment;
import com.ixdavo.smarthome.ui.smart.viewmodel.SecurityViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class SecurityFragmentBinding extends ViewDataBinding {

    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final LinearLayout fourthLayout;
    public final LinearLayout fifthLayout;
    public final RecyclerListView recyclerList;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final View firstDivider;
    public final View secondDivider;

    /**
     * Eleven views; the five LinearLayouts and two dividers share types, so the argument order
     * alone keeps them apart.
     */
    protected SecurityFragmentBinding(Object bindingComponent, View rootView, int localFieldCount
            , LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout
            , LinearLayout fourthLayout, LinearLayout fifthLayout, RecyclerListView recyclerList
            , TextView firstText, TextView secondText, TextView thirdText
            , View firstDivider, View secondDivider
    ) {
        super(bindingComponent, rootView, localFieldCount);

        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.recyclerList = recyclerList;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    /**
     * No setter here; a subclass assigns it.
     */
    protected SecurityViewModel viewModel;
    protected SecurityFragment fragment;

    /**
     * Abstract: a subclass stores the fragment and requests a rebind so expressions reading it
     * update.
     */
    public abstract void setFragment(SecurityFragment fragment);
}
