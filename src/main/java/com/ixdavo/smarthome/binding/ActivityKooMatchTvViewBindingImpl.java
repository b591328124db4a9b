/*
 * Binds a KooNoStateViewModel to a TV matching screen by registering three observables from the
 * view model in slots 0 to 2: learnedMap, statusMode and keyList. Each change sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and rereads
 * only the values the set bits affect. It then pushes the key list and map into the button and
 * status views, sets their tags, and shows or hides the root layout by status mode.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.ImageTextImageView;
import com.ixdavo.smarthome.widget.ImageStatusTextView;
import com.kookong.app.data.IrData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Dirty bits are 1 for learnedMap, 2 for statusMode, 4 for keyList, 8 for a new view model and 16
 * for a full invalidation. The masks in executeBindings are sums of these, e.g. 29 = 16+8+4+1.
 */
public class ActivityKooMatchTvViewBindingImpl extends ActivityKooMatchTvViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to
     * 16; hasPendingBindings is true in both states.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public ActivityKooMatchTvViewBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings collects 9 views from the inflated tree into an array with the root at index
        // 0, and the private constructor below unpacks it.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Called for registration slot 2, which executeBindings ties to keyList; only field id 0 marks
     * bit 4, and any other id is ignored and returns false.
     */
    private boolean onChangeKeys(ObservableField<ArrayList<IrData.IrKey>> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the view model's statusMode despite this method's name; a change sets bit 2,
     * which only the 26 mask (visibility) tests.
     */
    private boolean onChangeIndex(ObservableInt observableInt, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds learnedMap; a change sets bit 1, which is in mask 29 only, so the key views
     * refresh but statusView6 and visibility do not.
     */
    private boolean onChangeMap(ObservableField<HashMap<String, Integer>> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Assigning 16 replaces any pending bits; 16 is in every mask tested later, so all views
        // are rebound, including the tags that only a full invalidation sets.
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Dispatches by the slot number given to updateRegistration in executeBindings; the casts
        // assume each slot keeps the observable type registered there.
        switch (i) {
            case 0:
                return onChangeMap((ObservableField) obj, i2);
            case 1:
                return onChangeIndex((ObservableInt) obj, i2);
            case 2:
                return onChangeKeys((ObservableField) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean z = true;
        // Only variable id 22 is accepted, the same id setViewModel announces through
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (22 == i) {
            setViewModel((KooNoStateViewModel) obj);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setViewModel(KooNoStateViewModel kooNoStateViewModel) {
        // The field is assigned before bit 8 is set, so the rebind that follows reads the new view
        // model; a null view model is accepted and yields null lists and status 0.
        this.viewModel = kooNoStateViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        long j2;
        HashMap hashMap;
        ArrayList<IrData.IrKey> arrayList;
        // 1 when the status mode is 2, otherwise 0
        int statusFlag = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives during binding
            // sets fresh bits for another pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        KooNoStateViewModel kooNoStateViewModel = this.viewModel;
        // Example: after only setViewModel, j is 8, which passes masks 31, 29, 26 and 28 but not
        // 16, so every view updates except the tags. After only a statusMode change, j is 2, so
        // only the visibility step runs.
        if ((31 & j) != 0) {
            if ((29 & j) != 0) {
                ObservableField<HashMap<String, Integer>> observableField = null;
                ObservableField<ArrayList<IrData.IrKey>> observableField2 = null;
                if (kooNoStateViewModel != null) {
                    observableField = kooNoStateViewModel.learnedMap;
                    observableField2 = kooNoStateViewModel.keyList;
                }
                // Registering again on each pass moves the listeners onto the current view model's
                // observables; a null observable leaves nothing registered in that slot.
                updateRegistration(0, observableField);
                updateRegistration(2, observableField2);
                hashMap = observableField != null ? (HashMap) observableField.get() : null;
                arrayList = observableField2 != null ? (ArrayList) observableField2.get() : null;
            } else {
                hashMap = null;
                arrayList = null;
            }
            if ((26 & j) != 0) {
                ObservableInt observableInt = null;
                if (kooNoStateViewModel != null) {
                    observableInt = kooNoStateViewModel.statusMode;
                }
                updateRegistration(1, observableInt);
                // A missing view model or statusMode counts as status 0, so statusFlag stays 0.
                int i = observableInt != null ? observableInt.get() : 0;
                boolean z = i == 2;
                if (z) {
                    statusFlag = 1;
                }
                if ((26 & j) != 0) {
                    if (z) {
                        j2 = j | 64;
                    } else {
                        j2 = j | 32;
                    }
                } else {
                    j2 = j;
                }
            } else {
                j2 = j;
            }
        } else {
            hashMap = null;
            j2 = j;
            arrayList = null;
        }
        if ((29 & j2) != 0) {
            // Each status view receives its own number, the same one it is tagged with below,
            // along with the shared key list and map.
            ImageTextImageView.updateButtons(this.imageTextView, 50, 51, arrayList, hashMap);
            ImageStatusTextView.updateIrKeySelection(this.statusView1, 116, arrayList, hashMap);
            ImageStatusTextView.updateIrKeySelection(this.statusView2, 136, arrayList, hashMap);
            ImageStatusTextView.updateIrKeySelection(this.statusView3, 45, arrayList, hashMap);
            ImageStatusTextView.updateIrKeySelection(this.statusView4, 106, arrayList, hashMap);
            ImageStatusTextView.updateIrKeySelection(this.statusView5, 42, arrayList, hashMap);
            ImageStatusTextView.updateIrKeySelection(this.statusView7, 111, arrayList, hashMap);
        }
        // Tags are constants independent of the view model, so they are set only on a full
        // invalidation.
        if ((j2 & 16) != 0) {
            this.statusView1.setTag(116);
            this.statusView2.setTag(136);
            this.statusView3.setTag(45);
            this.statusView4.setTag(106);
            this.statusView5.setTag(42);
            this.statusView6.setTag(1);
            this.statusView7.setTag(111);
        }
        if ((j2 & 28) != 0) {
            // statusView6 is refreshed from the key list alone with a null map, so a learnedMap
            // change (bit 1) does not reach it.
            ImageStatusTextView.updateIrKeySelection(this.statusView6, 1, arrayList, null);
        }
        if ((j2 & 26) != 0) {
            // statusFlag is 1 only when statusMode is 2, and setViewVisible receives that flag for
            // the root layout.
            IrBaseViewModel.setViewVisible(this.rootLayout, statusFlag);
        }
    }

    private ActivityKooMatchTvViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The array indexes follow the layout's view order, not the super constructor's parameter
        // order; the 3 is the number of observable slots handled by onFieldChange.
        super(dataBindingComponent, view, 3, (ImageTextImageView) objArr[5], (ImageStatusTextView) objArr[8], (ImageStatusTextView) objArr[2], (ImageStatusTextView) objArr[7], (ImageStatusTextView) objArr[4], (ImageStatusTextView) objArr[6], (ImageStatusTextView) objArr[1], (ImageStatusTextView) objArr[3]);
        // Clearing tags removes the binding tags the layout placed on these views; the constant
        // tags are applied later in executeBindings.
        this.imageTextView.setTag(null);
        this.statusView1.setTag(null);
        this.statusView2.setTag(null);
        this.statusView3.setTag(null);
        this.statusView4.setTag(null);
        this.statusView5.setTag(null);
        this.statusView6.setTag(null);
        this.statusView7.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Ends with invalidateAll, so the first pass binds every view, with a null view model
        // until setViewModel is called.
        invalidateAll();
    }
}
