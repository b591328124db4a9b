/*
 * Shows at most one of four check marks in a LinearLayout: the one whose minute value (15, 30, 45
 * or 60) equals the view model's sensorIndex. setViewModel, or a change to sensorIndex, sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings then takes and clears the flags under the
 * object's lock, re-registers on sensorIndex and sets the four ImageView visibilities. Bit 1 means
 * sensorIndex changed, bit 2 that the view model changed, and bit 4 a full invalidation.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.security.viewmodel.THSensorManagerViewModel;

public class THSensorManagerBindingImpl extends THSensorManagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;
    private final ImageView ivCheckMin15;
    private final ImageView ivCheckMin30;
    private final ImageView ivCheckMin45;
    private final ImageView ivCheckMin60;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four row layouts have ids but no expressions. They take slots 5 to 8, after the root
        // (0) and the four check images (1 to 4), for 9 slots in all.
        sViewsWithIds.put(R.id.layout_min15, 5);
        sViewsWithIds.put(R.id.layout_min30, 6);
        sViewsWithIds.put(R.id.layout_min45, 7);
        sViewsWithIds.put(R.id.layout_min60, 8);
    }

    public THSensorManagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private THSensorManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base binding there is one observable slot, which updateRegistration(0,
        // ...) uses for sensorIndex.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivCheckMin15 = (ImageView) bindings[1];
        this.ivCheckMin15.setTag(null);
        this.ivCheckMin30 = (ImageView) bindings[2];
        this.ivCheckMin30.setTag(null);
        this.ivCheckMin45 = (ImageView) bindings[3];
        this.ivCheckMin45.setTag(null);
        this.ivCheckMin60 = (ImageView) bindings[4];
        this.ivCheckMin60.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 marks a full rebind. It falls inside mask 7, so executeBindings
                // recomputes everything.
                this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((THSensorManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(THSensorManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 makes the next executeBindings read sensorIndex from the new view model and
            // move the registration to it.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long DirtyBits;
        synchronized(this) {
                // The flags are copied and cleared together under the lock. A change that arrives
                // during binding then sets a fresh bit and triggers another pass instead of being
                // lost.
                DirtyBits = this.mDirtyFlags;
                this.mDirtyFlags = 0;
        }
        ObservableInt SensorIndex = null;
        THSensorManagerViewModel ViewModel = this.mViewModel;
        boolean SensorIndexIs30 = false;
        boolean SensorIndexIs45 = false;
        boolean SensorIndexIs15 = false;
        boolean SensorIndexIs60 = false;
        int VseForGoneImageView15 = 0;
        int VseForGoneImageView30 = 0;
        int VseForGoneImageView45 = 0;
        int VseForGoneImageView60 = 0;
        // Mask 7 covers bits 1, 2 and 4, so each of the three causes leads to the same full
        // recompute.
        if ((DirtyBits & 7) != 0) {
            if (ViewModel != null) {
                SensorIndex = ViewModel.sensorIndex;
            }
            // Registers slot 0 on the current sensorIndex. With a null view model it passes null,
            // which drops any earlier listener.
            updateRegistration(0, SensorIndex);
            // With no view model or field the index reads as 0, which matches none of the four
            // values, so every check mark becomes GONE.
            int SensorIndexGet = SensorIndex != null ? SensorIndex.get() : 0;
            SensorIndexIs30 = SensorIndexGet == 30;
            SensorIndexIs45 = SensorIndexGet == 45;
            SensorIndexIs15 = SensorIndexGet == 15;
            SensorIndexIs60 = SensorIndexGet == 60;
            if ((DirtyBits & 7) != 0) {
                // Records which branch of each comparison was taken in bits 8 to 1024 of the local
                // copy. These bits are never written back to mDirtyFlags.
                DirtyBits |= SensorIndexIs30 ? 16 : 8;
            }
            if ((DirtyBits & 7) != 0) {
                DirtyBits |= SensorIndexIs45 ? 256 : 128;
            }
            if ((DirtyBits & 7) != 0) {
                DirtyBits |= SensorIndexIs15 ? 1024 : 512;
            }
            if ((DirtyBits & 7) != 0) {
                DirtyBits |= SensorIndexIs60 ? 64 : 32;
            }
            // For example, sensorIndex 45 makes only ivCheckMin45 VISIBLE, while 20 leaves all
            // four GONE.
            VseForGoneImageView15 = SensorIndexIs15 ? ImageView.VISIBLE : ImageView.GONE;
            VseForGoneImageView30 = SensorIndexIs30 ? ImageView.VISIBLE : ImageView.GONE;
            VseForGoneImageView45 = SensorIndexIs45 ? ImageView.VISIBLE : ImageView.GONE;
            VseForGoneImageView60 = SensorIndexIs60 ? ImageView.VISIBLE : ImageView.GONE;
        }
        if ((DirtyBits & 7) != 0) {
            this.ivCheckMin15.setVisibility(VseForGoneImageView15);
            this.ivCheckMin30.setVisibility(VseForGoneImageView30);
            this.ivCheckMin45.setVisibility(VseForGoneImageView45);
            this.ivCheckMin60.setVisibility(VseForGoneImageView60);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other slot returns false.
                return onIntChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onIntChanged(ObservableInt object, int fieldId) {
        switch (fieldId) {
            // Field id 0 is what an ObservableInt sends when its value is set. This sets bit 1,
            // and returning true tells the base binding to schedule a rebind.
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }
}
