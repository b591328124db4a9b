/*
 * Binds a LinearLayout holding a tab strip and a refreshable list, with no variables or observed
 * fields. Each binding pass only clears the pending flag.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.google.android.material.tabs.TabLayout;

public class RecyclerTabBindingImpl extends RecyclerTabBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.layout_tab, 1);
		// The two ids come from different R classes.
		sViewsWithIds.put(com.ixdavo.ifationhome.R.id.refreshListView, 2);
	}

	// non-zero while a rebind is pending
	private long mDirtyFlags = -1L;

	private final LinearLayout root;

	public RecyclerTabBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private RecyclerTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero observable slots, so onFieldChange has nothing to handle and returns false.
		super(bindingComponent, root, 0
				, (TabLayout) bindings[1]
				, (RecyclerListView) bindings[2]
		);
		this.root = (LinearLayout) bindings[0];
		this.root.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Reports any variable as accepted without storing it, since this layout binds none.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

  @Override
  protected void executeBindings() {
		synchronized(this) {
			// No view depends on data, so a pass only clears the flag that hasPendingBindings
			// reports.
			mDirtyFlags = 0;
		}
	}
}
