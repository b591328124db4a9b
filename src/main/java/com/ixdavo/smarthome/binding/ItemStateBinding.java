package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e;

import com.ixdavo.ifationhome.R;

/**
 * This layout has no bound variables or expressions. The binding only tracks whether the first
 * pass has run.
 */
public class ItemStateBinding extends SimpleItemBinding2 {

    private static final ViewDataBinding.j sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_item_name, 1);
        sViewsWithIds.put(R.id.tv_param, 2);
        sViewsWithIds.put(R.id.tv_state_name, 3);
        sViewsWithIds.put(R.id.iv_state, 4);
    }

    public ItemStateBinding(e bindingComponent, View view) {
        // There are five slots. Index 0 is the root itemLayout, and indices 1 to 4 come from
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.H(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean D() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void E() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        M();
    }

    @Override
    public boolean R(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean I(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change is never reported.
        return false;
    }

    @Override
    protected void m() {
        // Nothing is bound here. This pass only clears the pending flag, so D() returns false
        // afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    private ItemStateBinding(e bindingComponent, View view, Object[] boundViews) {
        super(bindingComponent, view, 0, (ImageView) boundViews[4], (LinearLayout) boundViews[0], (TextView) boundViews[1], (TextView) boundViews[2], (TextView) boundViews[3]);
        this.itemLayout.setTag(null);
        Q(view);
        // Requested last, after the root tag is cleared and the view is passed to Q.
        E();
    }
}
