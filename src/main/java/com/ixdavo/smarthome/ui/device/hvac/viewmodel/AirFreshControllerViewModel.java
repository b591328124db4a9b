/*
 * View model for an air-fresh device that keeps observable power, mode, fan speed and PM2.5 state
 * in step with the gateway. State arrives two ways: pushed device-info messages filtered to this
 * device, and reads through loadStatus, which are parsed by applyAirFreshResponse. User actions on
 * mode, speed and power send airFresh operations through DeviceMessage and change observables only
 * in the success callback. lastSpeed keeps the most recent speed so that leaving a non-zero mode
 * can restore it. checkTotal separately stores the total from the device type list.
 */
package com.ixdavo.smarthome.ui.device.hvac.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.util.Logger;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.AirFreshListResponse;
import com.ixdavo.lib.bean.gwresponse.AirFreshResponse;
import com.ixdavo.lib.bean.gwresponse.DeviceCallbackBean;
import com.ixdavo.lib.bean.gwresponse.DeviceTypeListResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

/**
 * fanSpeed uses -1 when there is nothing to show, 0-2 for direct speeds and 4 while mode is
 * non-zero. mode is -1 until it is known and again after power-off. pm25Mode is only read here and
 * switches both response parsing and the speed rules. pm25Text starts as "--", which keeps
 * pm25Percent at 0 until a numeric reading arrives.
 */
public class AirFreshControllerViewModel extends BaseControllerViewModel {

  /**
   * The Power on.
   */
  public ObservableBoolean powerOn = new ObservableBoolean();
  /**
   * The Fan speed.
   */
  public ObservableInt fanSpeed = new ObservableInt(-1);
  /**
   * The Mode.
   */
  public ObservableInt mode = new ObservableInt(-1);
  /**
   * The Pm 25 mode.
   */
  public ObservableBoolean pm25Mode = new ObservableBoolean(false);
  /**
   * The Total one.
   */
  public ObservableBoolean totalOne = new ObservableBoolean(false);
  /**
   * The Pm 25 text.
   */
  public ObservableField<String> pm25Text = new ObservableField<>("--");
  /**
   * The Pm 25 level.
   */
  public ObservableInt pm25Level = new ObservableInt(0);
  /**
   * The Pm 25 max.
   */
  public ObservableInt pm25Max = new ObservableInt(1000);
  /**
   * The Pm 25 percent.
   */
  public ObservableInt pm25Percent = new ObservableInt(0);

  /**
   * The Response event.
   */
  public SingleLiveEvent<Boolean> responseEvent = new SingleLiveEvent<>();

  /**
   * Holds the last speed read from the device or accepted by setFanSpeed. setFreshMode restores it
   * when mode returns to 0, so it stays -1 if nothing has set it yet.
   */
  private int lastSpeed = -1;

  public AirFreshControllerViewModel(Application application) {
    super(application);
    addDeviceInfoListener();
  }

  private void addDeviceInfoListener() {
    DeviceMessage
        .create()
        .register(this, MessageType.TYPE_OF_DEVICE_INFO, new MessageListener() {
          @Override
          public void onMessage(JSONObject message) {
            Logger.info(className, "addGatewayListener received: " + message.toJSONString());
            DeviceCallbackBean bean = gson.fromJson(message.toJSONString(), DeviceCallbackBean.class);
            // Messages for other devices share this stream, so type, number and channel must all
            // match; a null parse is dropped as well.
            if (bean == null || bean.getDevType() != devType || bean.getDevNo() != deviceItem.getDeviceNum() || bean.getDevCh() != deviceItem.getDeviceChannel()) {
              return;
            }
            Logger.info(className, "received: " + "更新当前设备");
            // Type 0 carries power only, where 1 means on.
            if (bean.getMsgType() == 0) {
              powerOn.set(bean.getMsg() == 1);
            } else if (bean.getMsgType() == 11) {
              // Type 11 packs power and speed into one value: 0 is off, and 1-3 switch on at
              // speeds 0-2. Any other value changes nothing.
              switch (bean.getMsg()) {
                case 0:
                  powerOn.set(false);
                  break;
                case 1:
                  fanSpeed.set(0);
                  powerOn.set(true);
                  break;
                case 2:
                  fanSpeed.set(1);
                  powerOn.set(true);
                  break;
                case 3:
                  fanSpeed.set(2);
                  powerOn.set(true);
                  break;
                default:
              }
            } else {
              // Any other message type is not decoded here; a read after 1200 ms refreshes the
              // full state instead.
              delayReadDevice(1200);
            }
          }
        });
  }

  @Override
  public void refreshDevice() {
    super.refreshDevice();
    loadStatus(false);
  }

  /**
   * Set fresh mode.
   *
   * @param mode the mode
   */
  public void setFreshMode(final int mode) {
    // With no device bound there is nothing to address, so no request is sent.
    if (deviceItem == null) {
      return;
    }
    showDefaultLoading();
    DeviceMessage
        .create()
        .controlDeviceOper(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
            deviceItem.getDeviceCode(),
            "airFresh", "setMode", mode, new JsonCallback() {
              @Override
              public void onSuccess(JSONObject response) {
                dismissLoading();
                AirFreshControllerViewModel.this.mode.set(mode);
                // A non-zero mode shows speed 4. Back in mode 0, lastSpeed returns, so lastSpeed 2
                // shows speed 2.
                if (mode != 0) {
                  fanSpeed.set(4);
                } else {
                  fanSpeed.set(lastSpeed);
                }
              }

              @Override
              public void onError(JSONObject error, String msg, int code) {
                dismissLoading();
                // Code 103 gets a dedicated unsupported-function message; other codes use the
                // shared error text.
                if (code == 103) {
                  showToast(getString(R.string.toast_unsupported_func));
                } else {
                  showToast(ErrorMessages.getErrorMessage(code));
                }
              }
            });
  }

  /**
   * Set fan speed.
   *
   * @param flow the flow
   */
  public void setFanSpeed(final int flow) {
    if (powerOn.get()) {

      // In PM2.5 mode with a non-zero mode, nothing is sent, and the tip appears only when a speed
      // other than 4 was picked. In mode 0, speed 4 is refused, which leaves 0-2.
      if (pm25Mode.get()) {
        if (mode.get() != 0) {
          if (flow != 4) {
            showToast(getString(R.string.toast_the_mode_not_set_speed));
          }
          return;
        } else {
          if (flow == 4) {
            showToast(getString(R.string.toast_the_mode_not_set_auto));
            return;
          }
        }
      }
      showDefaultLoading();
      DeviceMessage
          .create()
          .controlDeviceOper(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
              deviceItem.getDeviceCode(), "airFresh", "setFlow", flow, new JsonCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                  dismissLoading();
                  // lastSpeed records the accepted value so that a later return to mode 0 can
                  // restore it.
                  fanSpeed.set(flow);
                  lastSpeed = flow;
                }

                @Override
                public void onError(JSONObject error, String msg, int code) {
                  dismissLoading();
                  if (code == 103) {
                    showToast(getString(R.string.toast_unsupported_func));
                  } else {
                    showToast(ErrorMessages.getErrorMessage(code));
                  }
                }
              });
    } else {
      showToast(getString(R.string.air_fresh_switch_tip));
    }
  }

  /**
   * Toggle power.
   */
  public void togglePower() {
    // The target is the opposite of the shown state; both operations send the value 0.
    final boolean powerOn = !this.powerOn.get();
    final String op = powerOn ? "powerOn" : "powerOff";
    showDefaultLoading();
    DeviceMessage
        .create()
        .controlDeviceOper(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
            deviceItem.getDeviceCode(), "airFresh", op, 0, new JsonCallback() {
              @Override
              public void onSuccess(JSONObject response) {
                AirFreshControllerViewModel.this.powerOn.set(powerOn);
                // After power-on, the state is read again after 1000 ms instead of guessing mode
                // and speed; this branch does not call dismissLoading.
                if (powerOn) {
                  delayReadDevice(1000);
                } else {
                  // When powered off, mode and speed go to -1, so no option shows as active.
                  mode.set(-1);
                  fanSpeed.set(-1);
                  dismissLoading();
                }
              }

              @Override
              public void onError(JSONObject error, String msg, int code) {
                dismissLoading();
              }
            });
  }

  /**
   * Load status.
   */
  public void loadStatus(final boolean silent) {
    // silent only skips showing the indicator; dismissLoading still runs in both callbacks.
    if (!silent) {
      showDefaultLoading();
    }
    DeviceMessage
        .create()
        .readDeviceCode(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
            deviceItem.getDeviceCode(), new JsonCallback() {
              @Override
              public void onSuccess(JSONObject response) {
                dismissLoading();
                // The first reply is always applied; later replies are dropped while busy or
                // pendingRead is set.
                if (firstLoad) {
                  firstLoad = false;
                } else if (busy || pendingRead) {
                  return;
                }
                AirFreshResponse rsp = null;
                // A reply containing "devList" anywhere in its JSON is read as a list, and the
                // entry whose code equals this device's code is used. When no entry matches, rsp
                // stays null.
                if (response.toJSONString().contains("devList")) {
                  AirFreshListResponse rspList = gson.fromJson(response.toJSONString(), AirFreshListResponse.class);
                  if (rspList != null && rspList.getDevList() != null) {
                    for (AirFreshResponse freshResponse : rspList.getDevList()) {
                      if (freshResponse.getCode() == deviceItem.getDeviceCode()) {
                        rsp = freshResponse;
                        break;
                      }
                    }
                  }
                } else {
                  rsp = gson.fromJson(response.toJSONString(), AirFreshResponse.class);
                }
                // A null rsp, from a failed parse or no matching entry, ends with responseEvent
                // set to false.
                applyAirFreshResponse(rsp);
              }

              @Override
              public void onError(JSONObject errorObject, String msg, int code) {
                dismissLoading();
                // After a failed read, speed shows 0 if the device is believed on and -1
                // otherwise.
                if (powerOn.get()) {
                  fanSpeed.set(0);
                } else {
                  fanSpeed.set(-1);
                }
                responseEvent.postValue(false);
              }
            });
  }

  private void applyAirFreshResponse(final AirFreshResponse resp) {
    if (resp != null) {
      if (pm25Mode.get()) {
        powerOn.set(resp.getPowerOn() == 1);
        pm25Text.set(String.valueOf(resp.getPm25()));
        mode.set(resp.getMode());
        // Mode -1 clears the speed, any non-zero mode shows 4, and mode 0 shows the reported
        // speed.
        if (resp.getMode() == -1) {
          fanSpeed.set(-1);
        } else {
          if (resp.getMode() != 0) {
            fanSpeed.set(4);
          } else {
            fanSpeed.set(resp.getSpeed());
          }
        }
        // Example: pm25 250 with max 1000 gives 250*100/1000 = 25. Zero, negative or non-numeric
        // text gives 0.
        try {
          int pm25 = Integer.parseInt(pm25Text.get());
          if (pm25 > 0) {
            int max = pm25Max.get();
            pm25Percent.set(pm25 * 100 / max);
          } else {
            pm25Percent.set(0);
          }
        } catch (NumberFormatException e) {
          pm25Percent.set(0);
        }
      } else {
        // Without PM2.5 mode, an off device always shows speed -1, whatever speed was reported.
        if (resp.getPowerOn() == 1) {
          powerOn.set(true);
          fanSpeed.set(resp.getSpeed());
        } else {
          powerOn.set(false);
          fanSpeed.set(-1);
        }
      }
      // This is taken from the response even when the device is off, so a later return to mode 0
      // shows the reported speed.
      lastSpeed = resp.getSpeed();
      responseEvent.postValue(true);
    } else {
      responseEvent.postValue(false);
    }
  }

  /**
   * Check total.
   */
  public void checkTotal() {
    // The query runs only with a bound device whose type starts with "07" and whose model
    // DeviceTypeUtils does not match as ThreeIn1C.
    if (deviceItem != null && deviceItem.getDeviceType() != null
        && deviceItem.getDeviceType().startsWith("07")
        && !DeviceTypeUtils.containsThreeIn1C(deviceItem.getDevModleId())
    ) {
      DeviceMessage
          .create()
          .getDeviceTypeList(this, deviceItem.getDeviceNum(), 0, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
              // totalOne is true only when the total is exactly 1, and the total is persisted
              // either way.
              int total = gson.fromJson(result.toJSONString(), DeviceTypeListResponse.class).getTotal();
              totalOne.set(total == 1);
              saveTotalExtraAttr(total);
            }

            @Override
            public void onError(JSONObject error, String msg, int code) {
              // On error, totalOne falls back to false and nothing is saved.
              totalOne.set(false);
              showToast(ErrorMessages.getErrorMessage(code));
            }
          });
    }
  }

  private void saveTotalExtraAttr(int total) {
    if (deviceItem != null) {
      // The stored extra attributes are replaced by an object holding only total, such as
      // {"total":2}. The device is then updated in the model and the gateway device version is
      // increased.
      JSONObject object = new JSONObject();
      object.put("total", total);
      deviceItem.setExtraAttributesJson(object.toString());
      model.updateDeviceIfExists(deviceItem);
      model.increaseGatewayDeviceVersion();
    }
  }
}
