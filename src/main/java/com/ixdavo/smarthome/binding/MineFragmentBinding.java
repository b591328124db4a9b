/*
 * Declares six views (two ImageTextView items, an avatar image and three text views) as public
 * final fields, with protected slots for a MineFragment and a MineFragmentViewModel. Of the two,
 * only the fragment has an abstract setter here, which subclasses implement.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.home.fragment.MineFragment;
import com.ixdavo.smarthome.ui.home.viewmodel.MineFragmentViewModel;
import com.ixdavo.smarthome.widget.ImageTextView;

public abstract class MineFragmentBinding extends ViewDataBinding {
    public final ImageTextView itemFirst;
    public final ImageTextView itemSecond;
    public final ImageView avatarView;
    public final TextView nicknameView;
    public final TextView phoneView;
    public final TextView versionView;
    protected MineFragment fragment;
    protected MineFragmentViewModel viewModel;

    protected MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageTextView itemFirst, ImageTextView itemSecond, ImageView avatarView, TextView nicknameView,
                                  TextView phoneView, TextView versionView) {
        // _localFieldCount goes to ViewDataBinding as the number of observable slots that
        // subclasses may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.avatarView = avatarView;
        this.nicknameView = nicknameView;
        this.phoneView = phoneView;
        this.versionView = versionView;
    }

    public abstract void setFragment(MineFragment fragment);
}
