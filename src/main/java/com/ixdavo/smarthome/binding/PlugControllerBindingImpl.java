/*
 * Drives a plug control screen from a PlugControllerViewModel that exposes twelve observable
 * fields (ObservableBoolean or ObservableField<String>). Each observable is registered under a
 * local id from 0 to 11. When one changes, onFieldChange routes it to a handler that sets that
 * id's bit in mDirtyFlags. Setting the model sets bit 4096, and invalidateAll sets bit 8192.
 * executeBindings takes and clears the flags under the lock, re-reads only the observables whose
 * bit, or either of those two bits, is set, and re-registers their listeners. It then writes
 * visibility, selection, checked state or text into the matching views. All flag access goes
 * through the instance lock.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

import app.binding.view.ViewBinder;

public class PlugControllerBindingImpl extends PlugControllerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 14 to 21 of the mapped array. Slots 0 to 13 are filled by
        // mapBindings from views the layout tags for binding, which is why the array size is 22.
        sViewsWithIds.put(R.id.device_info_view, 14);
        sViewsWithIds.put(R.id.shadow_view, 15);
        sViewsWithIds.put(R.id.iv_plug, 16);
        sViewsWithIds.put(R.id.tv_count_time, 17);
        sViewsWithIds.put(R.id.ll_func, 18);
        sViewsWithIds.put(R.id.tv_electricity, 19);
        sViewsWithIds.put(R.id.tv_power, 20);
        sViewsWithIds.put(R.id.tv_break_memory, 21);
    }

    // views
    private final RelativeLayout mRelativeRoot;
    /**
     * The root and these five views are kept here rather than in the parent class. They are
     * written only from executeBindings, except mRelativeRoot, which is never written after its
     * tag is cleared.
     */
    private final RelativeLayout mRelativeTimer;
    private final com.ixdavo.smarthome.widget.SelectImageView mSelectPlug;
    private final com.ixdavo.smarthome.widget.SelectImageView mSelectSwitch;
    private final RelativeLayout mLayoutLeft;
    private final RelativeLayout mLayoutRight;
    /**
     * Bit layout: bits 0 to 11 (1 to 2048) belong to local field ids 0 to 11, bit 12 (4096) means
     * a new model was set, and bit 13 (8192) means invalidateAll. Starting at -1 forces a full
     * pass before the constructor narrows it.
     */
    private long mDirtyFlags = -1L;

    public PlugControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private PlugControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of local observable ids that updateRegistration may use below. It must
        // match the id range handled in onFieldChange.
        super(bindingComponent, root, 12
                , (com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView) bindings[14]
                , (android.widget.ImageView) bindings[16]
                , (com.ixdavo.smarthome.widget.SelectImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (com.ixdavo.smarthome.widget.shadow.ShadowView) bindings[15]
                , (com.ixdavo.smarthome.widget.SwitchButton) bindings[12]
                , (android.widget.TextView) bindings[21]
                , (com.ixdavo.smarthome.widget.CountTimeTextView) bindings[17]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[10]
        );
        // Clearing the binding tags on every bound view, the root included, and then calling
        // setRootTag makes this binding the one tied to the root view.
        this.selectImageView.setTag(null);
        this.layoutOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.layoutFour.setTag(null);
        this.layoutFive.setTag(null);
        this.mRelativeRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRelativeRoot.setTag(null);
        this.mRelativeTimer = (android.widget.RelativeLayout) bindings[11];
        this.mRelativeTimer.setTag(null);
        this.mSelectPlug = (com.ixdavo.smarthome.widget.SelectImageView) bindings[2];
        this.mSelectPlug.setTag(null);
        this.mSelectSwitch = (com.ixdavo.smarthome.widget.SelectImageView) bindings[4];
        this.mSelectSwitch.setTag(null);
        this.mLayoutLeft = (android.widget.RelativeLayout) bindings[7];
        this.mLayoutLeft.setTag(null);
        this.mLayoutRight = (android.widget.RelativeLayout) bindings[9];
        this.mLayoutRight.setTag(null);
        this.switchButton.setTag(null);
        this.textTwo.setTag(null);
        this.textFour.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Every per-field mask in executeBindings includes 0x2000 (8192), so this one bit
            // makes the next pass re-read every observable and rewrite every bound view.
            mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration for that observable, so the cast here
        // must match the type registered under that id. Ids outside 0 to 11 are reported as
        // unhandled.
        switch (localFieldId) {
            case 0:
                return onPlugSwitchChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onTimerVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onLinkVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onSwitchStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onSettingsStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5:
                return onPowerVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onLockChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7:
                return onSwitchChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8:
                return onTitleChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 9:
                return onSelectedStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10:
                return onCountVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11:
                return onTextChanged((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Every handler below follows this pattern with bit 1 << localFieldId, from 1 for id 0 up to
     * 2048 for id 11. Only a change reported with field id 0, the whole-value notification, marks
     * the bit; any other field id returns false.
     */
    private boolean onPlugSwitchChanged(androidx.databinding.ObservableBoolean m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTimerVisibleChanged(androidx.databinding.ObservableBoolean m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLinkVisibleChanged(androidx.databinding.ObservableBoolean m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSwitchStateChanged(androidx.databinding.ObservableBoolean m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onSettingsStateChanged(androidx.databinding.ObservableBoolean m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onPowerVisibleChanged(androidx.databinding.ObservableBoolean m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onLockChanged(androidx.databinding.ObservableBoolean m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onSwitchChecked(androidx.databinding.ObservableBoolean m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(androidx.databinding.ObservableField<String> m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectedStateChanged(androidx.databinding.ObservableBoolean m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountVisibleChanged(androidx.databinding.ObservableBoolean m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    private boolean onTextChanged(androidx.databinding.ObservableField<String> m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setModel((com.ixdavo.smarthome.ui.device.plug.viewmodel.PlugControllerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.ixdavo.smarthome.ui.device.plug.viewmodel.PlugControllerViewModel Model) {
        // The reference is assigned before the flag is set, so the rebind triggered below reads
        // the new model.
        this.viewModel = Model;
        synchronized (this) {
            // Bit 4096 appears in every per-field mask, so swapping the model re-reads all twelve
            // observables. This also moves each listener registration to the new model's fields.
            mDirtyFlags |= 4096L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed together under the lock. A change that arrives during
        // this pass sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixdavo.smarthome.ui.device.plug.viewmodel.PlugControllerViewModel model = this.viewModel;
        String modelTextValue = null;
        String modelTitleValue = null;
        // These defaults are used only when their block is skipped, and in that case the view
        // write guarded by the same mask is skipped too. So the 0 here, which equals View.VISIBLE,
        // never reaches a view.
        int plugSwitchVisibility = 0;
        int timerVisibility = 0;
        int linkVisibility = 0;
        int powerVisibility = 0;
        int lockVisibility = 0;
        int countVisibility = 0;
        boolean switchStateValue = false;
        boolean settingsStateValue = false;
        boolean switchCheckedValue = false;
        boolean selectedStateValue = false;

        // 0x3fff covers bits 0 to 13, so this is true whenever any field, the model or
        // invalidateAll is dirty.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // 0x3001 is bit 0 (relayOn changed) plus 4096 (model set) plus 8192 (invalidateAll).
            // For example, after setModel the flags are 4096, and 4096 & 0x3001 is nonzero, so
            // this block runs.
            if ((dirtyFlags & 0x3001L) != 0) {
                ObservableBoolean model$PlugSwitch = null;
                if (model != null) {
                    model$PlugSwitch = model.relayOn;
                }
                // Registers the listener for id 0 on this observable and drops any earlier one.
                // With a null model it passes null, which leaves no listener for that id.
                updateRegistration(0, model$PlugSwitch);
                boolean modelPlugSwitchValue = false;
                if (model$PlugSwitch != null) {
                    modelPlugSwitchValue = model$PlugSwitch.get();
                }
                if ((dirtyFlags & 0x3001L) != 0) {
                    if (modelPlugSwitchValue) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // With a null model or a null field the value stays false, so the left and right
                // layouts become GONE.
                plugSwitchVisibility = modelPlugSwitchValue ? View.VISIBLE : View.GONE;
            }

            // switchAttrValid decides layoutOne's visibility, written under the same mask 0x3002
            // further down.
            if ((dirtyFlags & 0x3002L) != 0) {
                ObservableBoolean model$TimerVisible = null;
                if (model != null) {
                    model$TimerVisible = model.switchAttrValid;
                }
                updateRegistration(1, model$TimerVisible);
                boolean modelTimerVisibleValue = false;
                if (model$TimerVisible != null) {
                    modelTimerVisibleValue = model$TimerVisible.get();
                }
                if ((dirtyFlags & 0x3002L) != 0) {
                    if (modelTimerVisibleValue) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                timerVisibility = modelTimerVisibleValue ? View.VISIBLE : View.GONE;
            }

            // energyEnabled decides mRelativeTimer's visibility, written under mask 0x3004.
            if ((dirtyFlags & 0x3004L) != 0) {
                ObservableBoolean model$LinkVisible = null;
                if (model != null) {
                    model$LinkVisible = model.energyEnabled;
                }
                updateRegistration(2, model$LinkVisible);
                boolean modelLinkVisibleValue = false;
                if (model$LinkVisible != null) {
                    modelLinkVisibleValue = model$LinkVisible.get();
                }
                if ((dirtyFlags & 0x3004L) != 0) {
                    if (modelLinkVisibleValue) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                linkVisibility = modelLinkVisibleValue ? View.VISIBLE : View.GONE;
            }

            // switchOn becomes mSelectSwitch's selected state. With no model it is false.
            if ((dirtyFlags & 0x3008L) != 0) {
                ObservableBoolean model$SwitchState = null;
                if (model != null) {
                    model$SwitchState = model.switchOn;
                }
                updateRegistration(3, model$SwitchState);
                if (model$SwitchState != null) {
                    switchStateValue = model$SwitchState.get();
                }
            }

            // statusValid is applied to selectImageView through ViewBinder.applySelected rather
            // than setSelected.
            if ((dirtyFlags & 0x3010L) != 0) {
                ObservableBoolean model$SettingsState = null;
                if (model != null) {
                    model$SettingsState = model.statusValid;
                }
                updateRegistration(4, model$SettingsState);
                if (model$SettingsState != null) {
                    settingsStateValue = model$SettingsState.get();
                }
            }

            // meterValid decides layoutFour's visibility, written under mask 0x3020.
            if ((dirtyFlags & 0x3020L) != 0) {
                ObservableBoolean model$PowerVisible = null;
                if (model != null) {
                    model$PowerVisible = model.meterValid;
                }
                updateRegistration(5, model$PowerVisible);
                boolean modelPowerVisibleValue = false;
                if (model$PowerVisible != null) {
                    modelPowerVisibleValue = model$PowerVisible.get();
                }
                if ((dirtyFlags & 0x3020L) != 0) {
                    if (modelPowerVisibleValue) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                powerVisibility = modelPowerVisibleValue ? View.VISIBLE : View.GONE;
            }

            // indicatorAttrValid decides layoutFive's visibility, written under mask 0x3040.
            if ((dirtyFlags & 0x3040L) != 0) {
                ObservableBoolean model$LockVisible = null;
                if (model != null) {
                    model$LockVisible = model.indicatorAttrValid;
                }
                updateRegistration(6, model$LockVisible);
                boolean modelLockVisibleValue = false;
                if (model$LockVisible != null) {
                    modelLockVisibleValue = model$LockVisible.get();
                }
                if ((dirtyFlags & 0x3040L) != 0) {
                    if (modelLockVisibleValue) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                lockVisibility = modelLockVisibleValue ? View.VISIBLE : View.GONE;
            }

            // indicatorOn is passed to SwitchButton.bindChecked for switchButton.
            if ((dirtyFlags & 0x3080L) != 0) {
                ObservableBoolean model$SwitchChecked = null;
                if (model != null) {
                    model$SwitchChecked = model.indicatorOn;
                }
                updateRegistration(7, model$SwitchChecked);
                if (model$SwitchChecked != null) {
                    switchCheckedValue = model$SwitchChecked.get();
                }
            }

            // powerText feeds textFour. With no model or a null field, the text passed on is null.
            if ((dirtyFlags & 0x3100L) != 0) {
                ObservableField<String> model$Title = null;
                if (model != null) {
                    model$Title = model.powerText;
                }
                updateRegistration(8, model$Title);
                if (model$Title != null) {
                    modelTitleValue = model$Title.get();
                }
            }

            // powerOn becomes mSelectPlug's selected state.
            if ((dirtyFlags & 0x3200L) != 0) {
                ObservableBoolean model$SelectedState = null;
                if (model != null) {
                    model$SelectedState = model.powerOn;
                }
                updateRegistration(9, model$SelectedState);
                if (model$SelectedState != null) {
                    selectedStateValue = model$SelectedState.get();
                }
            }

            // relayAttrValid decides layoutTwo's visibility, written under mask 0x3400.
            if ((dirtyFlags & 0x3400L) != 0) {
                ObservableBoolean model$CountVisible = null;
                if (model != null) {
                    model$CountVisible = model.relayAttrValid;
                }
                updateRegistration(10, model$CountVisible);
                boolean modelCountVisibleValue = false;
                if (model$CountVisible != null) {
                    modelCountVisibleValue = model$CountVisible.get();
                }
                if ((dirtyFlags & 0x3400L) != 0) {
                    if (modelCountVisibleValue) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                countVisibility = modelCountVisibleValue ? View.VISIBLE : View.GONE;
            }

            // energyText feeds textTwo, with the same null handling as powerText.
            if ((dirtyFlags & 0x3800L) != 0) {
                ObservableField<String> model$Text = null;
                if (model != null) {
                    model$Text = model.energyText;
                }
                updateRegistration(11, model$Text);
                if (model$Text != null) {
                    modelTextValue = model$Text.get();
                }
            }
        }
        // Views are written only after all reads are done. Each write is guarded by the same mask
        // as the block that computed its value. For example, if only powerOn changed (flags 512),
        // only mSelectPlug is updated.
        if ((dirtyFlags & 0x3010L) != 0) {
            ViewBinder.applySelected(this.selectImageView, settingsStateValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.layoutOne.setVisibility(timerVisibility);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            this.layoutTwo.setVisibility(countVisibility);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.layoutFour.setVisibility(powerVisibility);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            this.layoutFive.setVisibility(lockVisibility);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            this.mRelativeTimer.setVisibility(linkVisibility);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            this.mSelectPlug.setSelected(selectedStateValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            this.mSelectSwitch.setSelected(switchStateValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // Both side layouts follow the single relayOn value, so they are always shown or
            // hidden together.
            this.mLayoutLeft.setVisibility(plugSwitchVisibility);
            this.mLayoutRight.setVisibility(plugSwitchVisibility);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            com.ixdavo.smarthome.widget.SwitchButton.bindChecked(this.switchButton, switchCheckedValue);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            // TextViewBindingAdapter.setText is used instead of setText directly. It can leave the
            // view alone when the new text matches what is already shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwo, modelTextValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFour, modelTitleValue);
        }
    }
}
