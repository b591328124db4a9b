/*
 * Binds a TripleDevManagerViewModel to a device-management layout and shows its highTempProtect
 * value as formatted text in one text view. Setting the view model, or a change to that
 * ObservableInt, sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears
 * the bits under the lock, re-registers the listener and rewrites the text. The other views are
 * only located and handed to the base class.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.triple.viewmodel.TripleDevManagerViewModel;
import com.ixdavo.smarthome.widget.SwitchButton;

public class TripleDevManagerBindingImpl extends TripleDevManagerBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.layout_low_temp_save, 2);
		sViewsWithIds.put(R.id.tv_low_temp_save, 3);
		sViewsWithIds.put(R.id.sb_low_temp_save, 4);
		sViewsWithIds.put(R.id.layout_outdoor_temp, 5);
		sViewsWithIds.put(R.id.tv_item_name, 6);
		sViewsWithIds.put(R.id.iv_right, 7);
	}

	// pending-change bits: one for the observed field and one for the view model
	private long mDirtyFlags = -1L;

	private final LinearLayout root;

	public TripleDevManagerBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private TripleDevManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the single observable slot; highTempProtect uses local field id 0.
		super(bindingComponent, root, 1
				, (ImageView) bindings[7]
				, (ConstraintLayout) bindings[2]
				, (ConstraintLayout) bindings[5]
				, (SwitchButton) bindings[4]
				, (TextView) bindings[6]
				, (TextView) bindings[3]
				, (TextView) bindings[1]
		);
		this.root = (LinearLayout) bindings[0];
		this.root.setTag(null);
		thirdText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x4 is the full-refresh bit. Together with 0x1 (field changed) and 0x2 (view model
			// replaced) it forms the 0x7 mask, so any of the three rewrites the text.
			mDirtyFlags = 4;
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
		boolean variableSet = true;
		// Only variable id 22 is applied; other ids return false.
		if (22 == variableId) {
			setViewModel((TripleDevManagerViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeModelTemp((ObservableInt) object, fieldId);
		}
		return false;
	}

	private boolean onChangeModelTemp(ObservableInt modelTemp, int fieldId) {
		// Only fieldId 0, the whole-value change that set() reports, marks the text dirty.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	public void setViewModel(TripleDevManagerViewModel viewModel) {
		this.tripleDevManagerViewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}

  @Override
  protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ObservableInt modelTemp = null;
		int androidxDatabindingViewDataBindingSafeUnboxModelTemp = 0;
		String viewModelMAndroidxDatabindingObservaJavaLangStringViewModelMAndro = null;
		TripleDevManagerViewModel viewModel = tripleDevManagerViewModel;

		// All three bits lead to the same work, so one mask covers both the value read and the
		// view write.
		if ((dirtyFlags & 0x7) != 0) {


				if (viewModel != null) {
					// read viewModel.highTempProtect
					modelTemp = viewModel.highTempProtect;
				}
				// Keeps slot 0 listening to the current highTempProtect, or unregisters the
				// listener when the view model or field is null.
				updateRegistration(0, modelTemp);


				// A missing view model or field leaves the value at 0, so the text shows 0 through
				// trinity_temp_value_unit. A value of 45 is passed as that format's integer
				// argument.
				if (modelTemp != null) {
					// read viewModel.highTempProtect.get()
					androidxDatabindingViewDataBindingSafeUnboxModelTemp = modelTemp.get();
				}


				// read @string/trinity_temp_value_unit
				viewModelMAndroidxDatabindingObservaJavaLangStringViewModelMAndro = thirdText.getResources().getString(com.ixdavo.lib.bean.R.string.trinity_temp_value_unit, androidxDatabindingViewDataBindingSafeUnboxModelTemp);
		}
		if ((dirtyFlags & 0x7) != 0) {

			TextViewBindingAdapter.setText(this.thirdText, viewModelMAndroidxDatabindingObservaJavaLangStringViewModelMAndro);
		}
	}
}
