/*
 * Loads, shows and saves a device's user-defined air mode, which is a 1-based mode number plus
 * four threshold conditions that each carry a fan-speed action and optional power-off action.
 * loadResourceArrays must run first: it fills the name arrays that the display code indexes and
 * installs default actions. loadUserMode sends "getAirUserMode" and passes the first entry of the
 * reply to applyStatus. applyStatus fills modeIndex and the four condition beans, and the
 * showCondition methods turn those values into the observable strings the screen binds to.
 * saveUserMode sends modeIndex and the four condition beans, in order 0 to 3, with
 * "setAirUserMode".
 */
package com.ixdavo.smarthome.ui.device.energy.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.EnergySelfResponse;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义模式
 */
public class EnergySelfViewModel extends BaseControllerViewModel {
    /**
     * The defaults chain the bands: each condition's high threshold equals the next one's low
     * (800, 1100, 1500). Condition 0 has only a high bound and condition 3 only a low bound.
     */
    public ObservableField<String> condition0HighThreshold = new ObservableField<>("800");
    public ObservableField<String> condition1LowThreshold = new ObservableField<>("800");
    public ObservableField<String> condition1HighThreshold = new ObservableField<>("1100");
    public ObservableField<String> condition2LowThreshold = new ObservableField<>("1100");
    public ObservableField<String> condition2HighThreshold = new ObservableField<>("1500");
    public ObservableField<String> condition3LowThreshold = new ObservableField<>("1500");

    public ObservableField<String> condition0Speed = new ObservableField<>();
    public ObservableField<String> condition1Speed = new ObservableField<>();
    public ObservableField<String> condition2Speed = new ObservableField<>();
    public ObservableField<String> condition3Speed = new ObservableField<>();

    /**
     * These hold the action time divided by 60 with truncation, so a stored 600 shows as "10".
     */
    public ObservableField<String> condition0Time = new ObservableField<>();
    public ObservableField<String> condition1Time = new ObservableField<>();
    public ObservableField<String> condition2Time = new ObservableField<>();
    public ObservableField<String> condition3Time = new ObservableField<>();

    /**
     * These are filled from the second action of conditions 0 and 1: its time, and for condition 1
     * also its threshold.
     */
    public ObservableField<String> condition0OffTime = new ObservableField<>();
    public ObservableField<String> condition1OffThreshold = new ObservableField<>();
    public ObservableField<String> condition1OffTime = new ObservableField<>();

    public ObservableField<String> airMode = new ObservableField<>();

    /**
     * Holds "ON" or "OFF", set from whether the second action's oper is "powerOn".
     */
    public ObservableField<String> condition0Power = new ObservableField<>("ON");
    public ObservableField<String> condition1Power = new ObservableField<>("ON");

    /**
     * A 1-based index into airModeNames. applyStatus clamps it to 1..7, and saveUserMode sends it
     * as the mode number.
     */
    public int modeIndex = 1;

    public String[] coNames;
    public String[] pmNames;

    public String[] timeNames;

    public String[] freshSpeedNames;

    public String[] airModeNames;

    /**
     * Holds a copy of the last parsed list, but saveUserMode clears it and rebuilds it from the
     * four condition beans.
     */
    public List<EnergySelfResponse> responseList = new ArrayList<>();
    public EnergySelfResponse condition0Response = new EnergySelfResponse();
    public EnergySelfResponse condition1Response = new EnergySelfResponse();
    public EnergySelfResponse condition2Response = new EnergySelfResponse();
    public EnergySelfResponse condition3Response = new EnergySelfResponse();

    public EnergySelfViewModel(Application application) {
        super(application);
    }

    /**
     * The "airCondition" and "airFresh" keys are handled independently, so a reply may update the
     * mode, the conditions, both or neither.
     */
    private void applyStatus(JSONObject response) {

        if(response.containsKey("airCondition")){//存在这个信息代表是mode，直接获取mode的值
            JSONObject airCondition = JSON.parseObject(response.getString("airCondition"));
            // Any oper other than "setMode" leaves modeIndex and airMode unchanged.
            if(airCondition.getString("oper").equals("setMode")){
                modeIndex = airCondition.getInteger("param");
                // Clamping keeps the index within 1..7, so param 0 becomes 1 and param 9 becomes
                // 7. airModeNames therefore needs seven entries for mode 7.
                modeIndex = Math.min(7,modeIndex);
                modeIndex = Math.max(1,modeIndex);
                airMode.set(airModeNames[modeIndex-1]);
            }
        }
        if(response.containsKey("airFresh")){//存在这个信息代表是airFresh，直接获取airFresh的值
            String airFresh = response.getString("airFresh");
            List<EnergySelfResponse> energySelfResponseList = gson.fromJson(airFresh, new TypeToken<List<EnergySelfResponse>>(){}.getType());
            // The condition fields below keep the parsed beans themselves, not this copied list.
            responseList = IrUtils.deepCopyList(energySelfResponseList);
            for (int i = 0; i < energySelfResponseList.size(); i++) {
                int conditionNo = energySelfResponseList.get(i).getConditionNo();
                EnergySelfResponse propertyBean = energySelfResponseList.get(i);
                List<EnergySelfResponse.Action> actions = propertyBean.getActions();
                EnergySelfResponse.Action action0 = new EnergySelfResponse.Action();
                EnergySelfResponse.Action action1 = new EnergySelfResponse.Action();
                // An entry without actions is skipped entirely, so its condition bean and fields
                // keep their previous or default values.
                if(actions!=null){
                    // Action number 0 is the speed action, and every other number goes to action1.
                    // If several match, the last one wins.
                    for (int j = 0; j < actions.size(); j++) {
                        if(actions.get(j).getActionNo()==0){
                            action0 = actions.get(j);
                        }else{
                            action1 = actions.get(j);
                        }
                    }


                    switch (conditionNo){
                        case 0:
                            condition0Response = propertyBean;
                            showCondition0( propertyBean.getTh_H(), action0.getParam(), action0.getTime(),action1.getOper(),action1.getTime());
                            break;
                        case 1:
                            condition1Response = propertyBean;
                            showCondition1( propertyBean.getTh_L(), propertyBean.getTh_H(), action0.getParam(), action0.getTime(),
                                    action1.getTh_L(),action1.getOper(),action1.getTime());
                            break;
                        case 2:
                            condition2Response = propertyBean;
                            showCondition2( propertyBean.getTh_L(), propertyBean.getTh_H(), action0.getParam(), action0.getTime());
                            break;
                        case 3:
                            condition3Response = propertyBean;
                            // This bean is already the one held in condition3Response, so the 5000
                            // upper bound is also what saveUserMode sends.
                            propertyBean.setTh_H(5000);
                            showCondition3( propertyBean.getTh_L(), propertyBean.getTh_H(), action0.getParam(), action0.getTime());
                            break;
                    }
                }

            }
        }

    }

    /**
     * The loading indicator is dismissed on both the success path and the error path.
     */
    public void loadUserMode() {
        showDefaultLoading();
        DeviceMessage.create().controlDeviceWithCode(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), deviceItem.getDeviceCode(), "getAirUserMode",
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissLoading();
                        // A null parse result returns early and an empty array does nothing. Only
                        // the first element of the array is applied.
                        JSONArray data = JSON.parseArray(response.getString("devList"));
                        if (data == null) return;
                        if (data.size() > 0) {
                            JSONObject temp = (JSONObject) data.get(0);
                            applyStatus(temp);
                        }
                    }

                    @Override
                    public void onError(JSONObject response, String method, int rcode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(rcode));
                    }
                });
    }

    /**
     * This is a linear scan using equals. When nothing matches it returns array.length, for
     * example 2 for "c" in {"a","b"}, so callers must check the result before indexing.
     */
    public int indexOf(String[] array, String target) {
        int i = 0;
        while (i < array.length && !(array[i].equals(target))) i++;
        return i;
    }

    /**
     * All four condition beans receive the same list holding the same two Action objects. A change
     * made through one bean's actions is seen by all four until applyStatus replaces a bean.
     */
    public void initDefaultActions(){
        List<EnergySelfResponse.Action> actions = new ArrayList<>();
        EnergySelfResponse.Action action0 = new EnergySelfResponse.Action();
        EnergySelfResponse.Action action1 = new EnergySelfResponse.Action();
        condition0Response.setTh_H(800);
        action0.setActionNo(0);
        action0.setParam(1);
        action0.setTime(600);
        action1.setActionNo(1);
        action1.setTime(30);
        actions.add(action0);
        actions.add(action1);
        condition0Response.setActions(actions);
        condition1Response.setActions(actions);
        condition2Response.setActions(actions);
        condition3Response.setActions(actions);
    }

    /**
     * applyStatus and the showCondition methods index these arrays, so this must run before a
     * reply is applied. It also resets the default actions.
     */
    public void loadResourceArrays() {
        coNames = getStringArray(R.array.energy_co);
        pmNames = getStringArray(R.array.energy_pm);
        timeNames = getStringArray(R.array.energy_time);
        freshSpeedNames = getStringArray(R.array.energy_fresh_speed_num);
        airModeNames = getStringArray(R.array.energy_air_mode1);
        initDefaultActions();
    }

    public void showCondition0(int highValue, int speed, int time,String powerOper,int offTime) {
        condition0HighThreshold.set(String.valueOf(highValue));
        // speed is 1-based, so speed 1 shows freshSpeedNames[0].
        condition0Speed.set(freshSpeedNames[speed - 1]);
        condition0Time.set(String.valueOf(time/60));
        if(powerOper.equals("powerOn"))
            condition0Power.set("ON");
        else
            condition0Power.set("OFF");
        condition0OffTime.set(String.valueOf(offTime/60));
    }

    /**
     * Same mapping as showCondition0, plus a low threshold and the power-off threshold taken from
     * the second action.
     */
    public void showCondition1(int lowThreshold, int highValue, int speed, int time,int offThreshold,String powerOper,int offTime) {
        condition1LowThreshold.set(String.valueOf(lowThreshold));
        condition1HighThreshold.set(String.valueOf(highValue));
        condition1Speed.set(freshSpeedNames[speed - 1]);
        condition1Time.set(String.valueOf(time/60));
        // A null oper counts as "OFF" here, because the comparison starts from the literal.
        if("powerOn".equals(powerOper))
            condition1Power.set("ON");
        else
            condition1Power.set("OFF");
        condition1OffThreshold.set(String.valueOf(offThreshold));
        condition1OffTime.set(String.valueOf(offTime/60));
    }

    public void showCondition2(int lowThreshold, int highValue, int speed, int time) {
        condition2LowThreshold.set(String.valueOf(lowThreshold));
        condition2HighThreshold.set(String.valueOf(highValue));
        // A speed above 7 is capped at 7, so 9 shows freshSpeedNames[6]. There is no lower bound.
        if(speed-1>6) speed=7;
        condition2Speed.set(freshSpeedNames[speed-1]);
        condition2Time.set(String.valueOf(time/60));
    }

    public void showCondition3(int lowThreshold, int highValue, int speed, int time) {
        condition3LowThreshold.set(String.valueOf(lowThreshold));
        condition3Speed.set(freshSpeedNames[speed-1]);
        condition3Time.set(String.valueOf(time/60));
    }

    /**
     * The payload always holds four entries in condition order 0 to 3, whatever number of entries
     * the device reported.
     */
    public void saveUserMode() {
        showDefaultLoading();
        responseList.clear();
        responseList.add(condition0Response);
        responseList.add(condition1Response);
        responseList.add(condition2Response);
        responseList.add(condition3Response);
        GsonBuilder gBuilder = new GsonBuilder().disableHtmlEscaping();
        Gson unescapedGson = gBuilder.create();
        String airFresh = unescapedGson.toJson(responseList);
        JSONArray data = JSON.parseArray(airFresh);
        DeviceMessage.create().setAirConditionMode(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), deviceItem.getDeviceCode(), "setAirUserMode",modeIndex,data,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissLoading();
                        showToast(getString(R.string.tip_set_success));
                        // The screen closes only after a successful save. On error it stays open
                        // with the error toast.
                        finish();
                    }

                    @Override
                    public void onError(JSONObject response, String method, int rcode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(rcode));
                    }
                });
    }
}
