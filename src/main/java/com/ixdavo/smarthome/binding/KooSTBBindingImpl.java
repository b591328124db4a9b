/*
 * Binds an IR set-top-box key layout to a KooNoStateViewModel and a KooSTBFragment. The view
 * model's learnedMap and keyList observables are registered as local fields 0 and 1. When they,
 * the view model or a full rebind is flagged, each key view is refreshed through static update
 * helpers that take a fixed number plus the current list and map. The fragment is reached through
 * one reused click listener that is set on the ten status views. On a full rebind each of those
 * views also gets its number as a tag.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooSTBFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.ImageTextImageView;
import com.ixdavo.smarthome.ui.device.ir.view.StatusTextView;
import com.ixdavo.smarthome.widget.ImageStatusTextView;
import com.kookong.app.data.IrData;

import java.util.ArrayList;
import java.util.HashMap;

public class KooSTBBindingImpl extends KooSTBBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first bind that has a fragment and reused, with only its fragment swapped on
     * later binds.
     */
    @Nullable
    private KooSTBClickListener clickListener;
    /**
     * Bits: 0x1 learnedMap, 0x2 keyList, 0x4 fragment, 0x8 view model, 0x10 full rebind. It starts
     * at -1 until the constructor's invalidateAll sets 0x10.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout layoutRoot;
    @NonNull
    public final StatusTextView statusText;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 13 and 14 of the 15-slot bindings array are found by id; slots 0–12 come from
        // views the layout tags for binding.
        sViewsWithIds.put(R.id.iv_mute1, 13);
        sViewsWithIds.put(R.id.iv_handel_shank, 14);
    }

    public KooSTBBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15,
                sIncludes, sViewsWithIds));
    }

    private KooSTBBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the listener slots for learnedMap and keyList. The
        // casts hand array slots to the base class's views in parameter order.
        super(bindingComponent, root, 2, (ImageTextImageView) bindings[5],
                (ImageTextImageView) bindings[4], (ImageStatusTextView) bindings[2],
                (ImageStatusTextView) bindings[7], (ImageView) bindings[14],
                (ImageStatusTextView) bindings[6], (ImageStatusTextView) bindings[3],
                (ImageStatusTextView) bindings[13], (ImageStatusTextView) bindings[1],
                (ImageStatusTextView) bindings[12], (ImageStatusTextView) bindings[9],
                (ImageStatusTextView) bindings[11], (ImageStatusTextView) bindings[10]);
        this.imageTextFirst.setTag(null);
        this.imageTextSecond.setTag(null);
        this.statusTextFirst.setTag(null);
        this.statusTextSecond.setTag(null);
        this.statusTextThird.setTag(null);
        this.statusTextFourth.setTag(null);
        this.statusTextSixth.setTag(null);
        this.statusTextSeventh.setTag(null);
        this.statusTextEighth.setTag(null);
        this.statusTextNinth.setTag(null);
        this.statusTextTenth.setTag(null);
        // The root and slot 8 are held by this class rather than the base class. Slot 8 is the
        // StatusTextView that gets number 42.
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.statusText = (StatusTextView) bindings[8];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the only bit tested alone, in the tag block, so the view tags are set only
            // on a full rebind.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeModelList((ObservableField<ArrayList<IrData.IrKey>>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object data) {
        boolean variableSet = true;
        // Returns false for ids other than 6 and 22.
        if (6 == variableId) { // 表示绑定的数据对象 fragment
            setFragment((KooSTBFragment) data);
        } else if (22 == variableId) { // 表示绑定的数据对象 viewModel
            setViewModel((KooNoStateViewModel) data);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable KooNoStateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 passes 0x1b and 0x1a, so a new view model re-registers both observables and
            // refreshes every key view, including the sixth.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable KooSTBFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // Bit 0x4 passes only 0x14, so a fragment change just re-sets the click listeners.
            dirtyFlags |= 0x4L;
        }
        // 当所依赖的状态发生变化时, 通知UI刷新内容
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are snapshotted and cleared under the lock, so notices arriving mid-bind
            // are kept for the next pass.
            this.dirtyFlags = 0;
        }
        final KooSTBFragment fragment = this.mFragment;
        final KooNoStateViewModel viewModel = this.mViewModel;
        ArrayList<IrData.IrKey> lists = null;
        HashMap<String, Integer> learnMap = null;
        KooSTBClickListener androidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x14L) != 0) {
            // With no fragment the listener stays null, and the later setOnClickListener calls
            // remove any earlier handler.
            if (fragment != null) {
                if (this.clickListener == null) {
                    this.clickListener = new KooSTBClickListener();
                }
                androidViewViewOnClickListener = this.clickListener.withFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            ObservableField<HashMap<String, Integer>> keyMap = null;
            ObservableField<ArrayList<IrData.IrKey>> keyList = null;
            if (viewModel != null) {
                keyMap = viewModel.learnedMap;
                keyList = viewModel.keyList;
            }
            // Both slots are re-pointed together even if only one changed. A null field
            // unregisters its slot, which happens whenever there is no view model.
            updateRegistration(0, keyMap);
            updateRegistration(1, keyList);
            if (keyMap != null) {
                learnMap = keyMap.get();
            }
            if (keyList != null) {
                lists = keyList.get();
            }
        }
        // 真正更新View控件
        if ((dirtyFlags & 0x1bL) != 0) {
            // When the view model or a field is absent, lists and learnMap are null, and the
            // helpers receive those nulls.
            ImageTextImageView.updateButtons(imageTextFirst, 43, 44, lists, learnMap);
            ImageTextImageView.updateButtons(imageTextSecond, 50, 51, lists, learnMap);
            // 更新控件
            ImageStatusTextView.updateIrKeySelection(statusTextFirst, 126, lists, learnMap);
            ImageStatusTextView.updateIrKeySelection(statusTextSecond, 116, lists, learnMap);
            ImageStatusTextView.updateIrKeySelection(statusTextThird, 45, lists, learnMap);
            ImageStatusTextView.updateIrKeySelection(statusTextFourth, 106, lists, learnMap);
            ImageStatusTextView.updateIrKeySelection(statusTextSeventh, 47, lists, learnMap);
            ImageStatusTextView.updateIrKeySelection(statusTextEighth, 48, lists, learnMap);
            ImageStatusTextView.updateIrKeySelection(statusTextNinth, 49, lists, learnMap);
            ImageStatusTextView.updateIrKeySelection(statusTextTenth, 46, lists, learnMap);
            // Worked case: a keyList change sets 0x2. That passes 0x1b and 0x1a but not 0x14 or
            // 0x10, so the key views are refreshed while listeners and tags are left as they are.
            StatusTextView.refreshState(statusText, 42, lists, learnMap);
        }
        // 给控件添加OnClickListener事件监控
        if ((dirtyFlags & 0x14L) != 0) {
            statusTextFirst.setOnClickListener(androidViewViewOnClickListener);
            statusTextSecond.setOnClickListener(androidViewViewOnClickListener);
            statusTextThird.setOnClickListener(androidViewViewOnClickListener);
            statusTextFourth.setOnClickListener(androidViewViewOnClickListener);
            statusTextSixth.setOnClickListener(androidViewViewOnClickListener);
            statusTextSeventh.setOnClickListener(androidViewViewOnClickListener);
            statusTextEighth.setOnClickListener(androidViewViewOnClickListener);
            statusTextNinth.setOnClickListener(androidViewViewOnClickListener);
            statusTextTenth.setOnClickListener(androidViewViewOnClickListener);
            statusText.setOnClickListener(androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Each tag repeats the number that the same view's update call uses. The views that
            // get a tag are exactly the ten that receive the click listener.
            statusTextFirst.setTag(126);
            statusTextSecond.setTag(116);
            statusTextThird.setTag(45);
            statusTextFourth.setTag(106);
            statusTextSixth.setTag(1);
            statusTextSeventh.setTag(47);
            statusTextEighth.setTag(48);
            statusTextNinth.setTag(49);
            statusTextTenth.setTag(46);
            statusText.setTag(42);
        }
        // 0x1a omits the learnedMap bit 0x1, so a change to the map alone leaves this view as it
        // is; a keyList, view-model or full rebind still refreshes it.
        if ((dirtyFlags & 0x1aL) != 0) {
            // this key is updated without the key map
            ImageStatusTextView.updateIrKeySelection(statusTextSixth, 1, lists, null);
        }
    }

    private boolean onChangeModelMap(ObservableField<HashMap<String, Integer>> modelObservableField, int fieldId) {
        // Slot 0 is viewModel.learnedMap. Bit 0x1 triggers the 0x1b refresh of every key view
        // except the sixth.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelList(ObservableField<ArrayList<IrData.IrKey>> modelObservableField, int fieldId) {
        // Slot 1 is viewModel.keyList. Bit 0x2 refreshes every key view, the sixth included.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards a click on any of the ten status views to the fragment's onClick(View), passing the
     * clicked view.
     */
    public static class KooSTBClickListener implements android.view.View.OnClickListener {

        private KooSTBFragment fragment;

        public KooSTBClickListener withFragment(KooSTBFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null fragment, so a caller only gets a listener when there is a
            // fragment to forward to.
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.fragment.onClick(arg0);
        }
    }
}
