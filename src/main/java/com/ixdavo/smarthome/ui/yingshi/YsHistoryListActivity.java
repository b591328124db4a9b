/*
 * Plays recorded clips from the camera device passed in the launching Intent, and lists its record
 * files for today or for a picked date range. initView builds the constraint sets, the list and
 * the surface callback, then starts the player through the view model, which reports back through
 * the Handler. The Handler and the error path drive the status title and the highlighted row. The
 * orientation field makes the player size, the layout set and finish behaviour follow rotation.
 * Access codes are kept in a map keyed by device serial, held by appManager; it is read before
 * playback and rewritten when the user types a code or a code is rejected.
 */
package com.ixdavo.smarthome.ui.yingshi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.util.DateUtil;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.StatusBarUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.YsHistoryListBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.yingshi.adapter.RecordAdapter;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsHistoryListViewModel;
import com.ixdavo.smarthome.widget.ProgressView;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.util.Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class YsHistoryListActivity extends SmartBaseActivity<YsHistoryListBinding, YsHistoryListViewModel> {
    /**
     * Given to the date picker and matched in onActivityResult, so results that come back from
     * other screens are ignored.
     */
    private final int requestCode = 256;
    /**
     * Starts as portrait and is only updated in onConfigurationChanged; finish,
     * updatePlayViewSize, refreshLayoutForOrientation and the full-screen button all branch on it.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private RecordAdapter recordAdapter;
    /**
     * Row index from the latest item click. It becomes the highlighted row only when the handler
     * gets message 205, so a failed play leaves no row highlighted.
     */
    private int clickedPosition;
    /**
     * Last text shown in the title, kept so the layout switchers can put it back after the binding
     * is reset.
     */
    private String statusText;

    /**
     * Taken from the SurfaceView in setupSurfaceCallback and then kept in step with the surface
     * callbacks; it is null after the surface is destroyed.
     */
    private SurfaceHolder surfaceHolder;
    private EZDeviceInfo deviceInfo;
    private EZCameraInfo cameraInfo;

    /**
     * Captured once in setupConstraints: the normal set is the layout as inflated, and the
     * landscape set is a copy with the player stretched to the parent.
     */
    private ConstraintSet normalConstraints;
    private ConstraintSet landscapeConstraints;

    /**
     * Removes every edge connection of target, so the connections added afterwards are the only
     * ones left for that view in the set.
     */
    private void clearConstraintSides(ConstraintSet constraints, int target) {
        // 清除四个方向的约束
        constraints.clear(target, ConstraintSet.LEFT);
        constraints.clear(target, ConstraintSet.TOP);
        constraints.clear(target, ConstraintSet.RIGHT);
        constraints.clear(target, ConstraintSet.BOTTOM);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can still arrive while the activity is finishing; returning early keeps
            // them from touching the views of a closing screen.
            if (isFinishing()) {
                return;
            }
            setStatusText("");
            viewModel.loading.set(false);
            switch (msg.what) {
                // 205 turns on sound, marks the state as playing and moves the highlight to the
                // row the user clicked last.
                case 205:
                    Logger.logInfo("播放成功");
                    viewModel.openSound();
                    viewModel.playing.set(true);
                    recordAdapter.setSelectedPosition(clickedPosition);
                    break;
                case 206:
                    Logger.logInfo("播放失败");
                    handleErrorMessage(msg);
                    break;
                // 221 clears the playing flag and removes the highlight.
                case 221:
                    Logger.logInfo("停止播放");
                    viewModel.playing.set(false);
                    recordAdapter.setSelectedPosition(-1);
                    break;
                // 220 only logs, so clearing the status and the loading flag is its whole visible
                // effect.
                case 220:
                    Logger.logInfo("获取设备信息成功");
                    break;
                // Unlisted codes take the same error path as 206. handleErrorMessage ignores
                // messages whose obj is not an ErrorInfo, so those messages only clear the status
                // and the loading flag.
                default:
                    handleErrorMessage(msg);
                    break;
            }
        }
    };

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_ys_history_list;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void finish() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        deviceInfo = getIntent().getParcelableExtra("KEY_EZ_DEVICE_INFO");
        cameraInfo = getIntent().getParcelableExtra("KEY_EZ_CAMERA_INFO");
        viewModel.setDeviceInfo(deviceInfo);
        viewModel.setCameraInfo(cameraInfo);
    }

    /**
     * The SDK's description is used when it is non-empty; otherwise a string resource chosen by
     * error code is shown. For example, errorCode 380045 with an empty description shows the
     * connection-count string. Any ErrorInfo ends with playback stopped and the highlight cleared.
     */
    private void handleErrorMessage(Message msg) {
        if (msg.obj instanceof ErrorInfo) {
            ErrorInfo errorInfo = (ErrorInfo) msg.obj;
            String errorMessage = errorInfo.description;
            Logger.logInfo("errorInfo = " + errorInfo.description);
            Logger.logInfo("errorInfo = " + errorInfo.errorCode);
            switch (errorInfo.errorCode) {
                // 400902 keeps the description as it is, even when empty, with no fallback string.
                case 400902:
                    Logger.logInfo("accessToken失效");
                    break;
                case 2004:
                case 400034:
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = getString(com.ixdavo.lib.bean.R.string.ys_camera_controller_connect_time_out);
                    }
                    break;
                case 380045:
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = getString(com.ixdavo.lib.bean.R.string.ys_camera_connect_count_overflow);
                    }
                    break;
                case 380209:
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = getString(com.ixdavo.lib.bean.R.string.ys_camera_device_connect_fail);
                    }
                    break;
                case 400901:
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = getString(com.ixdavo.lib.bean.R.string.ys_camera_device_off_line);
                    }
                    break;
                case 400035:
                case 400036:
                    // 清除本地缓存的验证码并重新输入
                    Map<String, String> map = appManager.getYsVerityCodeMap();
                    if (map != null) {
                        // With the entry gone, the next start of an encrypted device finds no code
                        // and prompts again.
                        map.remove(deviceInfo.getDeviceSerial());
                        appManager.setYsVerityCodeMap(map);
                    }
                    showAccessCodeDialog();
                    break;
                case 400903:
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = getString(com.ixdavo.lib.bean.R.string.ys_camera_unbind_tip);
                    }
                    break;
                default:
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = getString(com.ixdavo.lib.bean.R.string.ys_camera_controller_play_fail);
                    }
                    break;
            }
            Logger.logInfo("errorMessage = " + errorMessage);
            setStatusText(errorMessage);
            // 设备异常情况先释放播放资源
            viewModel.stopPlayback();
            recordAdapter.setSelectedPosition(-1);
        }
    }

    public void setStatusText(String statusText) {
        YsHistoryListActivity.this.statusText = statusText;
        binding.setTitle(statusText);
    }

    @Override
    public void initView() {
        super.initView();
        setupConstraints();
        setupRecordList();
        setupSurfaceCallback();
        checkEncryptionAndPlay();
        updatePlayViewSize();
        observeRecordFiles();
    }

    /**
     * Runs in initView before any rotation, so normalConstraints holds the inflated portrait
     * layout. The null checks stop a later call from overwriting it with a changed layout.
     */
    private void setupConstraints() {
        if (normalConstraints == null) {
            normalConstraints = new ConstraintSet();
            normalConstraints.clone(binding.clRoot);
        }

        if (landscapeConstraints == null) {
            landscapeConstraints = new ConstraintSet();
            // 竖屏状态下的约束
            landscapeConstraints.clone(binding.clRoot);

            // 横屏状态下的约束
            landscapeConstraints.clear(binding.surfaceView.getId());
            // 播放器相对于父布局的约束
            landscapeConstraints.connect(binding.surfaceView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            landscapeConstraints.connect(binding.surfaceView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            landscapeConstraints.connect(binding.surfaceView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            landscapeConstraints.connect(binding.surfaceView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            // 控制按钮的相对于播放器的约束
            clearConstraintSides(landscapeConstraints, binding.llControl.getId());
            landscapeConstraints.connect(binding.llControl.getId(), ConstraintSet.BOTTOM, binding.surfaceView.getId(), ConstraintSet.BOTTOM);
        }
    }

    private void checkEncryptionAndPlay() {
        // 查看本地缓存的密钥
        Map<String, String> map = appManager.getYsVerityCodeMap();
        // A missing map gives an empty string and a missing serial gives null; TextUtils.isEmpty
        // treats both as empty.
        String pwd = map != null ? map.get(deviceInfo.getDeviceSerial()) : "";

        // Only an encrypted device (flag 1) with no saved code needs the dialog. A plain device,
        // or one with a saved code, starts the player at once.
        if (TextUtils.isEmpty(pwd) && deviceInfo.getIsEncrypt() == 1) {
            showAccessCodeDialog();
        } else {
            viewModel.initPlayer(handler, surfaceHolder);
        }
    }

    private void setupSurfaceCallback() {
        // Stored right away so initPlayer gets a holder even before surfaceCreated fires. Each
        // callback then passes the current holder, or null on destroy, to the view model.
        surfaceHolder = binding.surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                surfaceHolder = holder;
                viewModel.setSurfaceHolder(surfaceHolder);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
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

    private void setupRecordList() {
        // Shows today as an eight-digit yyyyMMdd string by stripping the dashes from the formatted
        // date.
        binding.tvStartTime.setText(DateUtil.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd").replace("-", ""));
        recordAdapter = new RecordAdapter(this);
        binding.listView.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the position is recorded here; the highlight waits for the handler's
                // success message.
                EZDeviceRecordFile item = (EZDeviceRecordFile) adapter.getData().get(position);
                if (item != null) {
                    viewModel.playRecord(item);
                    clickedPosition = position;
                }
            }
        });

        // 进度条拖动监听
        binding.progressView.setOnProgressChangerListener(new ProgressView.OnProgressChangerListener() {
            @Override
            public void onProgressChanged(ProgressView progressView, int progress) {

            }

            @Override
            public void onDragStateChanged(boolean isDragging) {

            }

            @Override
            public void onStartTracking(ProgressView progressView) {
                viewModel.togglePlayback();
            }

            @Override
            public void onStopTracking(ProgressView progressView) {
                viewModel.seekTo(progressView.getProgress());
            }
        });
    }

    private void updatePlayViewSize() {
        // The ratio 0.5625 and the screen width give a suggested height; for example, width 1080
        // gives (int)(1080 * 0.5625F) = 607. In portrait the status bar height is subtracted from
        // the maximum height; in landscape the full screen height is used. The returned width and
        // height are copied into new ConstraintLayout params.
        int width = DensityUtils.getScreenWidth(this);
        int maxHeight = orientation == Configuration.ORIENTATION_PORTRAIT ? DensityUtils.getScreenHeight(this) - StatusBarUtil.getStatusBarHeight(this) : DensityUtils.getScreenHeight(this);
        RelativeLayout.LayoutParams playViewLp = Utils.getPlayViewLp(0.5625, orientation, width, (int) (width * 0.5625F), width, maxHeight);
        Logger.logInfo("playViewLp.width =" + playViewLp.width);
        Logger.logInfo("playViewLp.height =" + playViewLp.height);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(playViewLp.width, playViewLp.height);
        binding.surfaceView.setLayoutParams(lp);
    }

    private void observeRecordFiles() {
        // The loading dialog is dismissed on each emission, and each emitted list replaces the
        // adapter's contents.
        showLoadingDialog();
        viewModel.getTodayRecordFiles().observe(this, files -> {
            dismissLoadingDialog();
            recordAdapter.setList(files);
        });
    }

    private void queryRecordFilesByRange(Date start, Date end) {
        // Same flow as observeRecordFiles, but for the picked range; each call observes the
        // LiveData returned by that searchRecordFiles call.
        showLoadingDialog();
        viewModel.searchRecordFiles(start, end).observe(this, files -> {
            dismissLoadingDialog();
            recordAdapter.setList(files);
        });
    }

    private void showAccessCodeDialog() {
        // Type 2 is the dialog with an input field. The positive button closes the screen through
        // the finish override, so in landscape it only rotates. The negative button's listener
        // saves the typed code and starts playback.
        PromptDialog dialog = new PromptDialog(YsHistoryListActivity.this, 2);
        dialog.setDescription(getString(com.ixdavo.lib.bean.R.string.ys_camera_controller_input_code_title))
                .setMessage(getString(com.ixdavo.lib.bean.R.string.ys_camera_controller_input_code_tip))
                .setInputHint(getString(com.ixdavo.lib.bean.R.string.ys_camera_controller_input_code_hit))
                .setPositiveListener(new PromptDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        finish();
                    }
                })
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        String inputValue = dialog.getInputText();
                        if (TextUtils.isEmpty(inputValue)) {
                            showToast(getString(com.ixdavo.lib.bean.R.string.ys_camera_controller_input_code_hit));
                            return;
                        }
                        // Saved codes are copied into a fresh map so codes of other devices are
                        // kept; this serial's entry is then added or replaced.
                        Map<String, String> map = new HashMap<>();
                        Map<String, String> savedCodes = appManager.getYsVerityCodeMap();
                        if (savedCodes != null) {
                            map.putAll(savedCodes);
                        }
                        map.put(deviceInfo.getDeviceSerial(), inputValue);
                        appManager.setYsVerityCodeMap(map);
                        // 加密设备输入验证码后进行播放
                        viewModel.initPlayer(handler, surfaceHolder);
                        // replay follows initPlayer so playback restarts with the player set up
                        // again using the new code.
                        viewModel.replay();
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    // 显示全屏布局
    private void showFullScreenLayout() {
        // 禁止滑动返回
        if (swipeBackHelper != null) {
            swipeBackHelper.setSwipeBackEnable(false);
        }
        setFullscreen(true);
        // Swipe-back is turned off, the landscape set is applied and the list and date bar are
        // hidden, so only the player, the controls and the sound icon stay on screen.
        landscapeConstraints.applyTo(binding.clRoot);
        hideTitleBar();
        binding.llStart.setVisibility(View.GONE);
        binding.listView.setVisibility(View.GONE);
        binding.ivSound.setVisibility(View.VISIBLE);
        // 重置ViewModel状态
        binding.setViewModel(viewModel);
        setStatusText(statusText);
        viewModel.loading.set(viewModel.loading.get());
    }

    // 显示竖屏布局
    private void showNormalLayout() {
        // 允许滑动返回
        if (swipeBackHelper != null) {
            swipeBackHelper.setSwipeBackEnable(true);
        }
        setFullscreen(false);
        normalConstraints.applyTo(binding.clRoot);
        showTitleBar();
        binding.llStart.setVisibility(View.VISIBLE);
        binding.listView.setVisibility(View.VISIBLE);
        binding.ivSound.setVisibility(View.GONE);
        // 重置ViewModel状态
        binding.setViewModel(viewModel);
        setStatusText(statusText);
        viewModel.loading.set(viewModel.loading.get());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Stored before the refresh so that updatePlayViewSize and the layout choice read the new
        // orientation.
        orientation = newConfig.orientation;
        refreshLayoutForOrientation();
        super.onConfigurationChanged(newConfig);
    }

    private void refreshLayoutForOrientation() {
        updatePlayViewSize();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            showNormalLayout();
        } else {
            showFullScreenLayout();
        }
    }

    public static void open(Context context, EZDeviceInfo deviceInfo, EZCameraInfo cameraInfo) {
        Intent intent = new Intent(context, YsHistoryListActivity.class);
        // These keys match the ones read in initHelpers.
        intent.putExtra("KEY_EZ_DEVICE_INFO", deviceInfo);
        intent.putExtra("KEY_EZ_CAMERA_INFO", cameraInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == YsHistoryListActivity.this.requestCode && resultCode == Activity.RESULT_OK && intent != null) {
            long startTime = intent.getLongExtra("KEY_START_TIME", 0);
            long endTime = intent.getLongExtra("KEY_END_TIME", 0);
            // Missing extras default to 0, so 0 < 0 fails and nothing changes; equal or reversed
            // ranges are also ignored. The label shows two yyyyMMdd strings joined by a dash.
            if (startTime < endTime) {
                String start = DateUtil.formatTimestamp(startTime, "yyyy-MM-dd");
                start = start.replace("-", "");
                String end = DateUtil.formatTimestamp(endTime, "yyyy-MM-dd");
                end = end.replace("-", "");
                binding.tvStartTime.setText(start + "-" + end);
                queryRecordFilesByRange(new Date(startTime), new Date(endTime));
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_full_screen) {
            // A tap in portrait requests landscape, otherwise portrait. The layout itself changes
            // when onConfigurationChanged reports the rotation.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (id == R.id.iv_landscape_back) {
            // Goes through the finish override, so in landscape this only rotates back to
            // portrait.
            finish();
        } else if (id == R.id.tv_date_select || id == R.id.iv_date_select) {
            YsDatePickActivity.open(this, requestCode);
        } else if (id == R.id.iv_reload) {
            viewModel.replay();
        } else if (id == R.id.iv_play) {
            viewModel.togglePlayback();
        }
    }
}
