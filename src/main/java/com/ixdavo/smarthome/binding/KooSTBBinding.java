/*
 * Abstract data binding for the set-top box remote layout. It exposes two image-text-image
 * controls, an icon and ten status text views as public final fields, and holds protected slots
 * for both the hosting fragment and the view model. A generated subclass passes the inflated views
 * to the constructor and implements setFragment.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooSTBFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.ImageTextImageView;
import com.ixdavo.smarthome.widget.ImageStatusTextView;

public abstract class KooSTBBinding extends ViewDataBinding {

    public final ImageTextImageView imageTextFirst;

    public final ImageTextImageView imageTextSecond;

    public final ImageStatusTextView statusTextFirst;

    public final ImageStatusTextView statusTextSecond;

    /**
     * The icon sits between the second and third status texts in the parameter list, not after the
     * ten of them.
     */
    public final ImageView ivIcon;

    public final ImageStatusTextView statusTextThird;

    public final ImageStatusTextView statusTextFourth;

    public final ImageStatusTextView statusTextFifth;

    public final ImageStatusTextView statusTextSixth;

    public final ImageStatusTextView statusTextSeventh;

    public final ImageStatusTextView statusTextEighth;

    public final ImageStatusTextView statusTextNinth;

    public final ImageStatusTextView statusTextTenth;

    protected KooSTBFragment mFragment;

    protected KooNoStateViewModel mViewModel;

    /**
     * Arguments are stored one-to-one in declaration order; the ten status text views share one
     * type, so their positions alone decide which field gets which view.
     */
    protected KooSTBBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageTextImageView imageTextFirst, ImageTextImageView imageTextSecond, ImageStatusTextView statusTextFirst, ImageStatusTextView statusTextSecond, ImageView ivIcon, ImageStatusTextView statusTextThird, ImageStatusTextView statusTextFourth, ImageStatusTextView statusTextFifth, ImageStatusTextView statusTextSixth, ImageStatusTextView statusTextSeventh, ImageStatusTextView statusTextEighth, ImageStatusTextView statusTextNinth, ImageStatusTextView statusTextTenth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageTextFirst = imageTextFirst;
        this.imageTextSecond = imageTextSecond;
        this.statusTextFirst = statusTextFirst;
        this.statusTextSecond = statusTextSecond;
        this.ivIcon = ivIcon;
        this.statusTextThird = statusTextThird;
        this.statusTextFourth = statusTextFourth;
        this.statusTextFifth = statusTextFifth;
        this.statusTextSixth = statusTextSixth;
        this.statusTextSeventh = statusTextSeventh;
        this.statusTextEighth = statusTextEighth;
        this.statusTextNinth = statusTextNinth;
        this.statusTextTenth = statusTextTenth;
    }

    /**
     * Subclasses implement this to store the fragment in mFragment; it is the one abstract setter
     * declared here.
     */
    public abstract void setFragment(KooSTBFragment fragment);
}
