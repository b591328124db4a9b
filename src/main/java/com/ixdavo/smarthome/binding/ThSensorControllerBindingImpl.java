/*
 * Binds the sensor controller layout to a ThSensorControllerViewModel, keeping modeImage's
 * selected state in step with the model's observable enabled flag. The model setter and the flag's
 * change callback each set a dirty bit and request a rebind. executeBindings then re-reads the
 * model, re-registers the flag in slot 0 and passes its value to ViewBinder.applySelected. The
 * other views are exposed as fields only and get no bound values.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBinder;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.security.viewmodel.ThSensorControllerViewModel;
import com.ixdavo.smarthome.widget.PointIndexView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.SmartViewPager;

public class ThSensorControllerBindingImpl extends ThSensorControllerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Index 1, modeImage, is absent because it is located by its binding tag; the listed views are
     * located by id and stored as fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.device_info_view, 2);
        sViewsWithIds.put(R.id.layout_chart_title, 3);
        sViewsWithIds.put(R.id.tv_chart_title, 4);
        sViewsWithIds.put(R.id.ll_value, 5);
        sViewsWithIds.put(R.id.tv_value, 6);
        sViewsWithIds.put(R.id.tv_value_unit, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
        sViewsWithIds.put(R.id.point_view, 9);
    }
    private final LinearLayout rootLayout;
    /**
     * Bits: 0x1 enabled changed, 0x2 model set, 0x4 full invalidation. All three share the single
     * mask 0x7.
     */
    private long dirtyFlags = -1L;
    public ThSensorControllerBindingImpl(DataBindingComponent bindingComponent, View view) { this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds)); }
    private ThSensorControllerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] os) {
        // 1 observable slot, used for model.enabled.
        super(bindingComponent, view, 1, (DeviceInfoView) os[2], (SelectImageView) os[1], (LinearLayout) os[3], (LinearLayout) os[5], (PointIndexView) os[9], (TextView) os[4], (TextView) os[6], (TextView) os[7], (SmartViewPager) os[8]);
        this.modeImage.setTag(null);
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot ever registered.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeModelEnabled((ObservableBoolean) object, fieldId);
    }

    private boolean onChangeModelEnabled(ObservableBoolean modelEnabled, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setModel((ThSensorControllerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(ThSensorControllerViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            // Bit 0x2 is in mask 0x7, so the next pass switches the registration to the new
            // model's flag.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidDatabindingModelEnabledGet = false;
        ThSensorControllerViewModel model = this.viewModel;
        ObservableBoolean androidDatabindingModelEnabled = null;
        // With a null model the flag is unregistered and modeImage receives false.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                androidDatabindingModelEnabled = model.enabled;
            }
            // Runs before the read, so a changed model moves the listener from the old flag to the
            // new one.
            this.updateRegistration(0, androidDatabindingModelEnabled);

            if (androidDatabindingModelEnabled != null) {
                androidDatabindingModelEnabledGet = androidDatabindingModelEnabled.get();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            ViewBinder.applySelected(this.modeImage, (androidDatabindingModelEnabledGet));
        }
    }
}
