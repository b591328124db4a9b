/*
 * Abstract binding for an air controller screen that keeps references to its views. These are a
 * CProgressView, a DeviceInfoView, three plain ImageViews, seven SelectImageViews, a
 * RelativeLayout root and three TextViews. The constructor stores each view in a final field, so
 * the set of views never changes after creation. It also holds a nullable AirControllerViewModel
 * but declares no setter for it.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.hvac.viewmodel.AirControllerViewModel;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;

public abstract class AirControllerBinding extends ViewDataBinding {

    @NonNull
    public final CProgressView progressView;
    @NonNull
    public final DeviceInfoView deviceInfoView;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final ImageView imageCenter;
    /**
     * selectImage1 to selectImage7 are separate fields rather than an array, so code that loops
     * over them must list all seven by name.
     */
    @NonNull
    public final SelectImageView selectImage1;
    @NonNull
    public final SelectImageView selectImage2;
    @NonNull
    public final SelectImageView selectImage3;
    @NonNull
    public final SelectImageView selectImage4;
    @NonNull
    public final SelectImageView selectImage5;
    @NonNull
    public final SelectImageView selectImage6;
    @NonNull
    public final SelectImageView selectImage7;
    /**
     * Held as its own field, separate from the root View passed to the constructor.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView textFirst, textSecond, textThird;
    /**
     * No abstract setter exists here, unlike some sibling bindings, so the model can only be
     * assigned by a subclass or by code in this package, which protected access allows.
     */
    @Nullable
    protected AirControllerViewModel viewModel;

    /**
     * Forwards the first three arguments to ViewDataBinding, where the int is its count of
     * observed local fields. The remaining sixteen views are positional, and runs of the same type
     * such as the seven SelectImageViews compile even when swapped, so callers must keep the
     * declared order.
     */
    protected AirControllerBinding(@Nullable Object componentRef, @NonNull View root, int layoutId, CProgressView progressView, DeviceInfoView deviceInfoView,
                                   ImageView imageLeft, ImageView imageRight, ImageView imageCenter, SelectImageView selectImage1, SelectImageView selectImage2,
                                   SelectImageView selectImage3, SelectImageView selectImage4, SelectImageView selectImage5,
                                   SelectImageView selectImage6, SelectImageView selectImage7, RelativeLayout rootLayout,
                                   TextView textFirst, TextView textSecond, TextView textThird) {
        super(componentRef, root, layoutId);

        this.progressView = progressView;
        this.deviceInfoView = deviceInfoView;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageCenter = imageCenter;
        this.selectImage1 = selectImage1;
        this.selectImage2 = selectImage2;
        this.selectImage3 = selectImage3;
        this.selectImage4 = selectImage4;
        this.selectImage5 = selectImage5;
        this.selectImage6 = selectImage6;
        this.selectImage7 = selectImage7;
        this.rootLayout = rootLayout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }
}
