/*
 * Holds the four sensor rows of the THSensorManager screen as fixed LinearLayout references, with
 * a bindable THSensorManagerViewModel slot. A subclass supplies the rows once through the
 * constructor.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.security.viewmodel.THSensorManagerViewModel;

public abstract class THSensorManagerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llSensor1;

    @NonNull
    public final LinearLayout llSensor2;

    @NonNull
    public final LinearLayout llSensor3;

    @NonNull
    public final LinearLayout llSensor4;

    @Bindable
    protected THSensorManagerViewModel mViewModel;

    /**
     * The four rows are passed and stored in declaration order, 1 to 4.
     */
    protected THSensorManagerBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout llSensor1, LinearLayout llSensor2, LinearLayout llSensor3, LinearLayout llSensor4) {
        super(bindingComponent, root, localFieldCount);
        this.llSensor1 = llSensor1;
        this.llSensor2 = llSensor2;
        this.llSensor3 = llSensor3;
        this.llSensor4 = llSensor4;
    }

}
