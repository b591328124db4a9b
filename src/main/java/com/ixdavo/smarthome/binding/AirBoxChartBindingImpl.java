/*
 * Keeps the air box chart header in step with AirBoxChartViewModel. Each of the five observables
 * is registered at its own local id. A change to one observable sets a single dirty bit, and
 * executeBindings then rereads and rebinds only that field. Bit 64 (new view model) and bit 128
 * (full invalidation) are part of every mask, so either one refreshes all five. The fragment is
 * only stored; no binding reads it.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.airbox.fragment.AirBoxChartFragment;
import com.ixdavo.smarthome.ui.device.airbox.viewmodel.AirBoxChartViewModel;

/**
 * Binds the air box chart header. Five observables on AirBoxChartViewModel drive the title,
 * subtitle, value, unit and the visibility of llLeft.
 */
public class AirBoxChartBindingImpl extends AirBoxChartBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Three views are found by id in slots 6, 7 and 8; slots 0 to 5 hold the root and the five
     * views this binding updates, nine slots in all.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ll_value, 6);
        viewIdMap.put(R.id.tv_air_quality, 7);
        viewIdMap.put(R.id.aa_chart_view, 8);
    }

    /**
     * Starts with all bits set; invalidateAll in the constructor narrows it to bit 128.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public AirBoxChartBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9,
                includes, viewIdMap));
    }

    /**
     * Local id 0 is viewModel.title; a whole-value change (id 0) sets bit 1, which only the 193
     * mask includes, so only tvTitle is refreshed.
     */
    private boolean onTitleChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 3 is viewModel.level; bit 8 belongs to the 200 mask that rebinds tvHint.
     */
    private boolean onSubtitleChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 holds viewModel.visibility, not a progress amount.
     */
    private boolean onProgressChanged(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 belongs to the 194 mask, the only one that sets llLeft's visibility.
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 4 is viewModel.value; bit 16 belongs to the 208 mask that rebinds tvValue.
     */
    private boolean onValueChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2 is viewModel.unit; bit 4 belongs to the 196 mask that rebinds tvUnit.
     */
    private boolean onUnitChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 is in every mask in executeBindings, so a full invalidation rereads and
            // rebinds all five observables.
            dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers must equal the local ids passed to updateRegistration in executeBindings;
        // an unknown id returns false and no rebind follows.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onProgressChanged((ObservableInt) object, fieldId);
            case 2:
                return onUnitChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onValueChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (6 == variableId) {
            setFragment((AirBoxChartFragment) variable);
        } else if (22 == variableId) {
            setViewModel((AirBoxChartViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFragment(AirBoxChartFragment fragment) {
        // Stores the fragment only; no dirty bit is set and executeBindings never reads it.
        this.fragment = fragment;
    }

    public void setViewModel(AirBoxChartViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 64 is in every mask, so a new view model rereads all five fields and moves each
            // registration to it, or drops them all when the model is null.
            dirtyFlags |= 64;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AirBoxChartViewModel viewModel = this.viewModel;
        // These defaults stand when the view model or a field is null: the texts get null and
        // llLeft gets 0.
        String title = null;
        int progress = 0;
        String unit = null;
        String subtitle = null;
        String value = null;

        // 223 is the union of the five per-field masks, each made of one field bit plus 64 and
        // 128; for the title, 193 = 1 + 64 + 128.
        if ((dirtyFlags & 223L) != 0) {

            if ((dirtyFlags & 193L) != 0) {
                ObservableField<String> obj = viewModel != null ? viewModel.title : null;
                updateRegistration(0, obj);
                if (obj != null) {
                    title = obj.get();
                }
            }
            if ((dirtyFlags & 194L) != 0) {
                ObservableInt obj = viewModel != null ? viewModel.visibility : null;
                updateRegistration(1, obj);
                if (obj != null) {
                    progress = obj.get();
                }
            }
            if ((dirtyFlags & 196L) != 0) {
                ObservableField<String> obj = viewModel != null ? viewModel.unit : null;
                updateRegistration(2, obj);
                if (obj != null) {
                    unit = obj.get();
                }
            }
            if ((dirtyFlags & 200L) != 0) {
                ObservableField<String> obj = viewModel != null ? viewModel.level : null;
                updateRegistration(3, obj);
                if (obj != null) {
                    subtitle = obj.get();
                }
            }
            if ((dirtyFlags & 208L) != 0) {
                ObservableField<String> obj = viewModel != null ? viewModel.value : null;
                updateRegistration(4, obj);
                if (obj != null) {
                    value = obj.get();
                }
            }
        }
        // The int goes straight to setVisibility, so it must be VISIBLE, INVISIBLE or GONE. With
        // no view model it stays 0, which is VISIBLE, so llLeft is shown.
        if ((dirtyFlags & 194L) != 0) {
            this.llLeft.setVisibility(progress);
        }
        if ((dirtyFlags & 200L) != 0) {
            TextViewBindingAdapter.setText(this.tvHint, subtitle);
        }
        if ((dirtyFlags & 193L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 208L) != 0) {
            TextViewBindingAdapter.setText(this.tvValue, value);
        }
        // Example: setting a new unit string leaves dirty bit 4, so only the 196 mask matches; the
        // unit is reread and tvUnit updated while the other views keep their values.
        if ((dirtyFlags & 196L) != 0) {
            TextViewBindingAdapter.setText(this.tvUnit, unit);
        }
    }

    private AirBoxChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,  5
                , (com.ixdavo.smarthome.widget.chart.aachartcreator.AAChartView) bindings[8]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );

        this.llLeft.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvHint.setTag(null);
        this.tvTitle.setTag(null);
        this.tvValue.setTag(null);
        this.tvUnit.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
