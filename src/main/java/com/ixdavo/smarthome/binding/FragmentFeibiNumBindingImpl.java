/*
 * Wires the twelve number TextViews of one layout to a FeibiTVNumFragment: each click is forwarded
 * to the fragment's onClick with the clicked view, and each view carries an integer tag set at
 * bind time. setFragment marks bit 0x1 and invalidateAll marks bit 0x4. executeBindings snapshots
 * and clears the flags, then rebuilds or clears the shared click listener when either bit is set.
 * It writes the tags only on a full invalidation. The view model passed through setVariable is
 * only stored, and executeBindings does not read it.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.feibi.fragment.FeibiTVNumFragment;

public class FragmentFeibiNumBindingImpl extends FragmentFeibiNumBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id table: each of the thirteen slots is found through the views' binding tags.
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout rootLayout;
    /**
     * Cached so that repeated binds reuse one listener object; bind swaps only the fragment it
     * points at.
     */
    private FeibiTvNumClickListener mFragmentListener;

    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public FragmentFeibiNumBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root LinearLayout and slots 1 to 12 are the number TextViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFeibiNumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // The root is kept in this class rather than the parent, and its tag is cleared like those
        // of the other views.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numberText1.setTag(null);
        this.numberText2.setTag(null);
        this.numberText3.setTag(null);
        this.numberText4.setTag(null);
        this.numberText5.setTag(null);
        this.numberText6.setTag(null);
        this.numberText7.setTag(null);
        this.numberText8.setTag(null);
        this.numberText9.setTag(null);
        this.numberText10.setTag(null);
        this.numberText11.setTag(null);
        this.numberText12.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 stands for a full rebind; both the 0x5 and the 0x4 tests in executeBindings
                // pass for it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 6 is the fragment and id 22 the view model; other ids return false, and a value
            // of the wrong type fails the cast with ClassCastException.
            if (6 == variableId) {
                setFragment((com.ixdavo.smarthome.ui.device.ir.feibi.fragment.FeibiTVNumFragment) variable);
            }
            else if (22 == variableId) {
                setViewModel((com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiTvViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFragment(com.ixdavo.smarthome.ui.device.ir.feibi.fragment.FeibiTVNumFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiTvViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixdavo.smarthome.ui.device.ir.feibi.fragment.FeibiTVNumFragment fragment = this.fragment;
        FeibiTvNumClickListener fragmentOnClickAndroidViewViewOnClickListener = null;

        // Either bit 0x1 (fragment changed) or bit 0x4 (full rebind) triggers this.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null fragment the listener stays null, and the setOnClickListener calls
                // below remove click handling from all twelve views.
                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickAndroidViewViewOnClickListener = (mFragmentListener == null) ? (mFragmentListener = new FeibiTvNumClickListener()) : mFragmentListener;
                    // bind returns the same cached object, now pointing at the new fragment, so
                    // views already holding it follow the change too.
                    fragmentOnClickAndroidViewViewOnClickListener = fragmentOnClickAndroidViewViewOnClickListener.bind(fragment);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.numberText1.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.numberText2.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.numberText3.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.numberText4.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.numberText5.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.numberText6.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.numberText7.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.numberText8.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.numberText9.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.numberText10.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.numberText11.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.numberText12.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        // Runs only on a full rebind, so changing the fragment later leaves these tags in place;
        // they replace the null tags written in the constructor.
        if ((dirtyFlags & 0x4L) != 0) {
            // key codes sent when the buttons are clicked
            this.numberText1.setTag(12);
            this.numberText2.setTag(3);
            this.numberText3.setTag(4);
            this.numberText4.setTag(5);
            this.numberText5.setTag(6);
            this.numberText6.setTag(7);
            this.numberText7.setTag(8);
            this.numberText8.setTag(9);
            this.numberText9.setTag(10);
            this.numberText10.setTag(11);
            this.numberText11.setTag(23);
            this.numberText12.setTag(23);
        }
    }
    /**
     * One instance serves all twelve views; the fragment receives the clicked View to tell them
     * apart.
     */
    public static class FeibiTvNumClickListener implements android.view.View.OnClickListener{
        private FeibiTVNumFragment fragment;

        public FeibiTvNumClickListener bind(FeibiTVNumFragment fragment) {
            this.fragment = fragment;
            // Returning null for a null fragment lets the caller pass the result straight to
            // setOnClickListener to detach it.
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on bind having stored a non-null fragment, which executeBindings ensures
            // before registering this listener.
            this.fragment.onClick(arg0); 
        }
    }
}
