/*
 * Abstract binding for a DVD remote layout. It exposes fifteen ImageStatusTextViews (statusFirst,
 * statusSecond and statusText3 to statusText15) and four ImageViews, all fixed in final fields by
 * the constructor. It has slots for both a KooNoStateViewModel and a KooDVDFragment, but only the
 * fragment has a required setter.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooDVDFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.widget.ImageStatusTextView;

@SuppressWarnings("WeakerAccess")
public abstract class KooDvdBinding extends ViewDataBinding {

    /**
     * These two and the thirteen statusText fields are all ImageStatusTextView, so the type alone
     * cannot tell them apart.
     */
    @NonNull
    public final ImageStatusTextView statusFirst, statusSecond;
    @NonNull
    public final ImageView imageView1, imageView2, imageView3, imageView4;
    @NonNull
    public final ImageStatusTextView statusText3, statusText4, statusText5, statusText6, statusText7, statusText8;
    @NonNull
    public final ImageStatusTextView statusText9, statusText10, statusText11, statusText12, statusText13, statusText14, statusText15;

    /**
     * No setter is declared for this field, so it stays null unless a subclass or code in this
     * package assigns it.
     */
    @Nullable
    protected KooNoStateViewModel viewModel;

    @Nullable
    protected KooDVDFragment fragment;

    /**
     * The int reaches ViewDataBinding as its count of observed local fields. All twenty-one views
     * are positional: apart from the four ImageViews they share one type, so a caller must match
     * the declared order exactly or views will bind to the wrong fields without a compile error.
     */
    protected KooDvdBinding(@Nullable Object componentRef, @NonNull View root, int layoutId, ImageStatusTextView statusFirst, ImageStatusTextView statusSecond
            , ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4
            , ImageStatusTextView statusText3, ImageStatusTextView statusText4, ImageStatusTextView statusText5
            , ImageStatusTextView statusText6, ImageStatusTextView statusText7, ImageStatusTextView statusText8
            , ImageStatusTextView statusText9, ImageStatusTextView statusText10, ImageStatusTextView statusText11, ImageStatusTextView statusText12
            , ImageStatusTextView statusText13, ImageStatusTextView statusText14, ImageStatusTextView statusText15) {
        super(componentRef, root, layoutId);

        this.statusFirst = statusFirst;
        this.statusSecond = statusSecond;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.statusText3 = statusText3;
        this.statusText4 = statusText4;
        this.statusText5 = statusText5;
        this.statusText6 = statusText6;
        this.statusText7 = statusText7;
        this.statusText8 = statusText8;
        this.statusText9 = statusText9;
        this.statusText10 = statusText10;
        this.statusText11 = statusText11;
        this.statusText12 = statusText12;
        this.statusText13 = statusText13;
        this.statusText14 = statusText14;
        this.statusText15 = statusText15;
    }


    /**
     * The one abstract method here; subclasses decide how the fragment is stored and used.
     */
    public abstract void setFragment(@Nullable KooDVDFragment fragment);

}
