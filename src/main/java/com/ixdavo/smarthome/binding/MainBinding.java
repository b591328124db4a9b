/*
 * Abstract data binding for the main screen, holding the view pager and the tab menu as public
 * final fields alongside a protected main view model slot a generated subclass fills.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.home.viewmodel.MainViewModel;
import com.ixdavo.smarthome.widget.SmartViewPager;
import com.ixdavo.smarthome.widget.TabMenuView;

public abstract class MainBinding extends ViewDataBinding {

    public final SmartViewPager viewPager;

    public final TabMenuView tabMenuView;

    protected MainViewModel mViewModel;

    protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartViewPager viewPager, TabMenuView tabMenuView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.tabMenuView = tabMenuView;
    }
}
