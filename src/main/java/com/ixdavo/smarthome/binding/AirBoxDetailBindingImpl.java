/*
 * Binds the air-box detail layout to an AirBoxDetailViewModel and an AirBoxDetailFragment. A long
 * bit mask of dirty flags records what changed. The setters mark it and request a rebind, and
 * onFieldChange marks it when one of ten registered observables fires. executeBindings then
 * snapshots and clears the flags under the object's lock. It re-reads only the observables whose
 * bits are set, registering a listener on each, and writes the results to the progress view, the
 * selectable image and seven text views. Clicks on the selectable image are forwarded to the
 * fragment through a reused listener.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.view.ViewBinder;

import com.ixdavo.smarthome.ui.device.airbox.fragment.AirBoxDetailFragment;
import com.ixdavo.smarthome.ui.device.airbox.viewmodel.AirBoxDetailViewModel;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.CircleView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AirBoxDetailBindingImpl extends AirBoxDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views reached only by id to slots 10–18 of the 19-slot bindings array;
     * mapBindings fills slots 0–9 from the views the layout tags for binding, and slot 0 is the
     * refresh layout at the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.materialHeader, 10);
        sViewsWithIds.put(com.ixdavo.lib.bean.R.id.scrollView, 11);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_outdoor_title, 12);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.v_division_1, 13);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.circle_view, 14);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_indoor_pm, 15);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_indoor_pm_unit, 16);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_indoor_title, 17);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.recycler_view_air_box, 18);
    }

    /**
     * Created lazily on the first bind that has a fragment and reused afterwards, so later rebinds
     * only swap the fragment it forwards to.
     */
    @Nullable
    private AirBoxClickListener clickListener;
    /**
     * Bit layout: 0x1–0x200 are local fields 0–9 (the ten view-model observables), 0x400 is the
     * fragment, 0x800 the view model and 0x1000 a full rebind. It starts at -1 (all bits) until
     * the constructor's invalidateAll replaces it with 0x1000.
     */
    private long dirtyFlags = -1L;

    public AirBoxDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19,
                sIncludes, sViewsWithIds));
    }

    private AirBoxDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 10 reserves one listener slot for each observable registered in
        // executeBindings. The casts hand the array slots to the base class's view fields in
        // parameter order.
        super(bindingComponent, root, 10, (CProgressView) bindings[4],
                (CircleView) bindings[14], (SelectImageView) bindings[9],
                (MaterialHeader) bindings[10], (RecyclerListView) bindings[18],
                (NestedScrollView) bindings[11],
                (SmartRefreshLayout) bindings[0], (TextView) bindings[15],
                (TextView) bindings[16], (TextView) bindings[5],
                (TextView) bindings[17], (TextView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[12], (TextView) bindings[7],
                (TextView) bindings[6], (TextView) bindings[8],
                (View) bindings[13]);
        // Clears the binding tags that mapBindings used to find these views, so the tags no longer
        // hold layout markers.
        this.progressView.setTag(null);
        this.selectImageView.setTag(null);
        this.refreshLayout.setTag(null);
        this.tvItem3.setTag(null);
        this.tvItem5.setTag(null);
        this.tvItem6.setTag(null);
        this.tvItem7.setTag(null);
        this.tvItem9.setTag(null);
        this.tvItem10.setTag(null);
        this.tvItem11.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view gets its initial value from whatever
        // fragment and view model are set by then.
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
            // Assigns rather than ORs: 0x1000 alone is enough, because every mask tested in
            // executeBindings includes it.
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so the handler names do not match
        // the data. For example, case 0 is viewModel.pm25Index and case 1 is viewModel.quality.
        switch (localFieldId) {
            case 0:
                return onChangeModelLevel((ObservableInt) object, fieldId);
            case 1:
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeModelText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeModelCount((ObservableInt) object, fieldId);
            case 4:
                return onChangeModelSubtitle((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeModelEnabled((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeModelUnit((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeModelDesc((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeModelIndex((ObservableInt) object, fieldId);
            case 9:
                return onChangeModelStatus((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object data) {
        // Returns false for any id other than 6 or 22, which tells the caller the variable does
        // not belong to this layout.
        boolean variableSet = true;
        if (6 == variableId) { // 表示绑定的数据对象 fragment
            setFragment((AirBoxDetailFragment) data);
        } else if (22 == variableId) { // 表示绑定的数据对象 viewModel
            setViewModel((AirBoxDetailViewModel) data);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AirBoxDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x800 is in every view-model mask, so a new view model makes all ten observables
            // be re-read and re-registered. It is not in the click-listener mask 0x1400.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable AirBoxDetailFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // Bit 0x400 only passes the 0x1400 test, so a fragment change rebuilds the click
            // listener without touching any view-model value.
            dirtyFlags |= 0x400L;
        }
        // 当所依赖的状态发生变化时, 通知UI刷新内容
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A change that arrives while
            // views are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final AirBoxDetailFragment fragment = this.mFragment;
        final AirBoxDetailViewModel viewModel = this.mViewModel;
        AirBoxClickListener androidViewViewOnClickListener = null;
        String pm25Level = null;
        String aqiText = null;
        String appendText = null;
        String tvItem7Text = null;
        int progressVal = 0;
        String inTemperature = null;
        boolean enabled = false;
        String stringResText = null;
        int status = 0;
        String pm25Level2 = null;

        // Runs on a full rebind or a fragment change. With a null fragment the listener stays
        // null, and that null is later set on the image, removing any earlier click handler.
        if ((dirtyFlags & 0x1400L) != 0) {
            if (fragment != null) {
                if (this.clickListener == null) {
                    this.clickListener = new AirBoxClickListener();
                }
                androidViewViewOnClickListener = this.clickListener.withFragment(fragment);
            }
        }
        // 0x1bff covers every bit except the fragment bit 0x400, so a fragment-only change skips
        // all view-model reads.
        if ((dirtyFlags & 0x1bffL) != 0) {
            // Worked case: if only pm25Index changed, the flags are 0x1. That passes 0x1bff and
            // 0x1801 but fails 0x1802 through 0x1a00, so only tvItem10 is re-read and re-set.
            if ((dirtyFlags & 0x1801L) != 0) {
                ObservableInt aqiField = null;
                if (viewModel != null) {
                    aqiField = viewModel.pm25Index;
                }
                // Points listener slot 0 at the current field and drops the old one; a null field
                // unregisters it. Swapping view models therefore stops updates from the previous
                // one.
                updateRegistration(0, aqiField);
                // Without a view model or field, the text shown is "0" rather than empty.
                aqiText = String.valueOf(aqiField != null ? aqiField.get() : 0);
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                ObservableField<String> pm25LevelField = null;
                if (viewModel != null) {
                    pm25LevelField = viewModel.quality;
                }
                updateRegistration(1, pm25LevelField);
                if (pm25LevelField != null) {
                    pm25Level = pm25LevelField.get();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                ObservableField<String> itemTextField = null;
                if (viewModel != null) {
                    itemTextField = viewModel.outdoorPm25;
                }
                updateRegistration(2, itemTextField);
                if (itemTextField != null) {
                    tvItem7Text = itemTextField.get();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                ObservableInt appendField = null;
                if (viewModel != null) {
                    appendField = viewModel.pm25Max;
                }
                updateRegistration(3, appendField);
                // Same rule as the index text: a missing view model shows "0".
                appendText = String.valueOf(appendField != null ? appendField.get() : 0);
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                ObservableField<String> pm25Field = null;
                if (viewModel != null) {
                    pm25Field = viewModel.pm25;
                }
                updateRegistration(4, pm25Field);
                String pm25Str = pm25Field != null ? pm25Field.get() : null;
                // The formatted resource text is always built, even when pm25Str is null, so
                // tvItem6 always gets the resource's surrounding text.
                stringResText = tvItem6.getResources().getString(com.ixdavo.lib.bean.R.string.air_box_pm25_value, pm25Str);
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                ObservableBoolean enabledField = null;
                if (viewModel != null) {
                    enabledField = viewModel.switchOn;
                }
                updateRegistration(5, enabledField);
                if (enabledField != null) {
                    // enabled stays false when there is no field, so the image is shown
                    // unselected.
                    enabled = enabledField.get();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                ObservableField<String> pm25Level2Field = null;
                if (viewModel != null) {
                    pm25Level2Field = viewModel.outdoorQuality;
                }
                updateRegistration(6, pm25Level2Field);
                if (pm25Level2Field != null) {
                    pm25Level2 = pm25Level2Field.get();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                ObservableField<String> inTemperatureField = null;
                if (viewModel != null) {
                    inTemperatureField = viewModel.outdoorTemp;
                }
                updateRegistration(7, inTemperatureField);
                if (inTemperatureField != null) {
                    inTemperature = inTemperatureField.get();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                ObservableInt progressField = null;
                if (viewModel != null) {
                    progressField = viewModel.pm25Percent;
                }
                updateRegistration(8, progressField);
                if (progressField != null) {
                    // progressVal stays 0 when there is no field.
                    progressVal = progressField.get();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                ObservableInt statusField = null;
                if (viewModel != null) {
                    statusField = viewModel.visibility;
                }
                updateRegistration(9, statusField);
                if (statusField != null) {
                    status = statusField.get();
                }
            }
        }
        // 真正更新View控件
        if ((dirtyFlags & 0x1900L) != 0) {
            // Views are written only after all values are read. Each test repeats the mask that
            // computed its value, so a view is touched only when its own source or a full or
            // view-model rebind is flagged.
            CProgressView.applyProgress(this.progressView, progressVal);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            ViewBinder.applySelected(this.selectImageView, enabled);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            // The int is used directly as a View visibility constant. The default 0 equals
            // View.VISIBLE, so the image stays visible when no field is bound.
            this.selectImageView.setVisibility(status);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            this.selectImageView.setOnClickListener(androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(this.tvItem3, pm25Level);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(this.tvItem5, inTemperature);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(this.tvItem6, stringResText);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(this.tvItem7, tvItem7Text);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            TextViewBindingAdapter.setText(this.tvItem9, appendText);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.tvItem10, aqiText);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            TextViewBindingAdapter.setText(this.tvItem11, pm25Level2);
        }
    }

    // 返回true或false来标识返回控件对象dirty状态
    private boolean onChangeModelLevel(ObservableInt modelObservableInt, int fieldId) {
        // fieldId 0 is the whole-value notice an ObservableInt sends on set. Here that is
        // pm25Index in slot 0. Setting bit 0x1 and returning true makes the framework schedule a
        // rebind that refreshes only tvItem10.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTitle(ObservableField<String> modelObservableField, int fieldId) {
        // Slot 1 is viewModel.quality; bit 0x2 leads to tvItem3 being re-set.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelText(ObservableField<String> modelObservableField, int fieldId) {
        // Slot 2 is viewModel.outdoorPm25; bit 0x4 refreshes tvItem7.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCount(ObservableInt modelObservableInt, int fieldId) {
        // Slot 3 is viewModel.pm25Max; bit 0x8 refreshes tvItem9.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSubtitle(ObservableField<String> modelObservableField, int fieldId) {
        // Slot 4 is viewModel.pm25; bit 0x10 rebuilds the formatted text of tvItem6.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelEnabled(ObservableBoolean modelObservableBoolean, int fieldId) {
        // Slot 5 is viewModel.switchOn; bit 0x20 updates the selected state of selectImageView.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelUnit(ObservableField<String> modelObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelDesc(ObservableField<String> modelObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIndex(ObservableInt modelObservableInt, int fieldId) {
        // Slot 8 is viewModel.pm25Percent; bit 0x100 reapplies the progress value.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelStatus(ObservableInt modelObservableInt, int fieldId) {
        // Slot 9 is viewModel.visibility; bit 0x200 reapplies selectImageView's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards a click on the bound view to the fragment's onClick(View). One instance is reused
     * across rebinds.
     */
    public static class AirBoxClickListener implements android.view.View.OnClickListener {

        private AirBoxDetailFragment fragment;

        public AirBoxClickListener withFragment(AirBoxDetailFragment fragment) {
            this.fragment = fragment;
            // Returns null instead of itself when given no fragment, so a caller never receives a
            // listener with nothing to forward to.
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.fragment.onClick(arg0);
        }
    }
}
