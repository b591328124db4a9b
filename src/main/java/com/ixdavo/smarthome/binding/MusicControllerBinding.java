/*
 * Holds the views of a music-player control screen and binds two of them to a
 * MusicControllerViewModel. Its fmMode ObservableBoolean shows or hides tvSubtitle, and its title
 * ObservableField<String> sets tvTitle's text. The other seventeen views are mapped by id into
 * slots 3 to 19 and only handed to the superclass. Observable changes and setViewModel set dirty
 * bits (0x1 fmMode, 0x2 title, 0x4 viewModel, 0x8 invalidateAll). executeBindings recomputes and
 * applies only the values whose bits are set.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.music.viewmodel.MusicControllerViewModel;
import com.ixdavo.smarthome.widget.RadiusImageView;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

public class MusicControllerBinding extends MusicControllerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 0 to 2 (root, tvTitle, tvSubtitle) are found through binding tags; these ids place
        // the remaining views in slots 3 to 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_info_view, 3);
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.iv_volume_up, 5);
        sViewsWithIds.put(R.id.iv_volume_down, 6);
        sViewsWithIds.put(R.id.iv_loop_play, 7);
        sViewsWithIds.put(R.id.iv_single_play, 8);
        sViewsWithIds.put(R.id.iv_random_play, 9);
        sViewsWithIds.put(R.id.layout_play, 10);
        sViewsWithIds.put(R.id.iv_pre, 11);
        sViewsWithIds.put(R.id.iv_play, 12);
        sViewsWithIds.put(R.id.iv_pause, 13);
        sViewsWithIds.put(R.id.iv_next, 14);
        sViewsWithIds.put(R.id.iv_bluetooth, 15);
        sViewsWithIds.put(R.id.iv_usb, 16);
        sViewsWithIds.put(R.id.iv_switch, 17);
        sViewsWithIds.put(R.id.iv_fm, 18);
        sViewsWithIds.put(R.id.iv_sd_card, 19);
    }

    private MusicControllerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observer slots, for fmMode and title. The superclass takes the views in its own
        // parameter order, not in slot order, so each cast index has to match the table above.
        super(
                bindingComponent,
                root,
                2,
                (DeviceInfoView) bindings[3],
                (ImageView) bindings[15],
                (RadiusImageView) bindings[4],
                (ImageView) bindings[18],
                (ImageView) bindings[7],
                (ImageView) bindings[14],
                (ImageView) bindings[13],
                (ImageView) bindings[12],
                (ImageView) bindings[11],
                (ImageView) bindings[9],
                (ImageView) bindings[19],
                (ImageView) bindings[8],
                (ImageView) bindings[17],
                (ImageView) bindings[16],
                (ImageView) bindings[6],
                (ImageView) bindings[5],
                (ShadowView) bindings[10],
                (TextView) bindings[1],
                (TextView) bindings[2]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        // Leaves only bit 3 set, so the first pass reads both fields and applies both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of both masks (0xd and 0xe), so invalidating recomputes the title and
            // the subtitle visibility.
            dirtyFlags = 0x8L;
        }
        requestRebind();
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
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Slot 0 holds viewModel.fmMode and slot 1 holds viewModel.title, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeSelected(
                        (ObservableBoolean) object, fieldId);
            case 1:
                return onChangeTitle(
                        (ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        // Only a whole-object change (fieldId 0) marks the field dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 22 is the viewModel variable id; any other id is refused with false.
        if (22 == variableId) {
            setViewModel((MusicControllerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(MusicControllerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Bit 0x4 is in both masks, so a new view model re-reads both fields on the next pass.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change during this pass sets fresh
            // bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean viewModelFmMode = null;
        MusicControllerViewModel viewModel = this.viewModel;
        int fmModeVisibility = 0;

        ObservableField<String> viewModelTitle = null;
        boolean viewModelFmModeGet = false;
        String viewModelTitleGet = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is fmMode, viewModel and invalidateAll. Example: fmMode becomes true and the
            // flags are 0x1; 0x1 & 0xd is nonzero so tvSubtitle turns VISIBLE, while 0x1 & 0xe is
            // zero so the title is neither re-read nor set again.
            if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.fmMode
                            viewModelFmMode = viewModel.fmMode;
                        }
                        // Moves slot 0's listener to the current fmMode object, or drops it when
                        // there is no view model.
                        updateRegistration(0, viewModelFmMode);


                        // If the view model or fmMode is null, the value stays false and
                        // tvSubtitle is hidden.
                        if (viewModelFmMode != null) {
                            // read viewModel.fmMode.get()
                            viewModelFmModeGet = viewModelFmMode.get();
                        }
                    // Records in the local flag copy which way the value went: 0x20 for true, 0x10
                    // for false.
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelFmModeGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read viewModel.fmMode.get() ? View.VISIBLE : View.GONE
                        fmModeVisibility = viewModelFmModeGet ? View.VISIBLE : View.GONE;
            }
            // 0xe is title, viewModel and invalidateAll.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(1, viewModelTitle);


                    // With no view model or no title field, null is passed on as the text.
                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
        }
        // The setter shares the read's mask, so the local default of 0, which is View.VISIBLE, is
        // never applied to tvSubtitle on passes that did not recompute it.
        if ((dirtyFlags & 0xdL) != 0) {

            this.tvSubtitle.setVisibility(fmModeVisibility);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.fmMode
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): viewModel.fmMode.get() is false
        flag 5 (0x20L): viewModel.fmMode.get() is true
    flag mapping end*/

    public MusicControllerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            // Twenty slots: the root, the two text views, and the seventeen views located by id.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
        }
    private final LinearLayout rootLayout;
}
