/*
 * Abstract base for a camera control layout that holds about thirty views as public final fields.
 * These include buttons for snapshot, recording, pan-tilt, zoom, sound, talk and paging, plus the
 * surrounding layouts, a video surface, status texts and loading views. A constructor with a long
 * parameter list assigns them once, after the superclass receives the binding component, root and
 * field count. Two bindable values, a camera serial string and a view model, are left for
 * subclasses to set through the abstract setters.
 */
package com.ixdavo.smarthome.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.yingshi.view.YsLoadingView;
import com.ixdavo.smarthome.ui.yingshi.view.YsVideoRecordTimeView;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsCameraControllerViewModel;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.videogo.widget.RingView;

public abstract class YsCameraControllerBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button landscapeTalkButton;

  @NonNull
  public final ImageView snapshotButton;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final ImageView ptzUpButton;

  @NonNull
  public final ImageView ptzDownButton;

  @NonNull
  public final ImageView ptzLeftButton;

  @NonNull
  public final ImageView ptzRightButton;

  @NonNull
  public final ImageView zoomInButton;

  @NonNull
  public final ImageView zoomOutButton;

  /**
   * soundButton, ptzAutoButton and lightButton use SelectImageView rather than plain ImageView.
   */
  @NonNull
  public final SelectImageView soundButton;

  @NonNull
  public final ImageView micButton;

  @NonNull
  public final ImageView talkButton;

  @NonNull
  public final SelectImageView ptzAutoButton;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final SelectImageView lightButton;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Unlike the other binding classes, this one exposes its root ConstraintLayout as a public
   * field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RingView loadingRing;

  /**
   * A SurfaceView provides a separate drawing surface. Code elsewhere can render video into it
   * without going through the normal view drawing path.
   */
  @NonNull
  public final SurfaceView videoSurface;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final YsVideoRecordTimeView recordTimeView;

  @NonNull
  public final YsLoadingView loadingView;

  /**
   * Held as a plain String. No expression in this class reads it, so anything it should affect
   * depends on the subclass.
   */
  @Bindable
  protected String mCameraSerial;

  @Bindable
  protected YsCameraControllerViewModel mViewModel;

  /**
   * The 31 view parameters are assigned to fields of the same names in order. Many share a type,
   * such as ImageView or TextView, so a swapped argument still compiles.
   */
  protected YsCameraControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button landscapeTalkButton, ImageView snapshotButton, ImageView recordButton,
      ImageView ptzUpButton, ImageView ptzDownButton, ImageView ptzLeftButton,
      ImageView ptzRightButton, ImageView zoomInButton, ImageView zoomOutButton,
      SelectImageView soundButton, ImageView micButton, ImageView talkButton,
      SelectImageView ptzAutoButton, ImageView previousButton, ImageView nextButton,
      ImageView rightButton, ImageView closeButton, SelectImageView lightButton,
      LinearLayout controlLayout, LinearLayout bottomLayout, ConstraintLayout rootLayout,
      RelativeLayout topLayout, RingView loadingRing, SurfaceView videoSurface, TextView timeText,
      TextView titleText, TextView statusText, TextView speedText,
      YsVideoRecordTimeView recordTimeView, YsLoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.landscapeTalkButton = landscapeTalkButton;
    this.snapshotButton = snapshotButton;
    this.recordButton = recordButton;
    this.ptzUpButton = ptzUpButton;
    this.ptzDownButton = ptzDownButton;
    this.ptzLeftButton = ptzLeftButton;
    this.ptzRightButton = ptzRightButton;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
    this.soundButton = soundButton;
    this.micButton = micButton;
    this.talkButton = talkButton;
    this.ptzAutoButton = ptzAutoButton;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.rightButton = rightButton;
    this.closeButton = closeButton;
    this.lightButton = lightButton;
    this.controlLayout = controlLayout;
    this.bottomLayout = bottomLayout;
    this.rootLayout = rootLayout;
    this.topLayout = topLayout;
    this.loadingRing = loadingRing;
    this.videoSurface = videoSurface;
    this.timeText = timeText;
    this.titleText = titleText;
    this.statusText = statusText;
    this.speedText = speedText;
    this.recordTimeView = recordTimeView;
    this.loadingView = loadingView;
  }

  /**
   * The subclass stores the serial; the base class declares no default.
   */
  public abstract void setCameraSerial(@Nullable String cameraSerial);

  /**
   * Exposed as setViewModel, while the other bindings in this package use setModel, so callers
   * must use this name for this layout.
   */
  public abstract void setViewModel(@Nullable YsCameraControllerViewModel viewModel);
}
