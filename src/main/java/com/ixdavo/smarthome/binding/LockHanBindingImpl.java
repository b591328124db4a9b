/*
 * Keeps a lock screen's views in step with a nullable locked flag and a LockHanViewModel through
 * Android data binding. Setters and observable callbacks only OR bits into dirtyFlags under the
 * object lock and ask for a rebind. executeBindings later takes and clears those bits and touches
 * only the views whose masks match. Slot 0 watches model.lockedState and slot 1 watches
 * model.enabled, re-registered whenever the model or that field is dirty.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.lock.view.UnlockView;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockHanViewModel;
import com.ixdavo.smarthome.widget.SelectImageView;

import app.binding.view.ViewBinder;

/**
 * Binds lockState and a LockHanViewModel. Dirty bits: 1 is model.lockedState, 2 is model.enabled, 4 is
 * lockState, 8 is the model and 16 is a full refresh.
 */
public class LockHanBindingImpl extends LockHanBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Gives binding slots 5 to 8 to views found by id; mapBindings fills the other slots of its 9,
	 * with slot 0 the root.
	 */
	private static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(R.id.device_info_view, 5);
		viewIdMap.put(R.id.layout_lock, 6);
		viewIdMap.put(R.id.iv_lock, 7);
		viewIdMap.put(R.id.unlockView, 8);
	}

	private final LinearLayout rootLayout;
	/**
	 * Starts with every bit set; the private constructor's invalidateAll then replaces it with 16.
	 */
	private long dirtyFlags = -1L;

	public LockHanBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
	}

	/**
	 * Only fieldId 0, a change of the whole observable value, marks the binding dirty; other ids
	 * return false and cause no rebind.
	 */
	private boolean onSelectChanged(ObservableBoolean field, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
				return true;
			}
		}
		return false;
	}

	private boolean onLockChanged(ObservableBoolean field, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 2L;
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
			// Assigns rather than ORs, and 16 lies inside every mask read in executeBindings (20,
			// 25, 26, 27), so the next pass refreshes all bound views.
			this.dirtyFlags = 16L;
		}

		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateRegistration in executeBindings: 0 for
		// lockedState, 1 for enabled.
		switch (localFieldId) {
			case 0:
				return onSelectChanged((ObservableBoolean) object, fieldId);
			case 1:
				return onLockChanged((ObservableBoolean) object, fieldId);
			default:
				return false;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// 9 and 22 are the ids these setters pass to notifyPropertyChanged; any other id returns
		// false.
		if (9 == variableId) {
			this.setLocked((Boolean) variable);
		} else if (22 == variableId) {
			this.setModel((LockHanViewModel) variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	@Override
	public void setLocked(Boolean Locked) {
		// May be null; executeBindings unboxes null to false, which hides the lock views.
		this.lockState = Locked;
		synchronized (this) {
			dirtyFlags |= 4L;
		}
		notifyPropertyChanged(9);
		super.requestRebind();
	}

	public void setModel(LockHanViewModel Model) {
		this.lockHanViewModel = Model;
		synchronized (this) {
			this.dirtyFlags |= 8L;
		}
		this.notifyPropertyChanged(22);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Copying and clearing under the lock means a change arriving mid-pass sets fresh bits
			// for another rebind instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		Boolean Locked = this.lockState;
		LockHanViewModel model = this.lockHanViewModel;
		boolean isLockState = false;
		int devicesControlCurtainHanINT1 = 0;
		int Locked1 = 0;
		// Mask 20 is lockState or full refresh. Example: setLocked(false) sets bit 4, 20 & 4 is
		// nonzero, Locked1 becomes 8 (View.GONE); true keeps 0 (View.VISIBLE).
		if ((20L & dirtyFlags) != 0L) {
			isLockState = ViewDataBinding.safeUnbox(Locked);
			if ((20L & dirtyFlags) != 0L) {
				if (isLockState) {
					dirtyFlags |= 64L;
				} else {
					dirtyFlags |= 32L;
				}
			}
			if (!isLockState) {
				Locked1 = 8;
			}
		}
		if ((27L & dirtyFlags) != 0L) {
			boolean s = false;
			if ((25L & dirtyFlags) != 0L) {
				ObservableBoolean s1 = null;
				if (model != null) {
					s1 = model.lockedState;
				}
				// Registering null when the model is null unhooks the previous model's field, so a
				// replaced model no longer triggers slot 0.
				this.updateRegistration(0, s1);
				if (s1 != null) {
					s = s1.get();
				}
			}
			boolean enable = false;
			if ((26L & dirtyFlags) != 0L) {
				ObservableBoolean enable1 = null;
				if (model != null) {
					enable1 = model.enabled;
				}
				this.updateRegistration(1, enable1);
				if (enable1 != null) {
					enable = enable1.get();
				}
				if ((26L & dirtyFlags) != 0L) {
					if (enable) {
						dirtyFlags |= 256L;
					} else {
						dirtyFlags |= 128L;
					}
				}
				if (!enable) {
					// A disabled model hides titleText with 8; enabled leaves 0.
					devicesControlCurtainHanINT1 = 8;
				}
			}
			// From here on, isLockState holds model.lockedState, not lockState. Only applySelected
			// reads it, under mask 25, and 25 always falls inside 27.
			isLockState = s;
		}
		// Example: only model.lockedState changes, bit 1; 25 & 1 is nonzero so the button's
		// selection updates, while 26 & 1 is zero and titleText is left alone.
		if ((25L & dirtyFlags) != 0L) {
			ViewBinder.applySelected(this.unlockButton, isLockState);
		}
		if ((20L & dirtyFlags) != 0L) {
			this.lockIcon.setVisibility(Locked1);
			this.statusText.setVisibility(Locked1);
		}
		if ((26L & dirtyFlags) != 0L) {
			this.titleText.setVisibility(devicesControlCurtainHanINT1);
		}
	}

	/**
	 * @param bindingComponent 绑定组件
	 * @param root             根视图
	 * @param bindings         绑定对象
	 */
	private LockHanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 2 is the number of observable slots; array indexes follow the layout, with 5 to 8 taken
		// from viewIdMap.
		super(bindingComponent, root, 2, (DeviceInfoView) bindings[5], (SelectImageView) bindings[7], (SelectImageView) bindings[2], (ImageView) bindings[3], (ConstraintLayout) bindings[6], (TextView) bindings[1], (TextView) bindings[4], (UnlockView) bindings[8]);
		this.unlockButton.setTag(null);
		this.lockIcon.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleText.setTag(null);
		this.statusText.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}
}
