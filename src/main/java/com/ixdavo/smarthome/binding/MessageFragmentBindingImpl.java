/*
 * Binds the message list header: a MessageFragment, a nullable loading flag and a view model can
 * be set, and executeBindings pushes the first two into the header views. The setters and the
 * selectAll observer OR bits into mDirtyFlags under the lock and request a rebind. executeBindings
 * snapshots and clears those bits, and its masks all include 16, so invalidateAll refreshes
 * everything. The fragment supplies one shared click listener for five views and its selectAll
 * ObservableBoolean, which is registered as local field 0 so its changes return through
 * onFieldChange.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.view.ViewBinder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.home.fragment.MessageFragment;
import com.ixdavo.smarthome.ui.home.viewmodel.MessageFragmentViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

public class MessageFragmentBindingImpl extends MessageFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the title container and the refresh list are found by id, at indexes 7 and 8. Indexes 1
     * to 6 are tagged views and index 0 is the root, which makes the nine passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mBoundView0;
    /**
     * Kept across passes so all five views share one listener object. It is created on the first
     * pass that sees a non-null fragment.
     */
    private FragmentClickListener mFragmentClickListener;
    /**
     * Every bit is set at the start, so hasPendingBindings() reports pending work until the first executeBindings() pass clears
     * it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 7);
        sViewsWithIds.put(R.id.refreshListView, 8);
    }

    public MessageFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0, a change of the observable's value, sets bit 1. Returning true tells the
     * base class a rebind is needed.
     */
    private boolean onChangeObservable(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them. Every mask in executeBindings() includes 16,
            // so all bindings run again.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the selectAll observable registered in executeBindings, and it is the
        // only slot registered here.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeObservable((ObservableBoolean) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Ids 6 and 9 match the ids notified by setFragment and setLoading, and 22 is the view
        // model slot. Any other id returns false so the caller knows the variable was not handled.
        if (6 == variableId) {
            setFragment((MessageFragment) value);
        } else if (9 == variableId) {
            setLoading((Boolean) value);
        } else if (22 != variableId) {
            return false;
        } else {
            setViewModel((MessageFragmentViewModel) value);
        }
        return true;
    }

    @Override
    public void setFragment(MessageFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLoading(Boolean Loading) {
        this.loading = Loading;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Stores the model only: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads it.
     */
    public void setViewModel(MessageFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean visible;
        FragmentClickListener fragmentClickListener;
        boolean selected;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MessageFragment dataBindingFragment = this.fragment;
        Boolean dataBindingLoading = this.loading;
        // dirty bits: 1 = selectAll, 2 = fragment, 4 = loading
        if ((dirtyFlags & 19) != 0) {
            // 18 combines the fragment bit and the invalidateAll bit. Listeners are reassigned
            // only in those cases, so a selectAll change alone (flags 1) leaves them untouched.
            long fragmentFlags = dirtyFlags & 18;
            if (fragmentFlags == 0 || dataBindingFragment == null) {
                fragmentClickListener = null;
            } else {
                FragmentClickListener cachedListener = this.mFragmentClickListener;
                if (cachedListener == null) {
                    cachedListener = new FragmentClickListener();
                    this.mFragmentClickListener = cachedListener;
                }
                // setFragment returns the listener only for a non-null fragment. The null branch
                // above covers a null fragment, and the views then receive a null listener.
                fragmentClickListener = cachedListener.setFragment(dataBindingFragment);
            }
            ObservableBoolean selectAll = dataBindingFragment != null ? dataBindingFragment.selectAll : null;
            // The registration is refreshed on every pass through this branch. It moves the
            // observer to the current fragment's selectAll, or drops it when the fragment or its
            // field is null.
            updateRegistration(0, selectAll);
            if (selectAll != null) {
                selected = selectAll.get();
            } else {
                selected = false;
            }
            if (fragmentFlags != 0) {
                this.emptyIcon.setOnClickListener(fragmentClickListener);
                this.clearIcon.setOnClickListener(fragmentClickListener);
                this.listHeader.setOnClickListener(fragmentClickListener);
                this.titleText.setOnClickListener(fragmentClickListener);
                this.timeText.setOnClickListener(fragmentClickListener);
            }
        } else {
            selected = false;
        }
        long loadingFlags = dirtyFlags & 20;
        if (loadingFlags != 0) {
            boolean safeUnbox = safeUnbox(dataBindingLoading);
            if (loadingFlags != 0) {
                dirtyFlags |= safeUnbox ? 64 : 32;
            }
            visible = safeUnbox;
        } else {
            visible = false;
        }
        if ((19 & dirtyFlags) != 0) {
            // Example: selectAll flips to true, so flags become 1. 19 & 1 is nonzero, so selected
            // is read as true and passed to applySelected, while 20 & 1 is zero, so emptyIcon's
            // visibility is left alone.
            ViewBinder.applySelected(this.backIcon, selected);
        }
        if ((dirtyFlags & 20) != 0) {
            // 8 and 0 are View.GONE and View.VISIBLE, so emptyIcon hides only while loading is
            // true, and shows again after edit mode as toggleEditMode sets it.
            this.emptyIcon.setVisibility(visible ? 8 : 0);
        }
    }

    /**
     * The 1 passed to super is the number of observable local fields, matching the single slot
     * used for selectAll.
     */
    private MessageFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        super(bindingComponent, view, 1, (ConstraintLayout) boundViews[7], (ImageView) boundViews[4], (ImageView) boundViews[2], (ImageView) boundViews[5], (LinearLayout) boundViews[1], (RefreshListView) boundViews[8], (TextView) boundViews[3], (TextView) boundViews[6]);
        this.emptyIcon.setTag(null);
        this.backIcon.setTag(null);
        this.clearIcon.setTag(null);
        this.listHeader.setTag(null);
        this.mBoundView0 = (LinearLayout) boundViews[0];
        this.mBoundView0.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(view);
        // Replaces the initial all-ones flags with 16 and schedules the first pass.
        invalidateAll();
    }

    public static class FragmentClickListener implements View.OnClickListener {
        private MessageFragment fragment;

        public FragmentClickListener setFragment(MessageFragment MessageFragment) {
            this.fragment = MessageFragment;
            return MessageFragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // fragment is never null here, because executeBindings calls setFragment only with a
            // non-null fragment and installs the listener only then.
            this.fragment.onClick(view);
        }
    }
}
