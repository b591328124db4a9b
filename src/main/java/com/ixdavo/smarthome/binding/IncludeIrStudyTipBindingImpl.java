/*
 * Binds a tip layout to two integer values and an IrBaseViewModel: the values are formatted into
 * two text views, and the view model's observable stateA drives the root layout's visibility. Each
 * setter sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * the flags under the lock and refreshes only the views whose inputs changed. Bit 0x1 marks a
 * change in the observed count, 0x2 the second value, 0x4 the first value and 0x8 the view model,
 * while 0x10 is set by invalidateAll to force everything.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;

public class IncludeIrStudyTipBindingImpl extends IncludeIrStudyTipBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four ids fill slots 3–6 of the mapped array, which the private constructor casts to
        // TextViews. Slots 0–2 hold the root and the two bound text views.
        sViewsWithIds.put(R.id.tv_1, 3);
        sViewsWithIds.put(R.id.tv_2, 4);
        sViewsWithIds.put(R.id.tv_3, 5);
        sViewsWithIds.put(R.id.tv_4, 6);
    }

    public IncludeIrStudyTipBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Seven is the size of that array: the root, two bound text views and four id-mapped
        // views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No setter uses 0x10, but every mask tested in executeBindings includes it, so one
            // pass refreshes the visibility and both texts.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    private boolean onChangeCount(final ObservableInt observableInt, final int fieldId) {
        // Only field id 0 counts as a change of the observed count; any other id reports no
        // change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0: {
                return this.onChangeCount((ObservableInt) o, n2);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b;
        if (17 == n) {
            this.setSecondValue((Integer) o);
            b = true;
        } else if (16 == n) {
            this.setFirstValue((Integer) o);
            b = true;
        } else if (22 == n) {
            this.setViewModel((IrBaseViewModel) o);
            b = true;
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public void setFirstValue(Integer First) {
        super.firstValue = First;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setSecondValue(Integer Second) {
        super.secondValue = Second;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setViewModel(IrBaseViewModel irBaseViewModel) {
        super.irBaseViewModel = irBaseViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Integer second = super.secondValue;
        Integer First = super.firstValue;
        IrBaseViewModel viewModel = super.irBaseViewModel;
        ObservableInt count = null;
        int value = 0;
        String string;

        // The second value is formatted only if it changed (0x2) or on full invalidation (0x10).
        // For example, flags of 0x4 alone miss this mask, so the string stays null and sixthText
        // is left untouched below.
        if ((dirtyFlags & 0x12L) != 0x0L) {
            string = this.sixthText.getResources().getString(com.ixdavo.lib.bean.R.string.format_int, (Object) second);
        } else {
            string = null;
        }

        String string2 = null;
        if ((dirtyFlags & 0x14L) != 0x0L) {
            string2 = this.fifthText.getResources().getString(com.ixdavo.lib.bean.R.string.format_int, (Object) First);
        }

        // A changed view model (0x8), a changed count (0x1) or invalidation re-reads stateA and
        // re-registers observation slot 0, so later changes to that ObservableInt reach
        // onChangeCount. With a null view model the registration is cleared and value stays 0.
        if ((dirtyFlags & 0x19L) != 0x0L) {
            if (viewModel != null) {
                count = viewModel.stateA;
            }
            this.updateRegistration(0, count);
            if (count != null) {
                value = count.get();
            }
        }

        if ((dirtyFlags & 0x19L) != 0x0L) {
            // With no count available, the visibility helper receives 0.
            IrBaseViewModel.setViewVisible(this.rootLayout, value);
        }
        if ((dirtyFlags & 0x14L) != 0x0L) {
            TextViewBindingAdapter.setText(this.fifthText, string2);
        }
        if ((dirtyFlags & 0x12L) != 0x0L) {
            TextViewBindingAdapter.setText(this.sixthText, string);
        }
    }

    private IncludeIrStudyTipBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 1, (ConstraintLayout) array[0], (TextView) array[3], (TextView) array[4], (TextView) array[5], (TextView) array[6], (TextView) array[1], (TextView) array[2]);
        // -1 marks everything dirty until invalidateAll narrows it to 0x10.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag((Object) null);
        this.fifthText.setTag((Object) null);
        this.sixthText.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
