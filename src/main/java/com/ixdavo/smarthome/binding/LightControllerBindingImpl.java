/*
 * Binds a light controller screen to a view model's controlEnabled and powerVisible
 * ObservableBooleans, turning each into the visibility of one RelativeLayout. Bit 1 marks a
 * controlEnabled change (slot 0), bit 2 a powerVisible change (slot 1), bit 4 a new model and bit
 * 8 a full invalidation. executeBindings takes and clears the flags under the binding's lock and
 * re-registers each observable its mask selects. It then sets the two visibilities and, on full
 * invalidation, sets progressLeft's maximum to 254.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseLightControllerViewModel;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.light.view.LightView;
import com.ixdavo.smarthome.ui.device.light.viewmodel.LightControllerViewModel;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;

public class LightControllerBindingImpl extends LightControllerBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Slots 4 to 11 are views that carry no binding expressions and are found only by id.
	 */
	private static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(R.id.device_info_view, 4);
		viewIdMap.put(R.id.tv_light_check_tip, 5);
		viewIdMap.put(R.id.ll_light_view, 6);
		viewIdMap.put(R.id.light_view, 7);
		viewIdMap.put(R.id.iv_cut, 8);
		viewIdMap.put(R.id.iv_add, 9);
		viewIdMap.put(R.id.seekbar_color_temp, 10);
		viewIdMap.put(R.id.iv_switch, 11);
	}

	private final RelativeLayout rootLayout;
	private long dirtyFlags = -1L;

	public LightControllerBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 12 is the number of mapped views, slots 0 through 11.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
	}

	/**
	 * Handles slot 1, the powerVisible registration, by setting bit 2; only field id 0, the
	 * value-change id, counts.
	 */
	private boolean onPowerChanged(ObservableBoolean field, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 2L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Handles slot 0, the controlEnabled registration, by setting bit 1.
	 */
	private boolean onOnlineChanged(ObservableBoolean field, int fieldId) {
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
			// Bit 8 falls inside both mask 13 and mask 14, so a full invalidation refreshes both
			// layouts and both registrations.
			this.dirtyFlags = 8L;
		}

		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onOnlineChanged((ObservableBoolean) object, fieldId);
			case 1:
				return onPowerChanged((ObservableBoolean) object, fieldId);
			default:
				return false;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (22 == variableId) {
			this.setModel((LightControllerViewModel) variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	public void setModel(LightControllerViewModel Model) {
		this.lightControllerViewModel = Model;
		synchronized (this) {
			this.dirtyFlags |= 4L;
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
		BaseLightControllerViewModel model = this.lightControllerViewModel;
		// Visibility values: 0 is View.VISIBLE and 4 is View.INVISIBLE. Each starts at 0 and
		// becomes 4 when its flag is false.
		int devicesControlDeviceDatabase0 = 0;
		int devicesControlDeviceDatabase = 0;
		if ((15L & dirtyFlags) != 0L) {
			ObservableBoolean powerVisible = null;
			// 13 is bits 1, 4 and 8. Example: a powerVisible-only change gives flags 2, 2 & 13 is
			// 0, and rangeLayout2 keeps its visibility.
			if ((13L & dirtyFlags) != 0L) {
				ObservableBoolean controlEnabled = null;
				if (model != null) {
					controlEnabled = model.controlEnabled;
				}
				this.updateRegistration(0, controlEnabled);
				boolean controlEnabled1 = false;
				if (controlEnabled != null) {
					controlEnabled1 = controlEnabled.get();
				}
				if ((13L & dirtyFlags) != 0L) {
					if (controlEnabled1) {
						dirtyFlags |= 128L;
					} else {
						dirtyFlags |= 64L;
					}
				}
				// A false value, or a missing model or observable, makes rangeLayout2 invisible
				// while still keeping its space in the layout.
				if (!controlEnabled1) {
					devicesControlDeviceDatabase = 4;
				}
			}
			// 14 is bits 2, 4 and 8, so this block runs on a powerVisible change, a new model or a
			// full invalidation.
			if ((14L & dirtyFlags) != 0L) {
				if (model != null) {
					powerVisible = model.powerVisible;
				}
				this.updateRegistration(1, powerVisible);
				boolean powerVisible1 = false;
				if (powerVisible != null) {
					powerVisible1 = powerVisible.get();
				}
				if ((14L & dirtyFlags) != 0L) {
					if (powerVisible1) {
						dirtyFlags |= 32L;
					} else {
						dirtyFlags |= 16L;
					}
				}
				if (!powerVisible1) {
					devicesControlDeviceDatabase0 = 4;
				}
			}
		}
		if ((14L & dirtyFlags) != 0L) {
			this.rangeLayout1.setVisibility(devicesControlDeviceDatabase0);
		}
		if ((13L & dirtyFlags) != 0L) {
			this.rangeLayout2.setVisibility(devicesControlDeviceDatabase);
		}
		if ((8L & dirtyFlags) != 0L) {
			ProgressView.applyMax(this.progressLeft, 254);
		}
	}

	private LightControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The local field count of 2 matches slots 0 and 1 in onFieldChange; each bindings slot is
		// cast in the order the superclass parameters expect.
		super(bindingComponent, root, 2, (DeviceInfoView) bindings[4], (ImageView) bindings[9], (ImageView) bindings[8], (SelectImageView) bindings[11], (RelativeLayout) bindings[1], (RelativeLayout) bindings[3], (LightView) bindings[7], (LinearLayout) bindings[6], (ProgressView) bindings[2], (ProgressView) bindings[10], (TextView) bindings[5]);
		this.rangeLayout1.setTag(null);
		this.rangeLayout2.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.progressLeft.setTag(null);
		this.setRootTag(root);
		// Queues the first rebind with bit 8, which evaluates both visibilities and sets the
		// progress maximum.
		this.invalidateAll();
	}
}
