/*
 * Holds the list view for the door lock unlock record screen, plus a view model slot for
 * subclasses.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockRecordViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

/**
 * 门锁开锁记录
 */
public abstract class LockRecordBinding extends ViewDataBinding {
    public final RefreshListView recordList;

    /**
     * Protected view model slot that this class never assigns.
     */
    protected LockRecordViewModel viewModel;
    protected LockRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, RefreshListView recordList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recordList = recordList;
    }
}
