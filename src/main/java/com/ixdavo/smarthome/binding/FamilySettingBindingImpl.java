/*
 * Binds a family settings screen to a FamilySettingViewModel through the AndroidX data binding
 * runtime. The constructor finds eleven views. onFieldChange and setViewModel record what changed
 * as bits in mDirtyFlags, and executeBindings later reads and clears those bits and pushes only
 * the affected values to the views. Six view model observables are tracked as local fields 0 to 5,
 * with bits 1, 2, 4, 8, 16 and 32; bit 64 marks a new view model and bit 128 a full invalidation.
 * Every read or write of mDirtyFlags happens under the instance lock.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.switcher.SwitchBinder;
import app.binding.view.ViewBinder;
import app.binding.ConditionalCallback;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.family.viewmodel.FamilySettingViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.ItemViewBindings;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class FamilySettingBindingImpl extends FamilySettingBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression; they take slots 9 and 10 of the
     * bindings array, the recycler list and the add-family text view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view_family_member, 9);
        sViewsWithIds.put(R.id.tv_my_add_family, 10);
    }

    private final LinearLayout mRootLayout;
    /**
     * -1 sets every bit, but the constructor's invalidateAll replaces it with 128 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public FamilySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of 11 views, and the private constructor casts each slot to
        // its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FamilySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable fields that onFieldChange dispatches. The slots
        // passed here become the superclass fields used below, such as saveButton from slot 8 and
        // enableSwitch from slot 5.
        super(bindingComponent, root, 6, (Button) bindings[8], (ItemTextView) bindings[4], (ItemTextView) bindings[1], (ItemTextView) bindings[3], (ItemTextView) bindings[2], (ItemTextView) bindings[7], (RecyclerListView) bindings[9], (RelativeLayout) bindings[6], (Switch) bindings[5], (TextView) bindings[10]);
        // The layout tags used to find these views are not needed once the views are mapped, so
        // each is reset to null.
        this.saveButton.setTag(null);
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        this.fourthItem.setTag(null);
        this.fifthItem.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.switchLayout.setTag(null);
        this.enableSwitch.setTag(null);
        // Links this binding to the root view so the binding can be looked up from that view
        // later.
        this.setRootTag(root);
        // Sets bit 128 and schedules the first executeBindings, so every view gets its initial
        // value.
        this.invalidateAll();
    }

    /**
     * onFieldChange calls each on...Changed handler. An id of 0 is what an ObservableBoolean or
     * ObservableField reports when its value changes, and only that id marks the field dirty.
     * Returning true makes the runtime schedule a rebind.
     */
    private boolean onLoadingChanged(ObservableBoolean localizeddata1, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onFamilyNameChanged(ObservableField<String> localizeddata1, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onFamilyIdChanged(ObservableField<String> localizeddata1, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 4 sets bit 16 and field 3 sets bit 8. executeBindings tests masks 208 and 200 to
     * match, so the bit values, not the order of these methods, must stay paired.
     */
    private boolean onMemberCountChanged(ObservableField<String> localizeddata1, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    private boolean onOwnerChanged(ObservableBoolean localizeddata1, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    private boolean onRoleChanged(ObservableField<String> localizeddata1, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 32;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is still set, including the bits set by invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 128 alone is part of every mask executeBindings tests,
            // so every value is read again.
            mDirtyFlags = 128;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i) {
        // localFieldId is the index passed to updateRegistration in executeBindings: 0
        // defaultPending, 1 addressText, 2 houseName, 3 subAccountEnabled, 4 roomManagerText, 5
        // floorManagerText.
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((ObservableBoolean) object, i);
            case 1:
                return onFamilyNameChanged((ObservableField<String>) object, i);
            case 2:
                return onFamilyIdChanged((ObservableField<String>) object, i);
            case 3:
                return onOwnerChanged((ObservableBoolean) object, i);
            case 4:
                return onMemberCountChanged((ObservableField<String>) object, i);
            case 5:
                return onRoleChanged((ObservableField<String>) object, i);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 22 is accepted; setViewModel notifies the same id. Any other id returns
        // false to tell the caller the variable was not set.
        if (22 == variableId) {
            setViewModel((FamilySettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 64 is in every mask that reads the view model, so the next pass reads all commands and
     * observables again and registers the observables again. A null view model gives null commands
     * and null observables, and the null registrations remove the earlier listeners.
     */
    public void setViewModel(FamilySettingViewModel ViewModel) {
        this.familySettingViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int visibility;
        String memberText;
        String familyIdText;
        String roleText;
        String familyId;
        String familyName;
        boolean loading;
        // Each bit of mDirtyFlags marks an observable whose views must be rebound
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives during the
            // pass then sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals stay null unless their bit group is dirty. Each view write below is guarded
        // by the same mask as the read that filled it, so these defaults are never applied.
        ConditionalCallback addMemberLayout = null;
        ConditionalCallback familyManageLayout = null;
        ConditionalCallback changeFamilyNameLayout = null;
        ConditionalCallback roomManageLayout = null;
        ConditionalCallback transferPermissionLayout = null;
        ConditionalCallback<Boolean> enableFamilyLayout = null;
        ConditionalCallback deleteFamily = null;
        ConditionalCallback floorManageLayout = null;
        FamilySettingViewModel viewModel = this.familySettingViewModel;
        // 255 covers bits 1 through 128. When none of them is set, nothing needs reading.
        if ((dirtyFlags & 255) != 0) {
            // 192 is bit 64 or bit 128. The commands are plain fields, not observables, so they
            // are read again only when the view model changes or everything is invalidated.
            if ((dirtyFlags & 192) != 0) {
                if (viewModel != null) {
                    addMemberLayout = viewModel.addMemberCommand;
                    familyManageLayout = viewModel.infoCommand;
                    changeFamilyNameLayout = viewModel.nameCommand;
                    roomManageLayout = viewModel.roomManagerCommand;
                    transferPermissionLayout = viewModel.transferCommand;
                    enableFamilyLayout = viewModel.defaultCommand;
                    deleteFamily = viewModel.deleteCommand;
                    floorManageLayout = viewModel.floorManagerCommand;
                }
            }
            // Example: a change to defaultPending alone sets bit 1. Only this branch passes (193 =
            // 128 | 64 | 1), loading takes the new value, and the only view update is setChecked
            // at the end.
            if ((dirtyFlags & 193) != 0) {
                ObservableBoolean switched = viewModel != null ? viewModel.defaultPending : null;
                // Registering again under local field 0 moves the listener to the current view
                // model's defaultPending, or removes it when there is none.
                updateRegistration(0, switched);
                loading = switched != null ? switched.get() : false;
            } else {
                loading = false;
            }
            if ((dirtyFlags & 194) != 0) {
                ObservableField<String> OF = viewModel != null ? viewModel.addressText : null;
                updateRegistration(1, OF);
                memberText = OF != null ? OF.get() : null;
            } else {
                memberText = null;
            }
            if ((dirtyFlags & 196) != 0) {
                ObservableField<String> OF = viewModel != null ? viewModel.houseName : null;
                updateRegistration(2, OF);
                familyIdText = OF != null ? OF.get() : null;
            } else {
                familyIdText = null;
            }
            // subAccountEnabled decides both the visibility of fifthItem and switchLayout and the
            // saveButton label. True gives VISIBLE and family_manager_set_unbind; false or a
            // missing observable gives GONE and family_manager_set_delete.
            if ((dirtyFlags & 200) != 0) {
                ObservableBoolean OB = viewModel != null ? viewModel.subAccountEnabled : null;
                updateRegistration(3, OB);
                boolean r = OB != null ? OB.get() : false;
                if ((dirtyFlags & 200) != 0) {
                    if (r) {
                        dirtyFlags |= 512;
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 256;
                        dirtyFlags |= 1024;
                    }
                }
                if (r) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                if (r) {
                    familyId = this.saveButton.getResources().getString(com.ixdavo.lib.bean.R.string.family_manager_set_unbind);
                } else {
                    familyId = this.saveButton.getResources().getString(com.ixdavo.lib.bean.R.string.family_manager_set_delete);
                }
            } else {
                visibility = 0;
                familyId = null;
            }
            if ((dirtyFlags & 208) != 0) {
                ObservableField<String> OF = viewModel != null ? viewModel.roomManagerText : null;
                updateRegistration(4, OF);
                familyName = OF != null ? OF.get() : null;
            } else {
                familyName = null;
            }
            if ((dirtyFlags & 224) != 0) {
                ObservableField<String> OF = viewModel != null ? viewModel.floorManagerText : null;
                updateRegistration(5, OF);
                roleText = OF != null ? OF.get() : null;
            } else {
                roleText = null;
            }
        } else {
            visibility = 0;
            loading = false;
            familyId = memberText = familyIdText = familyName = roleText = null;
        }
        // The second half applies the values, each under the same mask that produced it.
        if ((dirtyFlags & 200) != 0) {
            TextViewBindingAdapter.setText(this.saveButton, familyId);
            this.fifthItem.setVisibility(visibility);
            this.switchLayout.setVisibility(visibility);
        }
        // Click and checked-change handlers are bound again only for a new view model or a full
        // invalidation. A null view model passes null commands to the binders.
        if ((dirtyFlags & 192) != 0) {
            ViewBinder.bindClick(this.saveButton, deleteFamily);
            ViewBinder.bindClick(this.firstItem, familyManageLayout);
            ViewBinder.bindClick(this.secondItem, changeFamilyNameLayout);
            ViewBinder.bindClick(this.thirdItem, roomManageLayout);
            ViewBinder.bindClick(this.fourthItem, floorManageLayout);
            ViewBinder.bindClick(this.fifthItem, transferPermissionLayout);
            ViewBinder.bindClick(this.switchLayout, addMemberLayout);
            SwitchBinder.bindCheckedChange(this.enableSwitch, enableFamilyLayout);
        }
        if ((dirtyFlags & 194) != 0) {
            // As right-hand text, firstItem shows addressText, secondItem houseName, thirdItem
            // roomManagerText and fourthItem floorManagerText.
            ItemViewBindings.bindRightText(this.firstItem, memberText);
        }
        if ((dirtyFlags & 196) != 0) {
            ItemViewBindings.bindRightText(this.secondItem, familyIdText);
        }
        if ((dirtyFlags & 208) != 0) {
            ItemViewBindings.bindRightText(this.thirdItem, familyName);
        }
        if ((dirtyFlags & 224) != 0) {
            ItemViewBindings.bindRightText(this.fourthItem, roleText);
        }
        if ((dirtyFlags & 193) != 0) {
            // The switch follows defaultPending. It is false when the view model or the observable
            // is null.
            CompoundButtonBindingAdapter.setChecked(this.enableSwitch, loading);
        }
    }
}
