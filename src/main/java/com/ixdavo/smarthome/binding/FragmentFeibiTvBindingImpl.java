/*
 * Binds the views of a TV remote layout for FeibiTVFragment. It takes fifteen view slots from the
 * inflated root, and on a full invalidate it sets fixed integer tags and key images. It also
 * routes clicks on eleven status views to the fragment. Setting a fragment sets dirty bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x4. executeBindings copies and clears the flags under
 * the lock and applies only the parts whose bits are set. One FeibiClickListener instance is kept
 * across rebinds and pointed at whichever fragment is current.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.ir.feibi.fragment.FeibiTVFragment;
import com.ixdavo.smarthome.ui.device.ir.view.ImageTextImageView;
import com.ixdavo.smarthome.ui.device.ir.view.StatusTextView;
import com.ixdavo.smarthome.widget.ImageStatusTextView;

public class FragmentFeibiTvBindingImpl extends FragmentFeibiTvBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array, so mapBindings can place views it reaches by
     * id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 14 is only reached through this id and is handed to the superclass as the
        // ImageView.
        sViewsWithIds.put(R.id.iv_handel_shank, 14);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    private final StatusTextView statusTextView;
    /**
     * Created lazily on the first rebind that has a fragment, then reused, so later rebinds only
     * swap its target.
     */
    private FeibiClickListener clickListener;

    public FragmentFeibiTvBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 15 gives the size of the bindings array, slots 0 to 14, which the private
        // constructor casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentFeibiTvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageTextImageView) bindings[6]
            , (ImageTextImageView) bindings[4]
            , (ImageStatusTextView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (ImageStatusTextView) bindings[2]
            , (ImageStatusTextView) bindings[7]
            , (ImageStatusTextView) bindings[5]
            , (ImageStatusTextView) bindings[1]
            , (ImageStatusTextView) bindings[3]
            , (ImageStatusTextView) bindings[13]
            , (ImageStatusTextView) bindings[10]
            , (ImageStatusTextView) bindings[12]
            , (ImageStatusTextView) bindings[11]
            );
        // Clears the tags that views carry after inflation; executeBindings later gives most of
        // them integer tags.
        this.imageText1.setTag(null);
        this.imageText2.setTag(null);
        this.statusText1.setTag(null);
        this.statusText10.setTag(null);
        this.statusText2.setTag(null);
        this.statusText3.setTag(null);
        this.statusText4.setTag(null);
        this.statusText5.setTag(null);
        this.statusText6.setTag(null);
        this.statusText7.setTag(null);
        this.statusText8.setTag(null);
        this.statusText9.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusTextView = (StatusTextView) bindings[9];
        this.statusTextView.setTag(null);
        // Must run before invalidateAll so the root is tagged with this binding before a rebind is
        // requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so any earlier bits are dropped and only the static-setup
                // bit stays; the next executeBindings sees 0x4 and reapplies the tags and images.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change notification never marks anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setFragment((com.ixdavo.smarthome.ui.device.ir.feibi.fragment.FeibiTVFragment) variable);
        }
        else if (22 == variableId) {
            setViewModel((com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiTvViewModel) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@androidx.annotation.Nullable com.ixdavo.smarthome.ui.device.ir.feibi.fragment.FeibiTVFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // OR keeps a pending 0x4, so a fragment set before the first rebind gives 0x5 and both
            // blocks in executeBindings run.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(@androidx.annotation.Nullable com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiTvViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind; executeBindings never reads viewModel.
        this.viewModel = ViewModel;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together under the lock means bits set during this pass wait for
            // the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeibiTVFragment fragment = this.fragment;
        // listener forwarding clicks to the fragment, or null without a fragment
        FeibiClickListener fragmentClickListenerAndroidViewViewOnClickListenerNull = null;
        FeibiClickListener fragmentClickListener = null;

        // The mask 0x5 covers both the fragment bit and the full-invalidate bit. If the fragment
        // is null the listener stays null, so the block at the end clears every click listener.
        if ((dirtyFlags & 0x5L) != 0 && fragment != null) {
            if (clickListener == null) {
                fragmentClickListener = new FeibiClickListener();
                this.clickListener = fragmentClickListener;
            }
            else {
                fragmentClickListener = this.clickListener;
            }
            // Returns the same instance, now aimed at this fragment; bindFragment returns null
            // only for a null fragment.
            fragmentClickListenerAndroidViewViewOnClickListenerNull = fragmentClickListener.bindFragment(fragment);
        }
        // Runs only on invalidateAll. Example: after the fragment alone changes, the flags are
        // 0x1, so this block is skipped and only the listeners are reapplied.
        if ((dirtyFlags & 0x4L) != 0) {
            ImageTextImageView.updateButtons(this.imageText1, 24, 25, null, null);
            ImageTextImageView.updateButtons(this.imageText2, 17, 18, null, null);
            this.statusText1.setTag((Integer) 13);
            this.statusText2.setTag((Integer) 14);
            this.statusText3.setTag((Integer) 16);
            this.statusText4.setTag((Integer) 15);
            ImageStatusTextView.updateIrKeySelection(this.statusText4, 106, null, null);
            this.statusText5.setTag((Integer) 1);
            this.statusText6.setTag((Integer) 2);
            ImageStatusTextView.updateIrKeySelection(this.statusText6, 111, null, null);
            this.statusText7.setTag((Integer) 20);
            this.statusText8.setTag((Integer) 21);
            this.statusText9.setTag((Integer) 22);
            this.statusText10.setTag((Integer) 19);
            this.statusTextView.setTag((Integer) 23);
        }
        // Sets the same listener, or null, on all eleven status views, so every click reaches one
        // fragment.
        if ((dirtyFlags & 0x5L) != 0) {
            this.statusText1.setOnClickListener(fragmentClickListenerAndroidViewViewOnClickListenerNull);
            this.statusText10.setOnClickListener(fragmentClickListenerAndroidViewViewOnClickListenerNull);
            this.statusText2.setOnClickListener(fragmentClickListenerAndroidViewViewOnClickListenerNull);
            this.statusText3.setOnClickListener(fragmentClickListenerAndroidViewViewOnClickListenerNull);
            this.statusText4.setOnClickListener(fragmentClickListenerAndroidViewViewOnClickListenerNull);
            this.statusText5.setOnClickListener(fragmentClickListenerAndroidViewViewOnClickListenerNull);
            this.statusText6.setOnClickListener(fragmentClickListenerAndroidViewViewOnClickListenerNull);
            this.statusText7.setOnClickListener(fragmentClickListenerAndroidViewViewOnClickListenerNull);
            this.statusText8.setOnClickListener(fragmentClickListenerAndroidViewViewOnClickListenerNull);
            this.statusText9.setOnClickListener(fragmentClickListenerAndroidViewViewOnClickListenerNull);
            this.statusTextView.setOnClickListener(fragmentClickListenerAndroidViewViewOnClickListenerNull);
        }
    }
    /**
     * Adapter that forwards View clicks to the fragment it was last bound to.
     */
    public static class FeibiClickListener implements android.view.View.OnClickListener{
        private com.ixdavo.smarthome.ui.device.ir.feibi.fragment.FeibiTVFragment fragment;

        public com.ixdavo.smarthome.binding.FragmentFeibiTvBindingImpl.FeibiClickListener bindFragment(com.ixdavo.smarthome.ui.device.ir.feibi.fragment.FeibiTVFragment fragment) {
            this.fragment = fragment;
            // A null fragment yields a null listener, so views get no click handler rather than
            // one with nothing to forward to.
            return this.fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onClick(arg0);
        }
    }
    /**
     * The constructor's invalidateAll overwrites this all-ones start value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

}
