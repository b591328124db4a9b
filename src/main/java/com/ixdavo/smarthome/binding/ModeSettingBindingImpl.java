/*
 * Shows five ItemTextView rows whose right-hand text comes from five ObservableField<String>
 * labels on a ModeSettingViewModel. setModel sets bit 32 and invalidateAll sets 64. Each label is
 * registered as one of local fields 0 to 4 and sets bit 1, 2, 4, 8 or 16 through onFieldChange
 * when it changes. executeBindings snapshots the flags and re-registers and reads only the labels
 * whose own bit, or bit 32 or 64, is set. It then writes those texts with
 * ItemViewBindings.bindRightText.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.acpartner.viewmodel.ModeSettingViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.ItemViewBindings;

public class ModeSettingBindingImpl extends ModeSettingBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * No view is looked up by id. All six views, the root and the five rows, are located through
	 * their binding tags.
	 */
	private static final SparseIntArray viewIdMap = null;

	private final LinearLayout rootLayout;
	private long dirtyFlags = -1L;

	public ModeSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
	}

	/**
	 * Each handler reacts only to fieldId 0, a change of the stored value, and sets one bit under
	 * the lock. Other property ids return false and cause no rebind.
	 */
	private boolean onTitleChanged(ObservableField<String> field, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 2L;
				return true;
			}
		}
		return false;
	}

	private boolean onSubtitleChanged(ObservableField<String> field, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 4L;
				return true;
			}
		}
		return false;
	}

	private boolean onValueChanged(ObservableField<String> field, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 16L;
				return true;
			}
		}
		return false;
	}

	private boolean onUnitChanged(ObservableField<String> field, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 8L;
				return true;
			}
		}
		return false;
	}

	private boolean onNameChanged(ObservableField<String> field, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}

			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This assigns rather than ORs, and 64 is in every mask, so all five labels are
			// re-registered, reread and rebound.
			this.dirtyFlags = 64L;
		}

		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The slots follow the updateRegistration calls in executeBindings: 0 fanSpeedLabel, 1
		// modeLabel, 2 titleLabel, 3 windLevelLabel, 4 sleepEndLabel. Each handler's bit is the
		// one in that label's mask.
		switch (localFieldId) {
			case 0:
				return onNameChanged((ObservableField<String>) object, fieldId);
			case 1:
				return onTitleChanged((ObservableField<String>) object, fieldId);
			case 2:
				return onSubtitleChanged((ObservableField<String>) object, fieldId);
			case 3:
				return onUnitChanged((ObservableField<String>) object, fieldId);
			case 4:
				return onValueChanged((ObservableField<String>) object, fieldId);
			default:
				return false;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Id 22 is the id setModel notifies; any other id returns false.
		if (22 == variableId) {
			this.setModel((ModeSettingViewModel) variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	public void setModel(ModeSettingViewModel Model) {
		this.modeSettingViewModel = Model;
		synchronized (this) {
			// Bit 32 is in every label's mask, so a new model re-registers all five fields, or
			// unregisters them when the model is null.
			this.dirtyFlags |= 32L;
		}
		this.notifyPropertyChanged(22);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		ModeSettingViewModel model = this.modeSettingViewModel;
		String fanSpeed = null;
		String mode = null;
		String title0 = null;
		String windLevel = null;
		String sleepEnd = null;
		// 127 is all seven bits, so any dirty bit enters this block.
		if ((127L & dirtyFlags) != 0L) {
			// 97 = 64 + 32 + 1, so this label is refreshed on invalidate, on a new model or when
			// fanSpeedLabel, local field 0, changes.
			if ((97L & dirtyFlags) != 0L) {
				ObservableField<String> fanSpeedFieldField = null;
				if (model != null) {
					fanSpeedFieldField = model.fanSpeedLabel;
				}
				this.updateRegistration(0, fanSpeedFieldField);
				// A null model or field leaves the text null, and that null is what bindRightText
				// receives.
				if (fanSpeedFieldField != null) {
					fanSpeed = fanSpeedFieldField.get();
				}
			}
			// 98 = 64 + 32 + 2, which adds bit 2 for modeLabel.
			if ((98L & dirtyFlags) != 0L) {
				ObservableField<String> modeField = null;
				if (model != null) {
					modeField = model.modeLabel;
				}
				this.updateRegistration(1, modeField);
				if (modeField != null) {
					mode = modeField.get();
				}
			}
			// 100 = 64 + 32 + 4, which adds bit 4 for titleLabel.
			if ((100L & dirtyFlags) != 0L) {
				ObservableField<String> titleObservableField = null;
				if (model != null) {
					titleObservableField = model.titleLabel;
				}
				this.updateRegistration(2, titleObservableField);
				if (titleObservableField != null) {
					title0 = titleObservableField.get();
				}
			}
			// 104 = 64 + 32 + 8, which adds bit 8 for windLevelLabel.
			if ((104L & dirtyFlags) != 0L) {
				ObservableField<String> windLevelField = null;
				if (model != null) {
					windLevelField = model.windLevelLabel;
				}
				this.updateRegistration(3, windLevelField);
				if (windLevelField != null) {
					windLevel = windLevelField.get();
				}
			}
			// 112 = 64 + 32 + 16, which adds bit 16 for sleepEndLabel.
			if ((112L & dirtyFlags) != 0L) {
				ObservableField<String> sleepEndFieldField = null;
				if (model != null) {
					sleepEndFieldField = model.sleepEndLabel;
				}
				this.updateRegistration(4, sleepEndFieldField);
				if (sleepEndFieldField != null) {
					sleepEnd = sleepEndFieldField.get();
				}
			}
		}
		// Each row is written under the same mask as its read above, so a row is touched only when
		// its text was just recomputed. Example: windLevelLabel changes, flags become 8, and only
		// 104 & 8 is nonzero, so only itemMode4 is rebound.
		if ((98L & dirtyFlags) != 0L) {
			ItemViewBindings.bindRightText(this.itemMode1, mode);
		}
		if ((100L & dirtyFlags) != 0L) {
			ItemViewBindings.bindRightText(this.itemMode2, title0);
		}
		if ((112L & dirtyFlags) != 0L) {
			ItemViewBindings.bindRightText(this.itemMode3, sleepEnd);
		}
		if ((104L & dirtyFlags) != 0L) {
			ItemViewBindings.bindRightText(this.itemMode4, windLevel);
		}
		if ((97L & dirtyFlags) != 0L) {
			ItemViewBindings.bindRightText(this.itemMode5, fanSpeed);
		}
	}

	private ModeSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 5 is the number of observable local fields, one per label.
		super(bindingComponent, root, 5, (ItemTextView) bindings[2], (ItemTextView) bindings[1], (ItemTextView) bindings[5], (ItemTextView) bindings[4], (ItemTextView) bindings[3]);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.itemMode1.setTag(null);
		this.itemMode2.setTag(null);
		this.itemMode3.setTag(null);
		this.itemMode4.setTag(null);
		this.itemMode5.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}
}
