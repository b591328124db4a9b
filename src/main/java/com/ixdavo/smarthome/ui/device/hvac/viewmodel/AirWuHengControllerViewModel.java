/*
 * View model for an air conditioner with extended modes and an inner/outer air loop, built on
 * BaseAirControllerViewModel. It keeps the modeIcon and loopIcon observables in step with the base
 * class's mode and loop. applyResponse derives both icons from a device response, and updateMode
 * and updateLoop set them once the base setter returns true. The option methods build popup lists
 * that leave out the currently active value.
 */
package com.ixdavo.smarthome.ui.device.hvac.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableInt;

import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.AirDeviceResponse;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseAirControllerViewModel;

import java.util.ArrayList;
import java.util.List;

public class AirWuHengControllerViewModel extends BaseAirControllerViewModel {

  /**
   * The Mode icon.
   */
  public ObservableInt modeIcon = new ObservableInt(R.mipmap.icon_refrigeration_selected);
  /**
   * The Loop icon.
   */
  public ObservableInt loopIcon = new ObservableInt(R.mipmap.icon_inner_loop_selected);

  /**
   * Instantiates a new Air wu heng controller view model.
   *
   * @param application the application
   */
  public AirWuHengControllerViewModel(Application application) {
    super(application);
  }

  @Override
  public void applyResponse(AirDeviceResponse response) {
    // Both icons are rebuilt from each response, so they follow the device's reported state.
    modeIcon.set(getModeIcon(response.getMode()));
    loopIcon.set(getLoopIcon(response.getLoop()));
  }

  /**
   * Update loop.
   *
   * @param loop     the loop
   * @param loopIcon the loop icon
   */
  public void updateLoop(int loop, int loopIcon) {
    // The icon changes only when setLoop returns true.
    if (setLoop(loop)) {
      this.loopIcon.set(loopIcon);
    }
  }

  /**
   * Update mode.
   *
   * @param mode     the mode
   * @param payload  the payload
   * @param modeIcon the mode icon
   */
  public void updateMode(int mode, String payload, int modeIcon) {
    // Some modes also fix the loop: 6 sets it to 1 (outer icon), and 7 and 8 set it to 0 (inner
    // icon). This only sets the loop observable; setLoop is not called.
    if (setMode(mode, payload)) {
      switch (mode) {
        case 6:
          loop.set(1);
          loopIcon.set(getLoopIcon(loop.get()));
          break;
        case 7:
        case 8:
          loop.set(0);
          loopIcon.set(getLoopIcon(loop.get()));
          break;
      }
      // The icon comes from the caller, not from getModeIcon.
      this.modeIcon.set(modeIcon);
    }
  }

  private int getModeIcon(int mode) {
    int resId;
    // Mode 2 and any unlisted code fall back to the refrigeration icon.
    switch (mode) {
      case 1:
        resId = R.mipmap.icon_heating_selected;
        break;
      case 3:
        resId = R.mipmap.icon_blow_selected;
        break;
      case 6:
        resId = R.mipmap.icon_family_selected;
        break;
      case 7:
        resId = R.mipmap.icon_efficient_selected;
        break;
      case 8:
        resId = R.mipmap.icon_powerful_selected;
        break;
      default:
        resId = R.mipmap.icon_refrigeration_selected;
        break;
    }
    return resId;
  }

  private int getLoopIcon(int loop) {
    // Any non-zero loop counts as outer.
    return loop == 0 ? R.mipmap.icon_inner_loop_selected : R.mipmap.icon_outer_loop_selected;
  }

  /**
   * Gets loop options.
   *
   * @return the loop options
   */
  public List<PopupBean<Integer>> getLoopOptions() {
    List<PopupBean<Integer>> options = new ArrayList<>();
    // Only the opposite loop is offered, so the list always holds exactly one entry.
    if (loop.get() != 0) {
      options.add(new PopupBean<>(getString(R.string.air_condition_loop_inner), R.mipmap.icon_inner_loop_selected, 0));
    } else {
      options.add(new PopupBean<>(getString(R.string.air_condition_loop_outer), R.mipmap.icon_outer_loop_selected, 1));
    }
    return options;
  }

  /**
   * Gets mode options.
   *
   * @return the mode options
   */
  public List<PopupBean<Integer>> getModeOptions() {
    List<PopupBean<Integer>> options = new ArrayList<>();
    // The offered modes are 2, 1, 3, 6, 7 and 8 in that order, minus the current one. When the
    // current mode is outside that set, such as 0 or 4, all six are listed.
    int mode = this.mode.get();
    if (mode != 2) {
      options.add(new PopupBean<>(getString(R.string.air_condition_mode_cold), R.mipmap.icon_refrigeration_selected, 2));
    }
    if (mode != 1) {
      options.add(new PopupBean<>(getString(R.string.air_condition_mode_heat), R.mipmap.icon_heating_selected, 1));
    }
    if (mode != 3) {
      options.add(new PopupBean<>(getString(R.string.air_condition_mode_wind), R.mipmap.icon_blow_selected, 3));
    }
    if (mode != 6) {
      options.add(new PopupBean<>(getString(R.string.air_condition_mode_family), R.mipmap.icon_family_selected, 6));
    }
    if (mode != 7) {
      options.add(new PopupBean<>(getString(R.string.air_condition_mode_efficient), R.mipmap.icon_efficient_selected, 7));
    }
    if (mode != 8) {
      options.add(new PopupBean<>(getString(R.string.air_condition_mode_powerful), R.mipmap.icon_powerful_selected, 8));
    }
    return options;
  }

  /**
   * Gets fan speed options.
   *
   * @return the fan speed options
   */
  public List<PopupBean<Integer>> getFanSpeedOptions() {
    List<PopupBean<Integer>> options = new ArrayList<>();
    // This follows the same rule as modes: 0, 1, 2 and 4 minus the current speed. Value 4 uses the
    // level5 label with the auto icon.
    int speed = fanSpeed.get();
    if (speed != 0) {
      options.add(new PopupBean<>(getString(R.string.air_condition_wind_level1), R.mipmap.icon_wind_speed1_selected, 0));
    }
    if (speed != 1) {
      options.add(new PopupBean<>(getString(R.string.air_condition_wind_level2), R.mipmap.icon_wind_speed2_selected, 1));
    }
    if (speed != 2) {
      options.add(new PopupBean<>(getString(R.string.air_condition_wind_level3), R.mipmap.icon_wind_speed3_selected, 2));
    }
    if (speed != 4) {
      options.add(new PopupBean<>(getString(R.string.air_condition_wind_level5), R.mipmap.icon_wind_speed_auto_selected, 4));
    }
    return options;
  }

}
