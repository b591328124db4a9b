/*
 * Holds a switch row, two icons, a ProgressView and a label for one screen, plus an
 * InitialLevelViewModel slot. All of them are fixed by the protected constructor.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.light.viewmodel.InitialLevelViewModel;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.SwitchItemView;

public abstract class InitialLevelBinding extends ViewDataBinding {

    protected InitialLevelViewModel initialLevelViewModel;

    public final ImageView firstIcon;
    public final ProgressView levelProgress;
    public final SwitchItemView levelSwitch;
    public final TextView levelText;
    public final ImageView secondIcon;

    /**
     * Arguments come as switch, first icon, second icon, progress, label. The two ImageView
     * arguments can be swapped without a compile error, which would exchange the icons.
     */
    protected InitialLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchItemView levelSwitch, ImageView firstIcon, ImageView secondIcon, ProgressView levelProgress, TextView levelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.levelSwitch = levelSwitch;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.levelProgress = levelProgress;
        this.levelText = levelText;
    }
}
