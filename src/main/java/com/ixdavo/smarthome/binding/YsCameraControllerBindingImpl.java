/*
 * Drives a camera controller screen from a YsCameraControllerViewModel and a camera serial string:
 * button selected states, an image resource, the bitrate and title texts, the record timer, the
 * loading view and the bottom layout's visibility. Six view-model observables each own a slot and
 * a dirty bit (1 talking, 2 soundOn, 4 playing, 8 bitrateText, 16 recording, 32 videoLevelIcon).
 * setCameraSerial sets 64, setViewModel 128 and invalidateAll 256. Each change sets its bit and
 * requests a rebind; executeBindings then clears the flags under the lock and updates only the
 * views whose masks match.
 */
package com.ixdavo.smarthome.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.image.ImageBinder;
import app.binding.view.ViewBinder;
import com.ixdavo.smarthome.ui.yingshi.view.YsLoadingView;
import com.ixdavo.smarthome.ui.yingshi.view.YsVideoRecordTimeView;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsCameraControllerViewModel;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.videogo.widget.RingView;

public class YsCameraControllerBindingImpl extends YsCameraControllerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no binding expressions take slots 14 to 30. Slots 0 to 13 hold the
        // root and the views that bindings write to, for 31 slots in total.
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.surface_view, 14);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_reload, 15);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.layout_controller, 16);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_screenshot, 17);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_flip, 18);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_full_screen, 19);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.btn_talk_landscape, 20);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_handel_shank, 21);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_alarm, 22);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_alarm, 23);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_history, 24);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_history, 25);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.rl_talk_, 26);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.rv_talk_ring, 27);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.btn_talk, 28);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_landscape_back, 29);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_landscape_setting, 30);
    }

    private long mDirtyFlags;

    public YsCameraControllerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private YsCameraControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 matches the six observable slots 0 to 5 that updateRegistration uses in
        // executeBindings.
        super(bindingComponent, root, 6
                , (Button) bindings[28]
                , (Button) bindings[20]
                , (ImageView) bindings[22]
                , (ImageView) bindings[18]
                , (ImageView) bindings[19]
                , (ImageView) bindings[21]
                , (ImageView) bindings[24]
                , (ImageView) bindings[29]
                , (ImageView) bindings[30]
                , (ImageView) bindings[9]
                , (SelectImageView) bindings[7]
                , (ImageView) bindings[15]
                , (ImageView) bindings[17]
                , (SelectImageView) bindings[6]
                , (ImageView) bindings[13]
                , (ImageView) bindings[10]
                , (ImageView) bindings[12]
                , (ImageView) bindings[11]
                , (SelectImageView) bindings[8]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (RelativeLayout) bindings[26]
                , (RingView) bindings[27]
                , (SurfaceView) bindings[14]
                , (TextView) bindings[23]
                , (TextView) bindings[4]
                , (TextView) bindings[25]
                , (TextView) bindings[1]
                , (YsVideoRecordTimeView) bindings[2]
                , (YsLoadingView) bindings[5]
        );
        // invalidateAll replaces this at once, leaving only bit 256.
        this.mDirtyFlags = -1L;
        this.zoomOutButton.setTag(null);
        this.lightButton.setTag(null);
        this.soundButton.setTag(null);
        this.previousButton.setTag(null);
        this.nextButton.setTag(null);
        this.rightButton.setTag(null);
        this.closeButton.setTag(null);
        this.ptzAutoButton.setTag(null);
        this.bottomLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.speedText.setTag(null);
        this.recordTimeView.setTag(null);
        this.loadingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 256 is part of every mask checked in executeBindings, so a full invalidation
                // refreshes every view, including the fixed tags.
                this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 carries the camera serial and id 22 the view model. Any other id returns false.
        if (4 == variableId) {
            setCameraSerial((String) variable);
        }
        else if (22 == variableId) {
            setViewModel((YsCameraControllerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCameraSerial(String CameraSerial) {
        this.mCameraSerial = CameraSerial;
        synchronized(this) {
            // Among the masks that gate view updates, bit 64 is only in 320, so the next pass
            // updates just the title text and the bottom layout visibility.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(YsCameraControllerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 128 is in every observable's mask (385 to 416). The next pass therefore re-reads
            // all six fields from the new view model and moves each registration to them.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long DirtyBits;
        synchronized(this) {
                // Copying and clearing under the lock means a change that arrives mid-pass sets a
                // new bit and triggers another pass rather than being lost.
                DirtyBits = this.mDirtyFlags;
                this.mDirtyFlags = 0;
        }
        String CameraSerial = this.mCameraSerial;
        YsCameraControllerViewModel ViewModel = this.mViewModel;
        int VseForGoneRelativeLayout03 = 0;
        boolean ViewModelIsRecording = false;
        boolean ViewModelIsShowLoading = false;
        String ViewModelGetBitRate = null;
        boolean ViewModelIsTalking = false;
        boolean ViewModelIsOpenSound = false;
        int ViewModelGetVideoLevel = 0;
        // Mask 320 is bits 64 and 256: the serial changed, or everything was invalidated.
        if ((DirtyBits & 320) != 0) {
            if ((DirtyBits & 320) != 0) {
                DirtyBits |= TextUtils.isEmpty(CameraSerial) ? 2048 : 4096;
            }
            // A null or empty serial hides the bottom layout. For example, "" gives GONE, while
            // any non-empty string gives VISIBLE.
            VseForGoneRelativeLayout03 = TextUtils.isEmpty(CameraSerial) ? ImageView.GONE : ImageView.VISIBLE;
        }
        // Mask 447 joins bits 1 to 32, 128 and 256, the causes that need at least one view-model
        // field read. Each inner mask is 384 plus that field's own bit, for example 385 for
        // talking.
        if ((DirtyBits & 447) != 0) {
            if ((DirtyBits & 385) != 0) {
                ObservableBoolean Boolean2 = null;
                if (ViewModel != null) {
                    Boolean2 = ViewModel.talking;
                }
                // Slot 0 follows talking. Passing null when there is no view model drops the
                // previous listener, and the value then defaults to false.
                updateRegistration(0, Boolean2);
                ViewModelIsTalking = Boolean2 != null ? Boolean2.get() : false;
            }
            if ((DirtyBits & 386) != 0) {
                ObservableBoolean Boolean1 = null;
                if (ViewModel != null) {
                    Boolean1 = ViewModel.soundOn;
                }
                updateRegistration(1, Boolean1);
                ViewModelIsOpenSound = Boolean1 != null ? Boolean1.get() : false;
            }
            if ((DirtyBits & 388) != 0) {
                ObservableBoolean Boolean4 = null;
                if (ViewModel != null) {
                    Boolean4 = ViewModel.playing;
                }
                updateRegistration(2, Boolean4);
                // A missing playing field yields false here too, so the loading view shows only
                // when playing exists and holds false; for example, playing false gives VISIBLE,
                // while true or null gives GONE.
                ViewModelIsShowLoading = Boolean4 != null && !Boolean4.get();
                if ((DirtyBits & 388) != 0) {
                    DirtyBits |= ViewModelIsShowLoading ? 1024 : 512;
                }
            }
            if ((DirtyBits & 392) != 0) {
                ObservableField<String> StringStringGetBitRate = null;
                if (ViewModel != null) {
                    StringStringGetBitRate = ViewModel.bitrateText;
                }
                updateRegistration(3, StringStringGetBitRate);
                // A missing view model or field leaves the bitrate text null, and that null goes
                // straight to setText for speedText.
                ViewModelGetBitRate = StringStringGetBitRate != null ? StringStringGetBitRate.get() : null;
            }
            if ((DirtyBits & 400) != 0) {
                ObservableBoolean Boolean3 = null;
                if (ViewModel != null) {
                    Boolean3 = ViewModel.recording;
                }
                updateRegistration(4, Boolean3);
                ViewModelIsRecording = Boolean3 != null ? Boolean3.get() : false;
            }
            if ((DirtyBits & 416) != 0) {
                ObservableInt IntIntGetVideoLevel = null;
                if (ViewModel != null) {
                    IntIntGetVideoLevel = ViewModel.videoLevelIcon;
                }
                updateRegistration(5, IntIntGetVideoLevel);
                // videoLevelIcon defaults to 0 when absent, and that 0 is handed to ImageBinder as
                // the image resource for zoomOutButton.
                ViewModelGetVideoLevel = IntIntGetVideoLevel != null ? IntIntGetVideoLevel.get() : 0;
            }
        }
        if ((DirtyBits & 416) != 0) {
            ImageBinder.applyImageResource(this.zoomOutButton, ViewModelGetVideoLevel);
        }
        if ((DirtyBits & 385) != 0) {
            ViewBinder.applySelected(this.lightButton, ViewModelIsTalking);
        }
        if ((DirtyBits & 386) != 0) {
            ViewBinder.applySelected(this.soundButton, ViewModelIsOpenSound);
        }
        if ((DirtyBits & 256) != 0) {
            // These fixed integer tags depend on no variable, so they are set only on a full
            // invalidation. The constructor first cleared these same tags to null.
            this.previousButton.setTag(Integer.valueOf(4));
            this.nextButton.setTag(Integer.valueOf(1));
            this.rightButton.setTag(Integer.valueOf(3));
            this.closeButton.setTag(Integer.valueOf(2));
        }
        if ((DirtyBits & 400) != 0) {
            ViewBinder.applySelected(this.ptzAutoButton, ViewModelIsRecording);
            // One recording value drives both the ptzAutoButton selected state and the record
            // timer, so they always change together under mask 400.
            com.ixdavo.smarthome.ui.yingshi.view.YsVideoRecordTimeView.setRecording(this.recordTimeView, ViewModelIsRecording);
        }
        if ((DirtyBits & 320) != 0) {
            this.bottomLayout.setVisibility(VseForGoneRelativeLayout03);
            TextViewBindingAdapter.setText(this.titleText, CameraSerial);
        }
        if ((DirtyBits & 392) != 0) {
            TextViewBindingAdapter.setText(this.speedText, ViewModelGetBitRate);
        }
        if ((DirtyBits & 388) != 0) {
            this.loadingView.setVisibility(ViewModelIsShowLoading ? ImageView.VISIBLE : ImageView.GONE);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings, and each handler
        // sets the bit of the same position. For example, slot 3 (bitrateText) sets bit 8.
        switch (localFieldId) {
            case 0 :
                return onFlag1Changed((ObservableBoolean) object, fieldId);
            case 1 :
                return onFlag2Changed((ObservableBoolean) object, fieldId);
            case 2 :
                return onFlag4Changed((ObservableBoolean) object, fieldId);
            case 3 :
                return onStringChanged((ObservableField) object, fieldId);
            case 4 :
                return onFlag16Changed((ObservableBoolean) object, fieldId);
            case 5 :
                return onIntChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onFlag1Changed(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            // Field id 0 is what these observables send when their value is set. Setting the bit
            // and returning true makes the base binding schedule a rebind; other field ids are
            // ignored.
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }
    private boolean onFlag2Changed(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }
    private boolean onFlag4Changed(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
        }
        return false;
    }
    private boolean onStringChanged(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    // Outside the 447 read check, bit 8 reaches only mask 392, so a bitrate change
                    // refreshes speedText alone.
                    this.mDirtyFlags |= 8;
                }
                return true;
        }
        return false;
    }
    private boolean onFlag16Changed(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
        }
        return false;
    }
    private boolean onIntChanged(ObservableInt object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    // Bit 32 reaches mask 416, so only zoomOutButton's image resource is
                    // reapplied.
                    this.mDirtyFlags |= 32;
                }
                return true;
        }
        return false;
    }
}
