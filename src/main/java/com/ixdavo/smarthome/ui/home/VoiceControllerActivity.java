/*
 * Voice control overlay. The root layout slides in, and when that animation ends, speech
 * recognition starts on a single-thread executor with scene and device names loaded as keywords.
 * Partial results are shown under a recognizing caption. Final results are shown under a start
 * caption and passed to the view model's showStatus. finish is overridden, so closing from the
 * close button or from the recognizer's exit first slides the layout out and only then closes the
 * activity.
 */
package com.ixdavo.smarthome.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import androidx.core.content.ContextCompat;

import app.thread.ThreadPools;
import app.util.Logger;

import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.binding.VoiceControllerBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.home.viewmodel.VoiceControllerViewModel;
import com.ixdavo.smarthome.util.speech.RecognitionCallback;
import com.ixdavo.smarthome.util.speech.SpeechRecognizer;

public class VoiceControllerActivity extends SmartBaseActivity<VoiceControllerBinding, VoiceControllerViewModel> {
    // 退出动画播放完毕后置为 true，此时 finish 才真正关闭页面
    private boolean animationEnded = false;

    /**
     * Caption paired with each partial result while recognition is still running.
     */
    private String recognizingText = "语音识别中...";


    private void startRecognition() {
        // Each call builds a new recognizer and stores it on the view model; onDestroy later calls
        // viewModel.stopVoice.
        viewModel.voiceHelper = new SpeechRecognizer(this, false);
        viewModel.voiceHelper.setRecognitionListener(new RecognitionCallback() {
            @Override
            public void onStart() {
                Logger.info(className, "VoiceRecognize  onStart");
            }

            @Override
            public void onExit() {
                Logger.logInfo("VoiceRecognize  onEnd");
                finish();
            }

            @Override
            public void onPartialResult(String result) {
                Logger.info(className, "onResult: result = " + result);
                viewModel.showTwoTexts(VoiceControllerActivity.this, binding.descText,
                        recognizingText, binding.titleText, result);
            }

            @Override
            public void onFinalResult(String result) {
                Logger.info(className, "onFinalResult: result = " + result);
                viewModel.showTwoTexts(VoiceControllerActivity.this, binding.descText,
                        "开始执行", binding.titleText, result);
                viewModel.showStatus(VoiceControllerActivity.this, result);
            }
        });

        // Scene and device names are handed in as keywords before startAsr, so they are in place
        // when listening begins.
        viewModel.voiceHelper.loadKeywords(viewModel.getSceneAndDeviceNames());
        viewModel.voiceHelper.startAsr();
    }


    public static void open(Activity activity) {
        Intent intent = new Intent(activity, VoiceControllerActivity.class);
        // Suppresses the system start animation, since initView plays its own slide-in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        // Second pass: the exit animation has ended, so the activity closes for real, and (0, 0)
        // suppresses the system close animation.
        if (animationEnded) {
            super.finish();
            overridePendingTransition(0, 0);
        } else {
            // First pass: plays the slide-out, whose end sets animationEnded and calls finish
            // again, which then takes the branch above. Any call made before the slide-out ends
            // clears it and starts it again.
            TranslateAnimation taOut = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.anim_top_out);
            taOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animationEnded = true;
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            binding.rootLayout.clearAnimation();
            binding.rootLayout.setAnimation(taOut);
            taOut.start();
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    @Override
    protected boolean isTransitionEnabled() {
        return false;
    }


    @Override
    public void initView() {
        super.initView();

        setStatusBarColorWithMode(ContextCompat.getColor(this, R.color.transparent), true);
        // A fully transparent background (alpha 0), together with the transparent status bar,
        // leaves only the sliding content drawn.
        rootLayout.setBackgroundColor(0x00000000);

        TranslateAnimation taIn = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.anim_top_in);
        taIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Recognition is set up on its own executor only after the layout has slid in, so
                // listening does not begin during the animation.
                ThreadPools.newSingleThreadExecutor("start_recognize").execute(new Runnable() {
                    @Override
                    public void run() {
                        startRecognition();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.rootLayout.clearAnimation();
        binding.rootLayout.startAnimation(taIn);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The close icon goes through finish, so it also plays the slide-out.
        if (v.getId() == com.ixdavo.ifationhome.R.id.iv_close)
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.stopVoice();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_voice_controller;
    }
}
