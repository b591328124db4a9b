/*
 * Air-conditioner view model that adds fan-speed options and fixed mode actions on top of
 * BaseAirControllerViewModel. The constructor registers the gateway listener. The speed options
 * are built from the current fanSpeed, and each setMode* method passes one mode code with its
 * localized label.
 */
package com.ixdavo.smarthome.ui.device.hvac.viewmodel;

import android.app.Application;

import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.AirDeviceResponse;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseAirControllerViewModel;

import java.util.ArrayList;
import java.util.List;

public class AirControllerViewModel extends BaseAirControllerViewModel {

  /**
   * Instantiates a new Air controller view model.
   *
   * @param application the application
   */
  public AirControllerViewModel(Application application) {
    super(application);
    addGatewayListener();
  }

  /**
   * Does nothing, so this subclass adds no response handling of its own.
   */
  @Override
  public void applyResponse(AirDeviceResponse response) {
  }

  /**
   * Gets wind speed options.
   *
   * @return the wind speed options
   */
  public List<PopupBean<Integer>> getWindSpeedOptions() {
    // Every speed except the current one is offered, with codes 0, 1, 2 and 4 and never 3. For
    // speed 1 the list is 0, 2, 4; for a value outside these, such as -1, all four appear.
    List<PopupBean<Integer>> options = new ArrayList<>();
    int speed = fanSpeed.get();
    if (speed != 0) {
      options.add(new PopupBean<>(R.mipmap.icon_wind_speed1_selected, 0));
    }
    if (speed != 1) {
      options.add(new PopupBean<>(R.mipmap.icon_wind_speed2_selected, 1));
    }
    if (speed != 2) {
      options.add(new PopupBean<>(R.mipmap.icon_wind_speed3_selected, 2));
    }
    if (speed != 4) {
      options.add(new PopupBean<>(R.mipmap.icon_wind_speed_auto_selected, 4));
    }
    return options;
  }

  /**
   * Set mode auto.
   */
  public void setModeAuto() {
    // Mode codes are 0 auto, 1 heat, 2 cool, 3 wind and 4 wet; the value setMode returns is
    // ignored.
    setMode(0, getString(R.string.air_condition_mode_auto));
  }

  /**
   * Set mode heat.
   */
  public void setModeHeat() {
    setMode(1, getString(R.string.air_condition_mode_heat));
  }

  /**
   * Set mode cool.
   */
  public void setModeCool() {
    setMode(2, getString(R.string.air_condition_mode_cold));
  }

  /**
   * Set mode wind.
   */
  public void setModeWind() {
    setMode(3, getString(R.string.air_condition_mode_wind));
  }

  /**
   * Set mode wet.
   */
  public void setModeWet() {
    setMode(4, getString(R.string.air_condition_mode_wet));
  }
}
