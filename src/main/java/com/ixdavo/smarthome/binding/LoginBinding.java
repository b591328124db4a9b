/*
 * Binding base for a login screen holding the login and get-code buttons, agreement and remember
 * check boxes, four item edit views for account, password, code and confirmation, two dividers,
 * logo and close images, four linear and two relative containers, seven text labels and two more
 * plain views. All twenty-seven references are final and set once by the protected constructor,
 * and the view model sits in a protected field for subclasses.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.login.viewmodel.LoginViewModel;
import com.ixdavo.smarthome.widget.ItemEditTextView;

public abstract class LoginBinding extends ViewDataBinding {

    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnLogin, Button btnGetCode, CheckBox cbAgreement, CheckBox cbRemember
        , ItemEditTextView itemAccount, ItemEditTextView itemPassword, ItemEditTextView itemCode
        , ItemEditTextView itemConfirm, View viewDividerOne, View viewDividerTwo, ImageView ivLogo
        , ImageView ivClose, LinearLayout llFirst, LinearLayout llSecond, LinearLayout llThird
        , LinearLayout llFourth, RelativeLayout rlTop, RelativeLayout rlBottom, TextView tvOne
        , TextView tvTwo, TextView tvThree, TextView tvFour, TextView tvFive, TextView tvSix
        , TextView tvSeven,View viewFirst, View viewSecond) {
        // Fields are assigned in parameter order, so a subclass must pass views in exactly the
        // declared sequence: buttons, check boxes, item views, dividers, images, linear layouts,
        // relative layouts, the seven labels, then viewFirst and viewSecond.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.btnGetCode = btnGetCode;
        this.cbAgreement = cbAgreement;
        this.cbRemember = cbRemember;
        this.itemAccount = itemAccount;
        this.itemPassword = itemPassword;
        this.itemCode = itemCode;
        this.itemConfirm = itemConfirm;
        this.viewDividerOne = viewDividerOne;
        this.viewDividerTwo = viewDividerTwo;
        this.ivLogo = ivLogo;
        this.ivClose = ivClose;
        this.llFirst = llFirst;
        this.llSecond = llSecond;
        this.llThird = llThird;
        this.llFourth = llFourth;
        this.rlTop = rlTop;
        this.rlBottom = rlBottom;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.tvFour = tvFour;
        this.tvFive = tvFive;
        this.tvSix = tvSix;
        this.tvSeven = tvSeven;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
    }

    public final Button btnLogin;

    public final Button btnGetCode;

    public final CheckBox cbAgreement;

    public final CheckBox cbRemember;

    public final ItemEditTextView itemAccount;

    public final ItemEditTextView itemPassword;

    public final ItemEditTextView itemCode;

    public final ItemEditTextView itemConfirm;

    /**
     * Plain View references; only the View API is available on them without a cast.
     */
    public final View viewDividerOne;

    public final View viewDividerTwo;

    public final ImageView ivLogo;

    public final ImageView ivClose;

    public final LinearLayout llFirst;

    public final LinearLayout llSecond;

    public final LinearLayout llThird;

    public final LinearLayout llFourth;

    public final RelativeLayout rlTop;

    public final RelativeLayout rlBottom;

    /**
     * The labels are named by position only; the shown code gives no text or role for tvOne
     * through tvSeven.
     */
    public final TextView tvOne;

    public final TextView tvTwo;

    public final TextView tvThree;

    public final TextView tvFour;

    public final TextView tvFive;

    public final TextView tvSix;

    public final TextView tvSeven;

    public final View viewFirst;

    public final View viewSecond;

    /**
     * Never assigned in this class, so whatever binds the screen has to set it.
     */
    protected LoginViewModel viewModel;
}
