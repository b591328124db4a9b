/*
 * Pairs a TabLayout with a RecyclerListView as two final fields, set once by the protected
 * constructor, with no view model slot.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.google.android.material.tabs.TabLayout;

public abstract class RecyclerTabBinding extends ViewDataBinding {

    public final RecyclerListView recyclerList;
    public final TabLayout tabLayout;

    /**
     * The tab layout is the first parameter even though the list field is declared first; the two
     * types differ, so a swap fails to compile.
     */
    protected RecyclerTabBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, RecyclerListView recyclerList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.recyclerList = recyclerList;
    }
}
