/*
 * Binding base for a device list screen with a selector image, a tab bar, a list, a switch and an
 * empty-state container with its own icon, plus a protected view model slot. Each view is a final
 * field filled once by the protected constructor, and the tab bar is the Material components
 * TabLayout.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.smart.viewmodel.LinkageDeviceViewModel;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.SwitchButton;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.google.android.material.tabs.TabLayout;

public abstract class LinkageDeviceBinding extends ViewDataBinding {

    protected LinkageDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SelectImageView selectImage, ImageView ivEmpty, TabLayout tabLayout, LinearLayout llEmpty
        , RecyclerListView listView, SwitchButton switchButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectImage = selectImage;
        this.ivEmpty = ivEmpty;
        this.tabLayout = tabLayout;
        this.llEmpty = llEmpty;
        this.listView = listView;
        this.switchButton = switchButton;
    }

    public final SelectImageView selectImage;

    public final ImageView ivEmpty;

    public final TabLayout tabLayout;

    public final LinearLayout llEmpty;

    public final RecyclerListView listView;

    public final SwitchButton switchButton;

    protected LinkageDeviceViewModel viewModel;
}
