/*
 * Live-view screen for one camera through the videogo SDK: open() packs the device, camera and
 * position into the Intent, initHelpers() reads them back and hands them to the view model, and
 * initView() builds layouts, attaches the video surface and starts playback. Playback is started
 * by passing playHandler and the SurfaceHolder to viewModel.init; the SDK's status messages then
 * arrive on playHandler, which updates the UI and routes failures to handleErrorInfo. Verify codes
 * for encrypted devices are cached per device serial in appManager's map, which startPlay,
 * handleErrorInfo and the code dialog all read or rewrite. Rotation is handled in
 * onConfigurationChanged by applying one of two ConstraintSets built once in initView, and
 * finish() in landscape rotates back to portrait unless exitRequested is set.
 */
package com.ixdavo.smarthome.ui.yingshi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.util.DensityUtils;
import app.util.Logger;
import app.util.StatusBarUtil;

import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.permission.PermissionBuilder;
import com.ixdavo.lib.permission.PermissionCallback;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.YsCameraControllerBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.yingshi.popup.LevelPopup;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsCameraControllerViewModel;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZVideoQualityInfo;
import com.videogo.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YsCameraControllerActivity extends SmartBaseActivity<YsCameraControllerBinding, YsCameraControllerViewModel> {

    /**
     * Builds the Intent with three string keys that initHelpers reads back with the same literals,
     * so a key renamed here must be renamed there; EZDeviceInfo and EZCameraInfo travel as
     * Parcelable extras.
     */
    public static void open(Context context,
                            EZDeviceInfo deviceInfo,
                            EZCameraInfo cameraInfo,
                            int cameraPosition) {
        Intent intent = new Intent(context, YsCameraControllerActivity.class);
        intent.putExtra("KEY_EZ_DEVICE_INFO", deviceInfo);
        intent.putExtra("KEY_EZ_CAMERA_INFO", cameraInfo);
        intent.putExtra("KEY_EZ_CAMERA_POSITION", cameraPosition);
        context.startActivity(intent);
    }

    /**
     * Starts as the Intent extra and is replaced by each deviceInfoLive update; startPlay,
     * handleErrorInfo, the code dialog and several clicks call getDeviceSerial() on it without a
     * null check.
     */
    private EZDeviceInfo deviceInfo;
    private EZCameraInfo cameraInfo;
    /**
     * Only forwarded to YsSettingActivity; it defaults to 0 when the extra is missing.
     */
    private int cameraPosition;

    /**
     * Assigned from the video surface in addSurfaceCallback before startPlay runs, kept in step by
     * the surface callbacks, and set to null when the surface is destroyed, so a later
     * viewModel.init can receive null.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Built once in buildLandscapeConstraints; the portrait set is a snapshot of the layout as
     * inflated, and the switch methods apply them without a null check.
     */
    private androidx.constraintlayout.widget.ConstraintSet portraitConstraintSet, landscapeConstraintSet;

    /**
     * Last status text shown, kept so both orientation switches can show it again after they
     * rebind the view model.
     */
    private String message;

    /**
     * Registered from onResume; each update replaces the activity's deviceInfo, which later clicks
     * and error handling read.
     */
    public void observeDeviceInfo() {
        viewModel.getDeviceInfoLive().observe(this, new Observer<EZDeviceInfo>() {
            @Override
            public void onChanged(EZDeviceInfo deviceInfo) {
                Logger.logInfo("获取设备信息成功");
                YsCameraControllerActivity.this.deviceInfo = deviceInfo;
            }
        });
    }

    /**
     * Stores the text and pushes it into the layout's cameraSerial variable; playHandler passes ""
     * to clear it at the start of every SDK message.
     */
    public void showMessage(String message) {
        this.message = message;
        binding.setCameraSerial(message);
    }


    /**
     * True from the talk-success message until the talk-stop message; talkTouchListener only sends
     * press and release while it is true.
     */
    private boolean talking;

    /**
     * Set only by the code dialog's exit button so that finish() closes the screen even in
     * landscape instead of rotating.
     */
    private boolean exitRequested = false;

    /**
     * Each direction button carries its PTZ command as an Integer tag, which lets the single
     * ptzTouchListener serve all four buttons by reading v.getTag().
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setPtzTouchListeners() {
        // The PTZ commands of controlPtz: 1 left, 2 up, 3 right, 4 down.
        binding.nextButton.setTag(1);
        binding.closeButton.setTag(2);
        binding.rightButton.setTag(3);
        binding.previousButton.setTag(4);
        binding.nextButton.setOnTouchListener(ptzTouchListener);
        binding.closeButton.setOnTouchListener(ptzTouchListener);
        binding.rightButton.setOnTouchListener(ptzTouchListener);
        binding.previousButton.setOnTouchListener(ptzTouchListener);
    }

    /**
     * Drops only the four side anchors of a view, keeping its size and margins, so the connect
     * calls that follow start from no horizontal or vertical anchors.
     */
    private void clearSideConstraints(androidx.constraintlayout.widget.ConstraintSet cs, int viewId) {
        cs.clear(viewId, androidx.constraintlayout.widget.ConstraintSet.LEFT);
        cs.clear(viewId, androidx.constraintlayout.widget.ConstraintSet.RIGHT);
        cs.clear(viewId, androidx.constraintlayout.widget.ConstraintSet.TOP);
        cs.clear(viewId, androidx.constraintlayout.widget.ConstraintSet.BOTTOM);
    }

    /**
     * Only a lost connection shows the network error; when the connection returns, the error text
     * stays until the next SDK message clears it.
     */
    private void observeNetworkState() {
        viewModel.networkStatus.observe(this, isConnected -> {
            if (!isConnected) {
                showMessage(getString(R.string.network_error));
            }
        });
    }

    /**
     * 处理萤石播放错误
     */
    private void handleErrorInfo(Message msg) {
        // Payloads that are not ErrorInfo are ignored, so an unlisted message code without an
        // ErrorInfo only gets the clearing done at the top of playHandler.
        if (msg.obj instanceof ErrorInfo) {
            ErrorInfo errorInfo = (ErrorInfo) msg.obj;
            String errorMessage = errorInfo.description;
            Logger.logInfo("errorInfo = " + errorInfo.description);
            Logger.logInfo("errorInfo = " + errorInfo.errorCode);
            // Each case keeps the SDK description when it has one and falls back to a local string
            // only when it is empty.
            switch (errorInfo.errorCode) {
                // These codes drop the cached verify code for this serial and ask for a new one;
                // the dialog is shown only in portrait, so in landscape the request is parked in
                // pendingCodeDialog and shown by onConfigurationChanged after the forced rotation.
                case 400035:
                case 400036:
                    Map<String, String> map = appManager.getYsVerityCodeMap();
                    if (map != null) {
                        map.remove(deviceInfo.getDeviceSerial());
                        appManager.setYsVerityCodeMap(map);
                    }
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        showInputCodeDialog();
                    } else {
                        pendingCodeDialog = true;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;

                case 400034:
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = getString(R.string.ys_camera_controller_connect_time_out);
                    }
                    break;

                case 400901:
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = getString(R.string.ys_camera_device_off_line);
                    }
                    break;

                case 400903:
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = getString(R.string.ys_camera_unbind_tip);
                    }
                    break;

                case 380045:
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = getString(R.string.ys_camera_connect_count_overflow);
                    }
                    break;

                // This code only logs, so the SDK description is shown as is, with no local
                // fallback when it is empty.
                case 400902:
                    Logger.logInfo("accessToken失效");
                    break;

                default:
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = getString(R.string.ys_camera_controller_play_fail);
                    }
                    break;
            }
            // Every ErrorInfo path ends the same way: the chosen text is shown and playback is
            // stopped.
            Logger.logInfo("errorMessage = " + errorMessage);
            showMessage(errorMessage);
            viewModel.stopPlay();
        }
    }


    /**
     * Created with the no-argument constructor during field initialisation, so it uses the looper
     * of the thread building the activity; it receives the SDK's status messages once
     * viewModel.init has been given it.
     */
    @SuppressLint("HandlerLeak")
    private Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after finish() has begun are dropped, so no UI is touched on a
            // closing screen.
            if (isFinishing())
                return;
            // Every message, success ones included, first clears the status text and marks playing
            // false before the code is examined.
            showMessage("");

            viewModel.playing.set(false);
            // Cases that only log leave the UI as reset above; the others show toasts or update
            // talk and record state.
            switch (msg.what) {
                case 102:
                    Logger.logInfo("播放成功");
                    viewModel.startFlowMonitor();
                    viewModel.refreshPlayState();
                    break;

                case 103:
                    Logger.logInfo("播放失败消息");
                    viewModel.stopPlay();
                    handleErrorInfo(msg);
                    break;

                case 126:
                    Logger.logInfo("开始连线");
                    break;

                case 127:
                    Logger.logInfo("直播连线成功");
                    break;

                case 100:
                    Logger.logInfo("获取设备信息成功");
                    break;

                case 101:
                    Logger.logInfo("获取设备信息失败");
                    break;

                case 125:
                    Logger.logInfo("开始播放");
                    break;

                case 105:
                    Logger.logInfo("设置视频分辨率成功");
                    break;

                case 106:
                    Logger.logInfo("设置视频分辨率失败");
                    break;

                // Talk start succeeded: the loading dialog goes away and the talking flag lets
                // talkTouchListener send press and release.
                case 113:
                    Logger.logInfo("对讲成功");
                    dismissLoadingDialog();
                    talking = true;
                    break;

                // Talk start failed: resetting viewModel.talking hides the talk controls that the
                // orientation switches derive from it.
                case 114:
                    Logger.logInfo("对讲失败");
                    showToast(getString(R.string.ys_camera_controller_talk_fail));
                    viewModel.talking.set(false);
                    break;

                case 115:
                    Logger.logInfo("对讲停止");
                    talking = false;
                    break;

                case 202:
                    Logger.logInfo("视频截图成功");
                    showToast(getString(R.string.ys_camera_controller_capture_picture_success));
                    break;

                case 203:
                    Logger.logInfo("视频截图失败");
                    showToast(getString(R.string.ys_camera_controller_capture_picture_fail));
                    break;

                case 124:
                    Logger.logInfo("设置PTZ失败");
                    break;

                case 107:
                    Logger.logInfo("录像成功");
                    showToast(getString(R.string.ys_camera_controller_video_record_success));
                    break;

                case 108:
                    Logger.logInfo("录像失败");
                    showToast(getString(R.string.ys_camera_controller_video_record_fail));
                    break;

                // Any unlisted code goes to handleErrorInfo, which acts only when the payload is
                // an ErrorInfo.
                default:
                    handleErrorInfo(msg);
                    break;
            }
        }
    };

    /**
     * Sends start on ACTION_DOWN and stop on ACTION_UP for the command stored in the button's tag;
     * other actions such as ACTION_MOVE send nothing, and views with no Integer tag are ignored.
     */
    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener ptzTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getTag() instanceof Integer) {
                int ptzCommand = (int) v.getTag();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        viewModel.controlPtz(ptzCommand, true);
                        break;

                    case MotionEvent.ACTION_UP:
                        viewModel.controlPtz(ptzCommand, false);
                        break;
                }
            }
            // Returning true consumes every event, so the button's own touch handling, including
            // click and pressed state, never runs.
            return true;
        }
    };

    /**
     * Push-to-talk: press starts sending voice and shows the loading ring, release stops it; while
     * talking is false a press only shows the start-to-talk toast.
     */
    private View.OnTouchListener talkTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (talking) {
                        viewModel.setTalkStatus(true);
                        binding.loadingRing.setVisibility(View.VISIBLE);
                    } else {
                        showToast(getString(R.string.ys_start_to_talk));
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (talking) {
                        viewModel.setTalkStatus(false);
                        binding.loadingRing.setVisibility(View.GONE);
                    }
                    break;
            }
            // Returning false lets the view's own touch handling keep running, so pressed and
            // click states still update.
            return false;
        }
    };

    /**
     * Mirrors the current orientation as reported to onConfigurationChanged; it starts as portrait
     * and decides which layout, dialog path and finish behaviour apply.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Set when a verify-code request arrives in landscape; onConfigurationChanged shows the dialog
     * and clears it after the layout has been switched.
     */
    private boolean pendingCodeDialog = false;

    /**
     * Both sets are cloned from the root layout as it stands when this runs, so it has to run
     * before any orientation switch changes the layout; each set is built only once and reused on
     * every rotation.
     */
    private void buildLandscapeConstraints() {
        if (portraitConstraintSet == null) {
            portraitConstraintSet = new androidx.constraintlayout.widget.ConstraintSet();
            portraitConstraintSet.clone(binding.rootLayout);
        }

        if (landscapeConstraintSet == null) {
            // dp values converted to pixels for the current density, for example 30dp at density
            // 3.0 becomes 90px.
            int marginSmall = DensityUtils.dp2px(this, 7.0F);
            int marginMedium = DensityUtils.dp2px(this, 16.0F);
            int size30 = DensityUtils.dp2px(this, 30.0F);
            int size60 = DensityUtils.dp2px(this, 60.0F);
            int size150 = DensityUtils.dp2px(this, 150.0F);

            landscapeConstraintSet = new androidx.constraintlayout.widget.ConstraintSet();
            landscapeConstraintSet.clone(binding.rootLayout);

            // The surface loses every constraint and is pinned to all four sides of the parent,
            // since 0 is the value of ConstraintSet.PARENT_ID, so it fills the screen.
            landscapeConstraintSet.clear(binding.videoSurface.getId());

            landscapeConstraintSet.connect(binding.videoSurface.getId(), androidx.constraintlayout.widget.ConstraintSet.LEFT, 0, androidx.constraintlayout.widget.ConstraintSet.LEFT);
            landscapeConstraintSet.connect(binding.videoSurface.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP, 0, androidx.constraintlayout.widget.ConstraintSet.TOP);
            landscapeConstraintSet.connect(binding.videoSurface.getId(), androidx.constraintlayout.widget.ConstraintSet.RIGHT, 0, androidx.constraintlayout.widget.ConstraintSet.RIGHT);
            landscapeConstraintSet.connect(binding.videoSurface.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM, 0, androidx.constraintlayout.widget.ConstraintSet.BOTTOM);


            // The control layout keeps only a bottom anchor, to the bottom of the video.
            clearSideConstraints(landscapeConstraintSet, binding.controlLayout.getId());
            landscapeConstraintSet.connect(binding.controlLayout.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM, binding.videoSurface.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM);

            // PTZ 区域
            clearSideConstraints(landscapeConstraintSet, binding.ptzDownButton.getId());
            // The direction pad is centred vertically on the video by anchoring both top and
            // bottom, inset 30dp from its right edge, and sized 150dp square.
            landscapeConstraintSet.connect(binding.ptzDownButton.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP, binding.videoSurface.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP);
            landscapeConstraintSet.connect(binding.ptzDownButton.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM, binding.videoSurface.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM);
            landscapeConstraintSet.connect(binding.ptzDownButton.getId(), androidx.constraintlayout.widget.ConstraintSet.RIGHT, binding.videoSurface.getId(), androidx.constraintlayout.widget.ConstraintSet.RIGHT, size30);

            landscapeConstraintSet.constrainHeight(binding.ptzDownButton.getId(), size150);
            landscapeConstraintSet.constrainWidth(binding.ptzDownButton.getId(), size150);

            // The four direction buttons shrink to 30dp squares with a 7dp margin on their outer
            // side; their anchors stay as cloned from the portrait layout.
            landscapeConstraintSet.constrainHeight(binding.nextButton.getId(), size30);
            landscapeConstraintSet.constrainWidth(binding.nextButton.getId(), size30);
            landscapeConstraintSet.setMargin(binding.nextButton.getId(), androidx.constraintlayout.widget.ConstraintSet.LEFT, marginSmall);

            landscapeConstraintSet.constrainHeight(binding.closeButton.getId(), size30);
            landscapeConstraintSet.constrainWidth(binding.closeButton.getId(), size30);
            landscapeConstraintSet.setMargin(binding.closeButton.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP, marginSmall);

            landscapeConstraintSet.constrainHeight(binding.rightButton.getId(), size30);
            landscapeConstraintSet.constrainWidth(binding.rightButton.getId(), size30);
            landscapeConstraintSet.setMargin(binding.rightButton.getId(), androidx.constraintlayout.widget.ConstraintSet.RIGHT, marginSmall);

            landscapeConstraintSet.constrainHeight(binding.previousButton.getId(), size30);
            landscapeConstraintSet.constrainWidth(binding.previousButton.getId(), size30);
            landscapeConstraintSet.setMargin(binding.previousButton.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM, marginSmall);

            // The speed text sits at the top of the video with its right edge 30dp left of the
            // zoom button.
            clearSideConstraints(landscapeConstraintSet, binding.speedText.getId());
            landscapeConstraintSet.connect(binding.speedText.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP, binding.videoSurface.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP);
            landscapeConstraintSet.connect(binding.speedText.getId(), androidx.constraintlayout.widget.ConstraintSet.RIGHT, binding.zoomInButton.getId(), androidx.constraintlayout.widget.ConstraintSet.LEFT, size30);

            // The snapshot and left buttons anchor to each other's top and bottom, forming a
            // vertical pair 16dp from the video's left edge and held 60dp from its top and bottom.
            clearSideConstraints(landscapeConstraintSet, binding.snapshotButton.getId());
            landscapeConstraintSet.connect(binding.snapshotButton.getId(), androidx.constraintlayout.widget.ConstraintSet.LEFT, binding.videoSurface.getId(), androidx.constraintlayout.widget.ConstraintSet.LEFT, marginMedium);
            landscapeConstraintSet.connect(binding.snapshotButton.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP, binding.videoSurface.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP, size60);
            landscapeConstraintSet.connect(binding.snapshotButton.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM, binding.ptzLeftButton.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP);

            clearSideConstraints(landscapeConstraintSet, binding.ptzLeftButton.getId());
            landscapeConstraintSet.connect(binding.ptzLeftButton.getId(), androidx.constraintlayout.widget.ConstraintSet.LEFT, binding.videoSurface.getId(), androidx.constraintlayout.widget.ConstraintSet.LEFT, marginMedium);
            landscapeConstraintSet.connect(binding.ptzLeftButton.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM, binding.videoSurface.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM, size60);
            landscapeConstraintSet.connect(binding.ptzLeftButton.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP, binding.snapshotButton.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM);
        }
    }

    /**
     * A null map yields "", so an encrypted device (encrypt flag 1) with no stored code gets the
     * code dialog and playback waits for it; any other device starts at once.
     */
    private void startPlay() {
        Map<String, String> map = appManager.getYsVerityCodeMap();
        String code = map != null ? map.get(deviceInfo.getDeviceSerial()) : "";
        if (TextUtils.isEmpty(code) && deviceInfo.getIsEncrypt() == 1) {
            showInputCodeDialog();
        } else {
            viewModel.init(playHandler, surfaceHolder);
        }
    }

    /**
     * The holder is taken right away rather than waiting for surfaceCreated, so startPlay in
     * initView already has a non-null holder; the callback then keeps the view model's holder
     * current and clears it on destroy.
     */
    private void addSurfaceCallback() {
        surfaceHolder = binding.videoSurface.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                viewModel.setSurfaceHolder(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                surfaceHolder = holder;
                viewModel.setSurfaceHolder(surfaceHolder);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                viewModel.setSurfaceHolder(null);
            }
        });
    }

    /**
     * One menu item is added, and the listener opens settings without checking which view was
     * clicked.
     */
    private void setupTitleBarMenu() {
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.setting, R.mipmap.icon_menu_setting));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YsSettingActivity.open(YsCameraControllerActivity.this, deviceInfo, cameraInfo, cameraPosition);
            }
        });
    }

    /**
     * Disables swipe-back, goes fullscreen, applies the landscape set, hides the title bar and
     * status rows, and swaps the overlay icons for their white or alpha variants.
     */
    private void switchToLandscape() {
        if (swipeBackHelper != null) {
            swipeBackHelper.setSwipeBackEnable(false);
        }
        setFullscreen(true);
        landscapeConstraintSet.applyTo(binding.rootLayout);
        hideTitleBar();
        binding.timeText.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.GONE);
        binding.ptzRightButton.setVisibility(View.VISIBLE);
        binding.zoomInButton.setVisibility(View.VISIBLE);
        binding.ptzDownButton.setImageResource(R.mipmap.icon_ys_move_panel_alpha);
        binding.nextButton.setImageResource(R.mipmap.icon_ys_video_move_left_white);
        binding.closeButton.setImageResource(R.mipmap.icon_ys_video_move_top_white);
        binding.rightButton.setImageResource(R.mipmap.icon_ys_video_move_right_white);
        binding.previousButton.setImageResource(R.mipmap.icon_ys_video_move_bottom_white);
        binding.snapshotButton.setImageResource(R.mipmap.icon_ys_video_alarm_alpha);
        binding.ptzLeftButton.setImageResource(R.mipmap.icon_ys_video_history_alpha);
        // Rebinding the view model and re-showing the stored message refresh the bound views after
        // the constraint change.
        binding.setViewModel(viewModel);
        showMessage(message);
        viewModel.playing.set(viewModel.playing.get());
        Logger.logInfo(viewModel.playing.get() + "");
        binding.topLayout.setVisibility(View.GONE);
        // The top talk panel is hidden in landscape, so the separate landscape talk button shows
        // whenever viewModel.talking is set.
        binding.landscapeTalkButton.setVisibility(viewModel.talking.get() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reverses switchToLandscape: swipe-back on, fullscreen off, the portrait snapshot applied,
     * the title bar shown and the normal icons restored.
     */
    private void switchToPortrait() {
        if (swipeBackHelper != null) {
            swipeBackHelper.setSwipeBackEnable(true);
        }
        setFullscreen(false);
        portraitConstraintSet.applyTo(binding.rootLayout);
        showTitleBar();
        binding.timeText.setVisibility(View.VISIBLE);
        binding.statusText.setVisibility(View.VISIBLE);
        binding.ptzRightButton.setVisibility(View.GONE);
        binding.zoomInButton.setVisibility(View.GONE);
        binding.ptzDownButton.setImageResource(R.mipmap.icon_ys_move_panel);
        binding.nextButton.setImageResource(R.mipmap.icon_ys_video_move_left);
        binding.closeButton.setImageResource(R.mipmap.icon_ys_video_move_top);
        binding.rightButton.setImageResource(R.mipmap.icon_ys_video_move_right);
        binding.previousButton.setImageResource(R.mipmap.icon_ys_video_move_bottom);
        binding.snapshotButton.setImageResource(R.mipmap.icon_ys_video_alarm);
        binding.ptzLeftButton.setImageResource(R.mipmap.icon_ys_video_history);
        binding.setViewModel(viewModel);
        showMessage(message);
        Logger.logInfo(viewModel.playing.get() + "");
        viewModel.playing.set(viewModel.playing.get());
        binding.landscapeTalkButton.setVisibility(View.GONE);
        // In portrait the talk controls are the top panel and its cancel button, both shown only
        // while viewModel.talking is set.
        binding.topLayout.setVisibility(viewModel.talking.get() ? View.VISIBLE : View.GONE);
        binding.cancelButton.setVisibility(viewModel.talking.get() ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs after the microphone permission is granted; it resets the local talking flag until the
     * SDK reports success, then reacts to the LiveData returned by toggleVoiceTalk.
     */
    private void observeTalkState() {
        talking = false;
        viewModel.toggleVoiceTalk().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // Negative states are ignored; 0 hides the talk controls, 1 shows them enabled
                // with the press-to-talk text and 2 shows them disabled with the talking text.
                if (state < 0) {
                    return;
                }
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    binding.landscapeTalkButton.setVisibility(View.GONE);
                    binding.topLayout.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
                    binding.cancelButton.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
                    binding.cancelButton.setOnTouchListener(talkTouchListener);
                    // Posted so the cancel button has been measured; before layout getHeight() is
                    // 0. For example, a 120px button gives the ring a 60px minimum radius, plus a
                    // 22dp distance converted by the SDK's dip2px.
                    binding.loadingRing.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.loadingRing.setMinRadiusAndDistance(
                                    binding.cancelButton.getHeight() / 2f,
                                    Utils.dip2px(YsCameraControllerActivity.this, 22)
                            );
                        }
                    });
                    if (state == 1) {
                        binding.cancelButton.setEnabled(true);
                        binding.cancelButton.setText(getString(R.string.ys_press_talk_release));
                    } else if (state == 2) {
                        binding.cancelButton.setEnabled(false);
                        binding.cancelButton.setText(getString(R.string.ys_is_talk_talking));
                    }
                } else {
                    // In landscape the same states drive the landscape talk button, and state 2
                    // also holds it pressed while it is disabled.
                    binding.topLayout.setVisibility(View.GONE);
                    binding.landscapeTalkButton.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
                    binding.landscapeTalkButton.setOnTouchListener(talkTouchListener);
                    if (state == 1) {
                        binding.landscapeTalkButton.setEnabled(true);
                    } else if (state == 2) {
                        binding.landscapeTalkButton.setEnabled(false);
                        binding.landscapeTalkButton.setPressed(true);
                    }
                }
            }
        });
    }

    /**
     * The dialog can't be dismissed by touching outside; its positive button sets exitRequested
     * and closes the screen even in landscape, and its negative button submits the code.
     */
    private void showInputCodeDialog() {
        PromptDialog dialog = new PromptDialog(this, 2);
        dialog.setDescription(getString(R.string.ys_camera_controller_input_code_title))
                .canceledOnOutsideTouch(false)
                .setMessage(getString(R.string.ys_camera_controller_input_code_tip))
                .setInputHint(getString(R.string.ys_camera_controller_input_code_hit))
                .setPositiveListener(new PromptDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        exitRequested = true;
                        finish();
                    }
                })
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        String code = dialog.getInputText();

                        // An empty entry only shows the hint as a toast and leaves the dialog
                        // open.
                        if (TextUtils.isEmpty(code)) {
                            showToast(getString(R.string.ys_camera_controller_input_code_hit));
                        } else {
                            // The code is stored under this device's serial, creating the map when
                            // none exists yet, before playback is restarted with the current
                            // handler and holder.
                            Map<String, String> map = appManager.getYsVerityCodeMap();
                            if (map == null) {
                                map = new HashMap<String, String>();
                            }
                            map.put(deviceInfo.getDeviceSerial(), code);
                            appManager.setYsVerityCodeMap(map);
                            viewModel.init(playHandler, surfaceHolder);
                            dialog.dismiss();
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Builds parallel lists of labels and level values from the camera's qualities, leaving out
     * the level the view model is already using and any level outside 0 to 3.
     */
    private void showVideoLevelMenu(View anchor) {
        cameraInfo.getVideoLevel();
        List<String> levelList = new ArrayList<>();
        final List<Integer> values = new ArrayList<>();

        // For example, qualities 0, 1 and 2 with current level 1 give labels for levels 0 and 2
        // and values [0, 2]; picking index 1 sets level 2.
        for (EZVideoQualityInfo info : cameraInfo.getVideoQualityInfos()) {
            if (info.getVideoLevel() == 0 && info.getVideoLevel() != viewModel.videoLevel) {
                levelList.add(getString(R.string.ys_camera_controller_video_level1));
                values.add(0);
            }
            if (info.getVideoLevel() == 1 && info.getVideoLevel() != viewModel.videoLevel) {
                levelList.add(getString(R.string.ys_camera_controller_video_level2));
                values.add(1);
            }
            if (info.getVideoLevel() == 2 && info.getVideoLevel() != viewModel.videoLevel) {
                levelList.add(getString(R.string.ys_camera_controller_video_level3));
                values.add(2);
            }
            if (info.getVideoLevel() == 3 && info.getVideoLevel() != viewModel.videoLevel) {
                levelList.add(getString(R.string.ys_camera_controller_video_level4));
                values.add(3);
            }
        }

        LevelPopup popup = new LevelPopup(this);
        popup.setLevels(levelList).setOnLevelSelectedListener(new LevelPopup.OnLevelSelectedListener() {
            @Override
            public void onLevelSelected(int index, String level) {
                // The popup's index is mapped back through values, so both lists must be appended
                // in the same order.
                viewModel.setVideoLevel(values.get(index));
            }
        }).show(anchor);

    }

    /**
     * Resizes the video for the new orientation first, then applies that orientation's constraints
     * and views.
     */
    private void updateLayout() {
        updatePlayViewSize();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            switchToPortrait();
        } else {
            switchToLandscape();
        }
    }

    /**
     * Portrait height leaves out the status bar; the 0.5625 ratio is 9:16, so a 1080px-wide screen
     * gives a video height of 607px after truncation.
     */
    private void updatePlayViewSize() {
        int screenwidth = DensityUtils.getScreenWidth(this);
        int screenheight = orientation == Configuration.ORIENTATION_PORTRAIT ?
                DensityUtils.getScreenHeight(this) - StatusBarUtil.getStatusBarHeight(this) : DensityUtils.getScreenHeight(this);
        int videoHeight = (int) (screenwidth * 0.5625f);

        // The SDK helper returns RelativeLayout params; only their width and height are copied
        // into new ConstraintLayout params for the surface.
        RelativeLayout.LayoutParams playViewLp = Utils.getPlayViewLp(0.5625, orientation, screenwidth, videoHeight, screenwidth, screenheight);

        Logger.logInfo("playViewLp.width =" + playViewLp.width);
        Logger.logInfo("playViewLp.height =" + playViewLp.height);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(playViewLp.width, playViewLp.height);
        binding.videoSurface.setLayoutParams(params);
    }

    /**
     * In landscape, finish() only requests portrait, so the first back press or landscape back
     * button rotates the screen and a second one closes it; exitRequested skips the rotation.
     */
    @Override
    public void finish() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT || exitRequested) {
            super.finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Reads the extras written by open() with the same keys and hands the device and camera to the
     * view model before any playback starts.
     */
    @Override
    public void initHelpers() {
        super.initHelpers();
        deviceInfo = getIntent().getParcelableExtra("KEY_EZ_DEVICE_INFO");
        cameraInfo = getIntent().getParcelableExtra("KEY_EZ_CAMERA_INFO");
        cameraPosition = getIntent().getIntExtra("KEY_EZ_CAMERA_POSITION", 0);
        viewModel.setDeviceInfo(deviceInfo);
        viewModel.setCameraInfo(cameraInfo);
    }

    /**
     * The landscape set is built before anything resizes views so the portrait snapshot holds the
     * inflated layout, and the surface callback is attached before startPlay so a holder is
     * already available.
     */
    @Override
    public void initView() {
        super.initView();
        setupTitleBarMenu();
        buildLandscapeConstraints();
        addSurfaceCallback();
        startPlay();
        updatePlayViewSize();
        setPtzTouchListeners();
        observeNetworkState();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_ys_camera_controller;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * A new PermissionBuilder serves each click; recording asks for storage and then the
     * microphone, screenshots need storage, and the microphone button starts talk observation only
     * when granted.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        PermissionBuilder builder = new PermissionBuilder(this);
        if (i == com.ixdavo.ifationhome.R.id.iv_full_screen) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (i == com.ixdavo.ifationhome.R.id.iv_mike) {
            builder.request(Manifest.permission.RECORD_AUDIO,
                    "需要申请麦克风权限，用于实现麦克风对讲功能",
                    new PermissionCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                observeTalkState();
                            }
                        }
                    }
            );
        } else if (i == com.ixdavo.ifationhome.R.id.iv_video_record) {
            builder.requestStorage("需要申请存储权限，用于文件读写服务，保存音频文件", new PermissionCallback() {
                @Override
                public void onResult(boolean granted) {
                    if (granted) {
                        builder.request(Manifest.permission.RECORD_AUDIO, "需要申请麦克风权限，用于实现录音功能",
                                new PermissionCallback() {
                                    @Override
                                    public void onResult(boolean granted) {
                                        if (granted) {
                                            viewModel.toggleRecord();
                                        }

                                    }
                                }
                        );
                    }
                }
            });

        } else if (i == com.ixdavo.ifationhome.R.id.iv_screenshot) {
            builder.requestStorage("需要申请存储权限，用于文件读写服务，保存视频截图", new PermissionCallback() {
                @Override
                public void onResult(boolean granted) {
                    if (granted) {
                        viewModel.savePicture();
                    }
                }
            });
        } else if (i == com.ixdavo.ifationhome.R.id.iv_level) {
            showVideoLevelMenu(view);
        } else if (i == com.ixdavo.ifationhome.R.id.iv_alarm || i == com.ixdavo.ifationhome.R.id.tv_alarm) {
            YsAlarmListActivity.open(this, deviceInfo.getDeviceSerial());
        } else if (i == com.ixdavo.ifationhome.R.id.iv_history || i == com.ixdavo.ifationhome.R.id.tv_history) {
            YsHistoryListActivity.open(this, deviceInfo, cameraInfo);
        } else if (i == com.ixdavo.ifationhome.R.id.iv_sound) {
            viewModel.toggleSound();
        } else if (i == com.ixdavo.ifationhome.R.id.iv_flip) {
            viewModel.setMirrorCenter();
        } else if (i == com.ixdavo.ifationhome.R.id.iv_reload) {
            // Reload restarts playback directly through the view model without going through the
            // verify-code check in startPlay.
            viewModel.startPlay();
        } else if (i == com.ixdavo.ifationhome.R.id.iv_landscape_back) {
            // Goes through the overridden finish(), so in landscape this rotates back to portrait
            // rather than closing.
            finish();
        } else if (i == com.ixdavo.ifationhome.R.id.iv_landscape_setting) {
            YsSettingActivity.open(this, deviceInfo, cameraInfo, cameraPosition);
        }
    }

    /**
     * The orientation is stored before updateLayout because every layout step reads it, and a
     * parked code dialog is shown only after the portrait layout has been applied.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        this.orientation = newConfig.orientation;
        updateLayout();

        if (pendingCodeDialog) {
            pendingCodeDialog = false;
            showInputCodeDialog();
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Hides the top talk panel whenever the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        binding.topLayout.setVisibility(View.GONE);
    }

    /**
     * The device-info observer is attached on every resume, tied to this activity's lifecycle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        observeDeviceInfo();
    }
}
