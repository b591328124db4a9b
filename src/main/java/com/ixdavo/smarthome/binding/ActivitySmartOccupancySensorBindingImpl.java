/*
 * Binds a SmartOccupancySensorViewModel to an activity layout, driving three text views from its
 * enabled flag, occupancy state and illumination value. A new view model arrives through
 * setViewModel, and changes to the three observables arrive through listeners that
 * updateRegistration attaches during each binding pass. Each change only sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the object lock
 * and rewrites only the views whose masks overlap them.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.airbox.view.CustomHorizontalScrollView;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.sensor.viewmodel.SmartOccupancySensorViewModel;
import com.ixdavo.smarthome.widget.chart.aachartcreator.AAChartView;

public class ActivitySmartOccupancySensorBindingImpl extends ActivitySmartOccupancySensorBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slot 0 and slots 1 to 3 of the ten-element bindings array are not listed here; those are the
	 * root and the three text views whose tags the constructor clears, and mapBindings finds them
	 * by their layout tags.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.device_info_view, 4);
		sViewsWithIds.put(R.id.tv_curve_title, 5);
		sViewsWithIds.put(R.id.tv_lux, 6);
		sViewsWithIds.put(R.id.sv_chart, 7);
		sViewsWithIds.put(R.id.aa_chart_view, 8);
		sViewsWithIds.put(R.id.ll_bottom, 9);
	}

	// pending-change bits: one per observed field and one for the view model
	private long mDirtyFlags = -1L;

	private final LinearLayout root;

	public ActivitySmartOccupancySensorBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private ActivitySmartOccupancySensorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 3 is the number of observable slots, matching local field ids 0 to 2 in
		// onFieldChange.
		super(bindingComponent, root, 3
				, (AAChartView) bindings[8]
				, (DeviceInfoView) bindings[4]
				, (LinearLayout) bindings[9]
				, (CustomHorizontalScrollView) bindings[7]
				, (TextView) bindings[5]
				, (TextView) bindings[2]
				, (TextView) bindings[6]
				, (TextView) bindings[1]
				, (TextView) bindings[3]
		);
		this.root = (LinearLayout) bindings[0];
		this.root.setTag(null);
		fifthText.setTag(null);
		secondText.setTag(null);
		fourthText.setTag(null);
		setRootTag(root);
		// Forces a first pass that fills every bound view.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x10 is the full-refresh bit, and every view mask below (0x19, 0x1a, 0x1c) contains
			// it, so this one bit refreshes all three views.
			mDirtyFlags = 16;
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
		// Only variable id 22 is applied; any other id returns false.
		if (22 == variableId) {
			setViewModel((SmartOccupancySensorViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateRegistration: 0 enabled, 1 occupancyState, 2
		// illuminationValue.
		switch (localFieldId) {
			case 0:
				return onChangeModelEnabled((ObservableBoolean) object, fieldId);
			case 1:
				return onChangeModelStatus((ObservableInt) object, fieldId);
			case 2:
				return onChangeModelCount((ObservableInt) object, fieldId);
		}
		return false;
	}

	private boolean onChangeModelEnabled(ObservableBoolean modelEnabled, int fieldId) {
		// fieldId 0 is what an observable's set() reports; returning true makes the base class
		// schedule a rebind.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeModelStatus(ObservableInt modelStatus, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeModelCount(ObservableInt modelCount, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	public void setViewModel(SmartOccupancySensorViewModel viewModel) {
		this.occupancySensorViewModel = viewModel;
		synchronized(this) {
			// 0x8 is in every view mask, so a new view model refreshes all views and moves the
			// listeners to its fields.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}

  @Override
  protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Reading and zeroing the bits in one locked step means a change that lands mid-pass
			// sets fresh bits and causes another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ObservableInt modelCount = null;
		boolean androidxDatabindingViewDataBindingSafeUnboxModelEnabled = false;
		int androidxDatabindingViewDataBindingSafeUnboxModelStatus = 0;
		int androidxDatabindingViewDataBindingSafeUnboxModelCount = 0;
		ObservableInt modelStatus = null;
		ObservableBoolean modelEnabled = null;
		String viewModelLuxAndroidxDatabindingObservableFieldGet = null;
		SmartOccupancySensorViewModel viewModel = occupancySensorViewModel;
		int viewModelCountJavaLangStringViewModelElseVie = 0;
		String viewModelHasPeopleMovePlusStatusFormatViewModelAll = null;

		if ((dirtyFlags & 0x1f) != 0) {


			if ((dirtyFlags & 0x19) != 0) {

					if (viewModel != null) {
						// read viewModel.enabled
						modelEnabled = viewModel.enabled;
					}
					// Points slot 0 at the current enabled observable, or drops the listener when
					// it is null.
					updateRegistration(0, modelEnabled);


					// With no view model or field the flag stays false, so the fifth text becomes
					// INVISIBLE, which keeps its layout space.
					if (modelEnabled != null) {
						// read viewModel.enabled.get()
						androidxDatabindingViewDataBindingSafeUnboxModelEnabled = modelEnabled.get();
					}
				if((dirtyFlags & 0x19) != 0) {
					if(androidxDatabindingViewDataBindingSafeUnboxModelEnabled) {
							dirtyFlags |= 0x40L;
					}
					else {
							dirtyFlags |= 0x20L;
					}
				}


					// viewModel.enabled.get() ? View.VISIBLE : View.INVISIBLE
					viewModelCountJavaLangStringViewModelElseVie = ((androidxDatabindingViewDataBindingSafeUnboxModelEnabled) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
			}
			// A state of 0, or a missing view model, picks not_people_move; any other value, such
			// as 1, picks has_people_move, and that string is substituted into
			// occupancy_status_format.
			if ((dirtyFlags & 0x1a) != 0) {

					if (viewModel != null) {
						// read viewModel.occupancyState
						modelStatus = viewModel.occupancyState;
					}
					updateRegistration(1, modelStatus);


					if (modelStatus != null) {
						// read viewModel.occupancyState.get()
						androidxDatabindingViewDataBindingSafeUnboxModelStatus = modelStatus.get();
					}
				if((dirtyFlags & 0x1a) != 0) {
					if(androidxDatabindingViewDataBindingSafeUnboxModelStatus == 0) {
							dirtyFlags |= 0x100L;
					}
					else {
							dirtyFlags |= 0x80L;
					}
				}


					// (viewModel.occupancyState.get() == 0) ? @string/not_people_move : @string/has_people_move
					viewModelHasPeopleMovePlusStatusFormatViewModelAll = ((androidxDatabindingViewDataBindingSafeUnboxModelStatus == 0) ? (fourthText.getResources().getString(com.ixdavo.lib.bean.R.string.not_people_move)) : (fourthText.getResources().getString(com.ixdavo.lib.bean.R.string.has_people_move)));


					// read @string/occupancy_status_format
					viewModelHasPeopleMovePlusStatusFormatViewModelAll = fourthText.getResources().getString(com.ixdavo.lib.bean.R.string.occupancy_status_format, viewModelHasPeopleMovePlusStatusFormatViewModelAll);
			}
			// The illumination is shown as its decimal string: 350 becomes "350", and a missing
			// view model shows "0".
			if ((dirtyFlags & 0x1c) != 0) {

					if (viewModel != null) {
						// read viewModel.illuminationValue
						modelCount = viewModel.illuminationValue;
					}
					updateRegistration(2, modelCount);


					if (modelCount != null) {
						// read viewModel.illuminationValue.get()
						androidxDatabindingViewDataBindingSafeUnboxModelCount = modelCount.get();
					}


					// read String.valueOf(viewModel.illuminationValue.get())
					viewModelLuxAndroidxDatabindingObservableFieldGet = String.valueOf(androidxDatabindingViewDataBindingSafeUnboxModelCount);
			}
		}
		// Views are written after all values are computed; a lone status change (0x2) leaves
		// visibility and the illumination text untouched.
		if ((dirtyFlags & 0x19) != 0) {

			this.fifthText.setVisibility(viewModelCountJavaLangStringViewModelElseVie);
		}
		if ((dirtyFlags & 0x1c) != 0) {

			TextViewBindingAdapter.setText(this.secondText, viewModelLuxAndroidxDatabindingObservableFieldGet);
		}
		if ((dirtyFlags & 0x1a) != 0) {

			TextViewBindingAdapter.setText(this.fourthText, viewModelHasPeopleMovePlusStatusFormatViewModelAll);
		}
	}
}
