/*
 * Binds an info card layout to three strings and a SharePasswordDialog. The dialog becomes the
 * click handler of five icons. The strings fill two text views, one of them through the
 * lock_share_password_tip resource format. Setters mark bits in dirtyFlags and request a rebind;
 * executeBindings snapshots and clears the bits and redoes only the parts whose inputs changed. No
 * observable fields are registered, so views update only when a setter is called again.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.widget.dialog.SharePasswordDialog;

public class InfoCardBindingImpl extends InfoCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: no view is located by id; all 8 slots come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private ShareLockClickListener clickListener;
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 setSubtitle, 0x2 setHint, 0x4 setItem, 0x8 setTitle, 0x10 full invalidation.
     */
    private long dirtyFlags = -1L;
    public InfoCardBindingImpl(DataBindingComponent bindingComponent, View view) { this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds)); }
    private InfoCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] os) {
        // 0 observable slots, which is why onFieldChange returns false.
        super(bindingComponent, view, 0, (ImageView) os[1], (ImageView) os[7], (ImageView) os[6], (ImageView) os[4], (ImageView) os[5], (TextView) os[3], (TextView) os[2]);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.iconFour.setTag(null);
        this.iconFive.setTag(null);
        this.rootLayout = (ConstraintLayout) os[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids not listed return false, so the caller learns the variable is not part of this
        // layout.
        boolean variableSet = true;
        if (14 == variableId) {
            setSubtitle((String) variable);
        }
        else if (19 == variableId) {
            setHint((String) variable);
        }
        else if (3 == variableId) {
            setItem((SharePasswordDialog) variable);
        }
        else if (13 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(SharePasswordDialog Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        // The string passed here is stored in the subtitle field and becomes the first argument of
        // the formatted titleText (mask 0x1a).
        this.subtitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        // Stored in the title field, which only valueText shows (mask 0x11).
        this.title = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHint(String Hint) {
        this.hint = Hint;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String subtitle = this.subtitle;
        java.lang.String hint = this.hint;
        com.ixdavo.smarthome.widget.dialog.SharePasswordDialog item = this.item;
        java.lang.String title = this.title;
        InfoCardBindingImpl.ShareLockClickListener androidViewViewOnClickListenerAtItem = null;
        java.lang.String androidStringLockSharePasswordTipPlaceholder0PlaceholderValue1 = null;

        // 0x1a covers setTitle, setHint or invalidation. Example: after setHint alone the flags
        // are 0x2. Since 0x2 & 0x1a is non-zero, titleText is reformatted. Since 0x2 & 0x11 is
        // zero, valueText is left alone.
        if ((dirtyFlags & 0x1aL) != 0) {
            // Resources are taken from titleText, the view that receives the result.
            android.content.res.Resources resources = this.titleText.getResources();
            androidStringLockSharePasswordTipPlaceholder0PlaceholderValue1 = resources.getString(R.string.lock_share_password_tip, new Object[]{subtitle, hint});
        }
        // When item is null the listener stays null, and the 0x14 block below clears all five
        // click handlers.
        if (((dirtyFlags & 0x14L) != 0) && (item != null)) {

                if (this.clickListener == null) {
                    this.clickListener = new InfoCardBindingImpl.ShareLockClickListener();
                }
            androidViewViewOnClickListenerAtItem = this.clickListener.setListener(item);
        }

        if ((dirtyFlags & 0x14L) != 0) {

            this.iconOne.setOnClickListener(androidViewViewOnClickListenerAtItem);
            this.iconTwo.setOnClickListener(androidViewViewOnClickListenerAtItem);
            this.iconThree.setOnClickListener(androidViewViewOnClickListenerAtItem);
            this.iconFour.setOnClickListener(androidViewViewOnClickListenerAtItem);
            this.iconFive.setOnClickListener(androidViewViewOnClickListenerAtItem);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, androidStringLockSharePasswordTipPlaceholder0PlaceholderValue1);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, title);
        }
    }
    /**
     * Reusable forwarder to the dialog's onClick. setListener returns null for a null dialog, so
     * no handler that would forward to null is installed.
     */
    public static class ShareLockClickListener implements View.OnClickListener{
        private SharePasswordDialog listener;

        public ShareLockClickListener setListener(SharePasswordDialog Listener) {
            this.listener = Listener;
            return Listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }
    }

}
