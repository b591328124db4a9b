/*
 * Shows and steers the step-by-step gateway binding run by the view model: matching, scanning,
 * binding and connecting. Each step pushes its state through its own LiveData into one of four
 * status rows. Every row update goes through updateStatusView, which sets the icon and action
 * button and writes state codes 0, 2 and 3 into viewModel.mode. Back navigation and the action
 * button then branch on that mode. Some observers also move the flow on: a connect state of 1
 * restarts the bind, a sync result starts the config import, and resultLiveData asks for the
 * gateway's web password before fetching its config.
 */
package com.ixdavo.smarthome.ui.gateway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.ConnectStateBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.AbstractBindGatewayBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.gateway.viewmodel.BindGatewayViewModel;
import com.ixdavo.smarthome.ui.home.MainActivity;

public class BindGatewayActivity extends SmartBaseActivity<AbstractBindGatewayBinding, BindGatewayViewModel> {
    /**
     * One shared instance runs on whichever icon last reached state 2; clearAnimation on an icon
     * stops it there.
     */
    private RotateAnimation rotateAnimation;
    private String wifiSsid;

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_bind_gateway;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // The Wi-Fi ssid and password extras are empty strings when the activity is opened through
        // the four-argument open.
        String udid = getIntent().getStringExtra("KEY_UDID");
        String gatewayName = getIntent().getStringExtra("KEY_GATEWAY_NAME");
        wifiSsid = getIntent().getStringExtra("KEY_WIFI_SSID");
        String wifiPassword = getIntent().getStringExtra("KEY_WIFI_PASSWORD");
        viewModel.setBindParams(udid, gatewayName, wifiSsid, wifiPassword);
        // The KEY_PASSWORD extra is stored in gatewayPassword. showPasswordDialog later overwrites
        // it with the typed value.
        viewModel.gatewayPassword = getIntent().getStringExtra("KEY_PASSWORD");
    }

    @Override
    public void initView() {
        super.initView();
        initToolbarListener();
        // All four rows start hidden, and each appears only when its first state arrives through
        // updateStatusView.
        binding.llRow2.setVisibility(View.GONE);
        binding.llRow1.setVisibility(View.GONE);
        binding.llRow3.setVisibility(View.GONE);
        binding.llRow4.setVisibility(View.GONE);
        initRotateAnimation();
        // The animation is built before the match restarts, so it already exists when a state 2
        // update reaches updateStatusView.
        viewModel.restartMatch();
    }

    private void initToolbarListener() {
        titleBar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackAction();
            }
        });
    }

    private void initRotateAnimation() {
        // One full turn about the view's centre (0.5 of its own width and height), one second per
        // turn at constant speed, repeated until cleared.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
    }

    @Override
    public void onBackPressed() {
        // The default finish is skipped; back goes through the same mode-based dialogs as the
        // toolbar arrow.
        handleBackAction();
    }

    public void handleBackAction() {
        // Mode 1 shows the success dialog and 2 the in-progress dialog; every other value,
        // including 0 and 3, shows the error dialog.
        if (viewModel.mode == 1) {
            showBindSuccessDialog();
        } else if (viewModel.mode == 2) {
            showBindingInProgressDialog();
        } else {
            showBindErrorDialog();
        }
    }

    @Override
    public void initData() {
        super.initData();

        viewModel.matchState.observe(this, new Observer<ConnectStateBean>() {
            @Override
            public void onChanged(ConnectStateBean connectStateBean) {
                // Rows appear in the order match (row 2), scan (row 3), bind (row 1) and connect
                // (row 4). Each step's observer hides the rows of the steps after it, so a
                // restarted match clears later results that are out of date.
                updateStatusView(binding.llRow2, binding.ivIcon3, binding.tvLabel3, connectStateBean.getState(), connectStateBean.getMessage());
                binding.llRow1.setVisibility(View.GONE);
                binding.llRow3.setVisibility(View.GONE);
                binding.llRow4.setVisibility(View.GONE);
            }
        });

        viewModel.scanState.observe(this, new Observer<ConnectStateBean>() {
            @Override
            public void onChanged(ConnectStateBean connectStateBean) {
                updateStatusView(binding.llRow3, binding.ivIcon4, binding.tvLabel5, connectStateBean.getState(), connectStateBean.getMessage());
                binding.llRow1.setVisibility(View.GONE);
                binding.llRow4.setVisibility(View.GONE);
            }
        });

        viewModel.bindState.observe(this, new Observer<ConnectStateBean>() {
            @Override
            public void onChanged(ConnectStateBean connectStateBean) {
                updateStatusView(binding.llRow1, binding.ivIcon2, binding.tvLabel1, connectStateBean.getState(), connectStateBean.getMessage());
                binding.llRow4.setVisibility(View.GONE);
            }
        });

        viewModel.connectStateLiveData.observe(this, new Observer<ConnectStateBean>() {
            @Override
            public void onChanged(ConnectStateBean connectStateBean) {
                // State 3 opens the network error dialog and state 1 restarts the bind; in both
                // cases the row is then drawn with that same state.
                if (connectStateBean.getState() == 3) {
                    showNetworkErrorDialog();
                } else if (connectStateBean.getState() == 1) {
                    viewModel.restartBind();
                }
                updateStatusView(binding.llRow4, binding.ivIcon5, binding.tvLabel6, connectStateBean.getState(), connectStateBean.getMessage());
            }
        });

        viewModel.resultLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean showDialog) {
                // Only true opens the password prompt; false is ignored.
                if (showDialog) {
                    showPasswordDialog();
                }
            }
        });

        viewModel.syncState.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bindResult) {
                // A successful bind counts as complete only when no config is needed or the house
                // id is above 0; the downloaded config is then imported first, and its chain posts
                // the result. Otherwise the cache is cleared and no result state is posted.
                if (bindResult && (!viewModel.needConfig || viewModel.getHouseId() > 0)) {
                    if (viewModel.needConfig) {
                        viewModel.parseConfigFile();
                    } else {
                        viewModel.connectStateLiveData.postValue(new ConnectStateBean(1, getString(R.string.bind_gateway_status5_success)));
                    }
                } else {
                    viewModel.clearCache();
                }
            }
        });

        viewModel.completeLiveData.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Fires once completeLiveData posts, and asks the user whether to retry adding the
                // house.
                showSubmitDialog();
            }
        });
    }

    public void showSubmitDialog() {
        PromptDialog dialog = new PromptDialog(this);
        // Not cancelable, so the user must choose: the negative button retries adding the house,
        // and the positive one unbinds the device and closes the screen.
        dialog
                .setMessage(getString(R.string.bind_gateway_network_tip2))
                .cancelable(false).setNegativeButton(getString(R.string.submit), new PromptDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                dialog.dismiss();
                viewModel.retryAddHouse();
            }
        }).setPositiveButton(getString(R.string.quit), new PromptDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                viewModel.unbindIotDevice();
                finish();
            }
        }).show();
    }

    /**
     * @param view       view容器
     * @param ivState    状态图标
     * @param tvMsg      状态描述
     * @param resultCode 状态码
     * @param msg        描述文字
     */
    private void updateStatusView(View view, ImageView ivState, TextView tvMsg, int resultCode, String msg) {
        // The row becomes visible and shows msg for any code; codes outside 0 to 3 leave the icon,
        // button and mode unchanged.
        view.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);
        switch (resultCode) {
            case 0:
                // Codes 0, 2 and 3 overwrite mode. Code 1 reads it instead, so a success only
                // shows the final button and dialog when mode is already 1.
                viewModel.mode = resultCode;
                ivState.clearAnimation();
                ivState.setImageResource(R.mipmap.icon_alarm);
                binding.btnAction.setVisibility(View.VISIBLE);
                binding.btnAction.setText(R.string.bind_gateway_next_reload);
                break;
            case 1:
                ivState.clearAnimation();
                ivState.setImageResource(R.mipmap.icon_success);
                if (viewModel.mode == 1) {
                    binding.btnAction.setVisibility(View.VISIBLE);
                    binding.btnAction.setText(R.string.bind_gateway_success);
                    showBindSuccessDialog();
                    // finishBind is called after the success dialog is shown, once per success
                    // update that arrives while mode is 1.
                    viewModel.finishBind();
                }
                break;
            case 2:
                viewModel.mode = resultCode;
                ivState.clearAnimation();
                // The earlier clearAnimation removes any running rotation, so starting it here
                // attaches it to this icon only.
                ivState.setImageResource(R.mipmap.icon_refresh_circle);
                ivState.startAnimation(rotateAnimation);
                binding.btnAction.setVisibility(View.GONE);
                break;
            case 3:
                viewModel.mode = resultCode;
                ivState.clearAnimation();
                ivState.setImageResource(R.mipmap.icon_alarm);
                binding.btnAction.setVisibility(View.VISIBLE);
                binding.btnAction.setText(R.string.bind_gateway_next_reload);
                break;
        }
    }

    public void showBindingInProgressDialog() {
        new PromptDialog(this)
                .setMessage(getString(R.string.bind_gateway_bind_doing))
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        // Leaving while a bind is in progress always goes through unbindAndExit,
                        // never a plain finish.
                        viewModel.unbindAndExit();
                    }
                }).show();
    }

    public void showBindErrorDialog() {
        new PromptDialog(this)
                .setMessage(getString(R.string.bind_gateway_bind_error))
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        // An error state exits the same way as an in-progress bind.
                        viewModel.unbindAndExit();
                    }
                }).show();
    }

    public void showPasswordDialog() {
        final PromptDialog dialog = new PromptDialog(this, 2);
        dialog.cancelable(false).setPasswordMode(true).
                setMessage(getString(R.string.dialog_to_set_web_password)).setInputHint(getString(R.string.lock_input_password_hint))
                .setPositiveListener(() -> {
                    dialog.dismiss();
                    finish();
                })
                .setNegativeListener(() -> {
                    dialog.dismiss();
                    viewModel.gatewayPassword = dialog.getInputText().trim();
                    viewModel.getConfigInfo(viewModel.gatewayUrl);
                }).show();
    }

    public void showNetworkErrorDialog() {
        new PromptDialog(this, 1).setMessage(getString(R.string.bind_gateway_network_error_tip)).show();
    }

    public void showBindSuccessDialog() {
        new PromptDialog(this)
                .setMessage(getString(R.string.bind_gateway_bind_success))
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        // Success leads to the main screen rather than back through the previous
                        // screens.
                        MainActivity.open(BindGatewayActivity.this);
                    }
                }).show();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        // In mode 1 the action button goes home; in any other mode it retries the current step.
        if (viewId == com.ixdavo.ifationhome.R.id.tv_next) {
            if (viewModel.mode == 1) {
                MainActivity.open(this);
            } else {
                viewModel.retryStep();
            }
        }
    }

    /**
     * Network binding without Wi-Fi: the ssid and Wi-Fi password are passed as empty strings.
     */
    public static void open(Context context, String udid, String gatewayName, String password) {
        open(context, udid, gatewayName, "", "", password);
    }

    /**
     * The keys written here must match the ones initHelpers reads; the password goes into
     * viewModel.gatewayPassword.
     */
    public static void open(Context context, String udid, String gatewayName, String wifiSsid, String wifiPassword, String password) {
        Intent intent = new Intent(context, BindGatewayActivity.class);
        intent.putExtra("KEY_UDID", udid);
        intent.putExtra("KEY_GATEWAY_NAME", gatewayName);
        intent.putExtra("KEY_WIFI_SSID", wifiSsid);
        intent.putExtra("KEY_WIFI_PASSWORD", wifiPassword);
        intent.putExtra("KEY_PASSWORD", password);
        context.startActivity(intent);
    }
}
