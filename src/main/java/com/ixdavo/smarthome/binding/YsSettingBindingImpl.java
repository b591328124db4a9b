/*
 * Binds a settings layout to its view model, passed as variable id 22. It shows the battery row's
 * visibility and text, an upgrade-needed marker and the upgrade message. Four observables of the
 * model are tracked as local fields 0 to 3 with dirty bits 0x1 to 0x8; setting the model sets 0x10
 * and invalidateAll sets 0x20. A change to an observable reaches onFieldChange, which sets the
 * matching bit. executeBindings takes and clears the bits under the lock, then re-registers and
 * reads only the dirty sources and writes only the views they feed.
 */
package com.ixdavo.smarthome.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsSettingViewModel;
import com.ixdavo.smarthome.widget.SwitchButton;

public class YsSettingBindingImpl extends YsSettingBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slots 5 to 12 are found by id; slots 1 to 4 and the root slot 0 are not listed and are found
	 * by their layout tags.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(com.ixdavo.ifationhome.R.id.layout_device_name, 5);
		sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_device_name, 6);
		sViewsWithIds.put(com.ixdavo.ifationhome.R.id.check_switch, 7);
		sViewsWithIds.put(com.ixdavo.ifationhome.R.id.encrypt_switch, 8);
		sViewsWithIds.put(com.ixdavo.ifationhome.R.id.layout_sd_set, 9);
		sViewsWithIds.put(com.ixdavo.ifationhome.R.id.layout_check_update, 10);
		sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_version, 11);
		sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_delete, 12);
	}

	// pending-change bits: one per observed field and one for the view model
	private long mDirtyFlags = -1L;

	/**
	 * Root view from slot 0, kept here because the superclass is not given it.
	 */
	private final ConstraintLayout rootLayout;

	public YsSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Thirteen slots, 0 to 12.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
	}

	private YsSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 4 is the number of local observable fields, matching cases 0 to 3 in onFieldChange.
		super(bindingComponent, root, 4
				, (SwitchButton) bindings[7]
				, (SwitchButton) bindings[8]
				, (LinearLayout) bindings[10]
				, (LinearLayout) bindings[1]
				, (LinearLayout) bindings[5]
				, (LinearLayout) bindings[9]
				, (TextView) bindings[12]
				, (TextView) bindings[2]
				, (TextView) bindings[6]
				, (TextView) bindings[3]
				, (TextView) bindings[4]
				, (TextView) bindings[11]
		);
		// These four views and the root are the tagged ones; their binding tags are cleared once
		// mapping has found them.
		secondLayout.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		secondText.setTag(null);
		fourthText.setTag(null);
		fifthText.setTag(null);
		setRootTag(root);
		// With the flags also starting at -1, the first executeBindings runs every branch.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 32 is 0x20, and every mask in executeBindings includes it, so the next pass reads
			// all four observables and writes every bound view.
			mDirtyFlags = 32;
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
		if (22 == variableId) {
			setViewModel((YsSettingViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot passed to updateRegistration in executeBindings: 0
		// upgradeNeeded, 1 upgradeMessage, 2 batteryVisibility, 3 batteryText; any other slot
		// returns false.
		switch (localFieldId) {
			case 0:
				return onChangeModelEnabled((ObservableBoolean) object, fieldId);
			case 1:
				return onChangeModelTitle((ObservableField) object, fieldId);
			case 2:
				return onChangeModelMode((ObservableInt) object, fieldId);
			case 3:
				return onChangeModelName((ObservableField) object, fieldId);
		}
		return false;
	}

	private boolean onChangeModelEnabled(ObservableBoolean modelEnabled, int fieldId) {
		// fieldId 0 is the id an observable sends when its whole value changes; returning true
		// makes the binding schedule a rebind, while other ids are ignored.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeModelTitle(ObservableField<String> modelTitle, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeModelMode(ObservableInt modelMode, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeModelName(ObservableField<String> modelName, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	public void setViewModel(YsSettingViewModel viewModel) {
		// Sets 0x10, which every branch mask includes, so the rebind rereads all four values from
		// the new model and moves each registration to its observables.
		this.ysSettingViewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x10L;
		}
		// Tells listeners of this binding that variable 22 changed.
		notifyPropertyChanged(22);
		super.requestRebind();
	}

  @Override
  protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copying and clearing under the lock means a change arriving during the pass sets a
			// fresh bit and leads to another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int enabledVisibility = 0;
		ObservableInt modelMode = null;
		boolean androidxDatabindingViewDataBindingSafeUnboxModelEnabled = false;
		String viewModelTitleAndroidxDatabindingObserva = null;
		YsSettingViewModel viewModel = ysSettingViewModel;
		int androidxDatabindingViewDataBindingSafeUnboxModelMode = 0;
		boolean textUtilsIsEmptyViewModelTitle = false;
		ObservableField<String> modelName = null;
		ObservableField<String> modelTitle = null;
		ObservableBoolean modelEnabled = null;
		int titleVisibility = 0;
		String viewModelNameAndroidxDatabindingObservable = null;

		// 0x3f is all six bits; when none is set no observable is read, and every view write below
		// is skipped.
		if ((dirtyFlags & 0x3f) != 0) {


			// 0x31 is upgradeNeeded changed, the model replaced, or invalidate all.
			if ((dirtyFlags & 0x31) != 0) {

					if (viewModel != null) {
						// read viewModel.upgradeNeeded
						modelEnabled = viewModel.upgradeNeeded;
					}
					// Registering slot 0 to the observable just read makes later changes of it,
					// and not of an earlier model's field, reach onFieldChange.
					updateRegistration(0, modelEnabled);


					if (modelEnabled != null) {
						// read viewModel.upgradeNeeded.get()
						androidxDatabindingViewDataBindingSafeUnboxModelEnabled = modelEnabled.get();
					}
				// These branch bits go into the local copy only, so they never reach mDirtyFlags.
				if((dirtyFlags & 0x31) != 0) {
					if(androidxDatabindingViewDataBindingSafeUnboxModelEnabled) {
							dirtyFlags |= 0x200L;
					}
					else {
							dirtyFlags |= 0x100L;
					}
				}


					// viewModel.upgradeNeeded.get() ? View.VISIBLE : View.GONE
					enabledVisibility = ((androidxDatabindingViewDataBindingSafeUnboxModelEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
			}
			// 0x32 covers upgradeMessage changes plus the model and invalidate bits; a null model
			// or field leaves the text null, which TextUtils.isEmpty treats as empty.
			if ((dirtyFlags & 0x32) != 0) {

					if (viewModel != null) {
						// read viewModel.upgradeMessage
						modelTitle = viewModel.upgradeMessage;
					}
					updateRegistration(1, modelTitle);


					if (modelTitle != null) {
						// read viewModel.upgradeMessage.get()
						viewModelTitleAndroidxDatabindingObserva = modelTitle.get();
					}


					// read TextUtils.isEmpty(viewModel.upgradeMessage.get())
					textUtilsIsEmptyViewModelTitle = TextUtils.isEmpty(viewModelTitleAndroidxDatabindingObserva);
				if((dirtyFlags & 0x32) != 0) {
					if(textUtilsIsEmptyViewModelTitle) {
							dirtyFlags |= 0x80L;
					}
					else {
							dirtyFlags |= 0x40L;
					}
				}


					// TextUtils.isEmpty(viewModel.upgradeMessage.get()) ? View.GONE : View.VISIBLE
					titleVisibility = ((textUtilsIsEmptyViewModelTitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
			}
			// 0x34 covers batteryVisibility; with no model or field the value stays 0.
			if ((dirtyFlags & 0x34) != 0) {

					if (viewModel != null) {
						// read viewModel.batteryVisibility
						modelMode = viewModel.batteryVisibility;
					}
					updateRegistration(2, modelMode);


					if (modelMode != null) {
						// read viewModel.batteryVisibility.get()
						androidxDatabindingViewDataBindingSafeUnboxModelMode = modelMode.get();
					}
			}
			// 0x38 covers batteryText; with no model or field the text stays null.
			if ((dirtyFlags & 0x38) != 0) {

					if (viewModel != null) {
						// read viewModel.batteryText
						modelName = viewModel.batteryText;
					}
					updateRegistration(3, modelName);


					if (modelName != null) {
						// read viewModel.batteryText.get()
						viewModelNameAndroidxDatabindingObservable = modelName.get();
					}
			}
		}
		// Each view write uses the same mask as its read. For example, a batteryText change alone
		// sets 0x8, so only 0x38 matches and only secondText is written.
		if ((dirtyFlags & 0x34) != 0) {

			// The int from batteryVisibility goes straight into setVisibility; when there is no
			// model it stays 0, which is View.VISIBLE.
			this.secondLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelMode);
		}
		if ((dirtyFlags & 0x38) != 0) {

			TextViewBindingAdapter.setText(this.secondText, viewModelNameAndroidxDatabindingObservable);
		}
		if ((dirtyFlags & 0x31) != 0) {

			// upgradeNeeded true gives VISIBLE; false, or no model, gives GONE.
			this.fourthText.setVisibility(enabledVisibility);
		}
		if ((dirtyFlags & 0x32) != 0) {

			TextViewBindingAdapter.setText(this.fifthText, viewModelTitleAndroidxDatabindingObserva);
			// A null or empty message hides the view, and any text shows it.
			this.fifthText.setVisibility(titleVisibility);
		}
	}
}
