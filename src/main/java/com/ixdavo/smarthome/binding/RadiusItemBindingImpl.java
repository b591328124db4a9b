/*
 * Binds a Boolean and a String onto a three-view row: the Boolean decides whether the avatar image
 * is visible or invisible, and the String becomes the name text. Each setter stores its value in a
 * superclass field, sets a dirty bit and requests a rebind. executeBindings later snapshots and
 * clears the bits and updates only the views whose bits are set. Bit 0x1 stands for the Boolean,
 * 0x2 for the String and 0x4 for a full rebind, so invalidateAll refreshes both views.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.smarthome.widget.RadiusImageView;

public class RadiusItemBindingImpl extends RadiusItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts as all ones, but invalidateAll in the constructor replaces it with 0x4 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = null;
    }

    private RadiusItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // sViewsWithIds is null, so mapBindings fills the array by layout tag: slot 0 is the row,
        // 1 the avatar and 2 the name text. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0, (RadiusImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        avatarImage.setTag(null);
        layoutContent.setTag(null);
        nameText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    public RadiusItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both masks used in executeBindings (0x5 and 0x6), so this one bit
            // forces both views to refresh.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 10 and 18 are the generated variable ids of the show flag and the name
        if (10 == variableId) {
            setShow((Boolean) variable);
        }
        else if (18 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShow(Boolean Show) {
        this.selected = Show;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setName(String Name) {
        this.label = Name;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and zeroed under the lock, so a setter that runs on another
            // thread during binding leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean Show = this.selected;
        int AvatarImageVISIBLEAvatarImageVisibilityINVISIBLE = 0;
        String Name = this.label;
        boolean ShowBoolean = false;

        if ((dirtyFlags & 0x5L) != 0) {


                // A null Show unboxes to false, so an unset flag hides the avatar with INVISIBLE,
                // which still keeps its space in the row.
                ShowBoolean = ViewDataBinding.safeUnbox(Show);
                if ((dirtyFlags & 0x5L) != 0) {
                    if(ShowBoolean) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    if(ShowBoolean) {
                        AvatarImageVISIBLEAvatarImageVisibilityINVISIBLE = View.VISIBLE;
                    }
                    else {
                        AvatarImageVISIBLEAvatarImageVisibilityINVISIBLE = View.INVISIBLE;
                    }
        }

        if ((dirtyFlags & 0x5L) != 0) {
                this.avatarImage.setVisibility(AvatarImageVISIBLEAvatarImageVisibilityINVISIBLE);
        }
        // Example: after only setName the flags are 0x2. Since 0x2 & 0x5 is 0, visibility is left
        // alone, while 0x2 & 0x6 is 2, so the text is set.
        if ((dirtyFlags & 0x6L) != 0) {
                TextViewBindingAdapter.setText(this.nameText, Name);
        }
    }
}
