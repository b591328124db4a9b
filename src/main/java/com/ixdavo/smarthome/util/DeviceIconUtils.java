/*
 * Converts device type codes, room types, scene numbers and linkage condition or task records into
 * Android resource ids for display. Each device mapper starts from a default icon set and walks an
 * if/else chain of DeviceTypeUtils predicates, where the first predicate that returns true sets
 * the icons. It then chooses a variant from the caller's flags. getPanelIcon and the linkage
 * helpers hand off to getDeviceIcon or getDeviceIconForModel, which in turn passes some codes to
 * getSecurityIcon. getConditionIcon also reads a device record from SmartHomeRepository to get a
 * model id, and nothing is stored between calls.
 */
package com.ixdavo.smarthome.util;

import android.text.TextUtils;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.database.SmartHomeRepository;

import static com.ixdavo.lib.sdk.devices.DeviceTypeUtils.*;

/**
 * Holds only static lookup methods, so there is nothing to construct and no cache or shared state
 * between calls.
 */
public class DeviceIconUtils {
    /**
     * For callers with no model id. It passes an empty model id, so the branches of
     * getDeviceIconForModel that read modelId get an empty string instead of a real model.
     */
    public static int getDeviceIcon(String code, boolean isGray) {
        return getDeviceIconForModel(code, isGray, "");
    }

    /**
     * Returns the colored or gray icon for a device type code. modelId is read only by the
     * isSocketSpecialCode test inside the isCode0C04 branch and by the final isEt500Device branch.
     */
    public static int getDeviceIconForModel(String code, boolean isGray, String modelId) {
        if (TextUtils.isEmpty(code)) {
            // A null or empty code yields 0 rather than a default icon, so callers must treat 0 as
            // no icon.
            return 0;
        }
        // Codes that match no predicate below keep this generic pair, so unknown types still get a
        // device icon and not 0.
        int iconNormal = R.mipmap.icon_default_dev_blue;
        int iconGray = R.mipmap.icon_default_dev_gray;
        // Order matters in this chain: the first predicate that returns true decides the icons. A
        // code accepted by two predicates takes the earlier branch's pair.
        if (isPrefix01(code)) {
            //照明类
            iconNormal = R.mipmap.icon_light;
            iconGray = R.mipmap.icon_light_gray;
        } else if (isWindowOrCurtainCode(code)) {
            //窗帘类
            iconNormal = R.mipmap.icon_curtain;
            iconGray = R.mipmap.icon_curtain_gray;
        } else if (isAirBox(code)) {
            //空调控制
            iconNormal = R.mipmap.icon_air_box;
            iconGray = R.mipmap.icon_air_box_gray;
        } else if (isPrefix41(code) || isCode0501(code)) {
            //空调面板
            iconNormal = R.mipmap.icon_air_condition;
            iconGray = R.mipmap.icon_air_condition_gray;
        } else if (isPrefix42(code)) {
            //新风控制
            iconNormal = R.mipmap.icon_fresh_air;
            iconGray = R.mipmap.icon_fresh_air_gray;
        } else if (isPrefix43(code)) {
            //地暖控制
            iconNormal = R.mipmap.icon_heat;
            iconGray = R.mipmap.icon_heat_gray;
        }else if (isCode4A00(code)) {
            //能源一体面板
            iconNormal = R.mipmap.icon_energy_yiti;
            iconGray = R.mipmap.icon_energy_yiti_gray;
        }else if (isCode7401(code)) {
            //温控器面板
            iconNormal = R.mipmap.icon_thermostat;
            iconGray = R.mipmap.icon_thermostat_gray;
        } else if (isPrefix0E(code)) {
            //智能门锁
            iconNormal = R.mipmap.icon_smart_lock;
            iconGray = R.mipmap.icon_smart_lock_gray;
        } else if (isPrefix0F(code)) {
            //智能插座
            iconNormal = R.mipmap.icon_smart_plug;
            iconGray = R.mipmap.icon_smart_plug_gray;
        } else if (isBackgroundMusic(code)) {
            //背景音乐
            iconNormal = R.mipmap.icon_bg_music;
            iconGray = R.mipmap.icon_bg_music_gray;
        } else if (isCode0C00Or4900(code)) {
            //温湿度
            iconNormal = R.mipmap.icon_temp_hum;
            iconGray = R.mipmap.icon_temp_hum_gray;
        }  else if (isYSCamera(code)) {
            //萤石摄像头
            iconNormal = R.mipmap.icon_camera;
            iconGray = R.mipmap.icon_camera_gray;
        }else if (isXBSpeaker(code)) {
            //小白音响
            iconNormal = R.mipmap.icon_speaker;
            iconGray = R.mipmap.icon_speaker_gray;
        } else if (isCode0C04(code)) {
            //光照
            if(DeviceTypeUtils.isSocketSpecialCode(code, modelId)){
                //人体传感器当做特殊处理
                iconNormal = R.mipmap.icon_occupancy_sensor;
                iconGray = R.mipmap.icon_occupancy_sensor_gray;
            }else{
                // The choice between the occupancy pair and the light-sense pair depends on
                // modelId. When called through getDeviceIcon, isSocketSpecialCode receives an
                // empty model id.
                iconNormal = R.mipmap.icon_light_sense;
                iconGray = R.mipmap.icon_light_sense_gray;
            }
        }
        else if (isCode1100(code)) {
            //智能面板--场景
            iconNormal = R.mipmap.icon_panel_scene;
            iconGray = R.mipmap.icon_panel_scene_gray;
        } else if (isBusModule(code)) {
            //总线
            iconNormal = R.mipmap.icon_bus;
            iconGray = R.mipmap.icon_bus_gray;
        } else if (isCode1300(code)) {
            //RS485联动
            iconNormal = R.mipmap.icon_rs_linkage;
            iconGray = R.mipmap.icon_rs_linkage_gray;
        }
        //-----------------------------------------------------
        //红外控制
        else if (isCode0500(code)) {
            //红外
            iconNormal = R.mipmap.icon_ir;
            // The infrared group that starts here gives each isCode05xx predicate its own pair.
            // isCode0501 has already been taken by the air-conditioner branch above, so it never
            // reaches this group.
            iconGray = R.mipmap.icon_ir_gray;
        } else if (isCode0502(code)) {
            //电视机
            iconNormal = R.mipmap.icon_ir_tv_blue;
            iconGray = R.mipmap.icon_ir_tv_gray;
        } else if (isCode0504(code)) {
            //DVD
            iconNormal = R.mipmap.icon_ir_dvd_blue;
            iconGray = R.mipmap.icon_ir_dvd_gray;
        } else if (isCode0503(code)) {
            //机顶盒
            iconNormal = R.mipmap.icon_ir_box_blue;
            iconGray = R.mipmap.icon_ir_box_gray;
        } else if (isCode0505(code)) {
            //电风扇
            iconNormal = R.mipmap.icon_ir_fan_blue;
            iconGray = R.mipmap.icon_ir_fan_blue;
        } else if (isCode0506(code)) {
            //空气净化器
            iconNormal = R.mipmap.icon_ir_cleaner_blue;
            iconGray = R.mipmap.icon_ir_cleaner_blue;
        } else if (isCode0507(code)) {
            //空气加湿器
            iconNormal = R.mipmap.icon_ir_box_blue;
            iconGray = R.mipmap.icon_ir_box_gray;
        } else if (isCode0508(code)) {
            //投影仪
            iconNormal = R.mipmap.icon_ir_projector_blue;
            iconGray = R.mipmap.icon_ir_projector_blue;
        } else if (isCode0509(code)) {
            //功放
            iconNormal = R.mipmap.icon_ir_amplfier_blue;
            iconGray = R.mipmap.icon_ir_amplfier_blue;
        } else if (isCode050A(code)) {
            //饮水机
            iconNormal = R.mipmap.icon_ir_water_blue;
            iconGray = R.mipmap.icon_ir_water_blue;
        }
        else if (isCode050B(code)) {
            //有线灯
            iconNormal = R.mipmap.icon_light;
            iconGray = R.mipmap.icon_light_gray;
        }
        else if (isCode050C(code)) {
            //有线插座
            iconNormal = R.mipmap.icon_smart_plug;
            iconGray = R.mipmap.icon_smart_plug_gray;
        }else if (isCode050D(code)) {
            //扫地机
            iconNormal = R.mipmap.icon_ir_sweeper_blue;
            iconGray = R.mipmap.icon_ir_sweeper_blue;
        }
        //-----------------------------------------------------
        else if (isCode4401Or4402(code)) {
            //分机
            iconNormal = R.mipmap.icon_panel_extension;
            iconGray = R.mipmap.icon_panel_extension_gray;
        } else if (isCode1200Or1202(code)) {
            //智能面板--语音
            iconNormal = R.mipmap.icon_panel_voice;
            iconGray = R.mipmap.icon_panel_voice_gray;
        } else if (isCode1000(code)) {
            //报警跷板
            iconNormal = R.mipmap.icon_seesaw_switch;
            iconGray = R.mipmap.icon_seesaw_switch_gray;
        } else if (isCode0400(code)) {
            //燃气机械手
            iconNormal = R.mipmap.icon_gas_manipulator;
            iconGray = R.mipmap.icon_gas_manipulator_gray;
        } else if (isCode7902(code)) {
            //配电箱
            iconNormal = R.mipmap.icon_distribution_box;
            iconGray = R.mipmap.icon_distribution_box_gray;
        } else if (isCode4902(code)) {
            //空开
            iconNormal = R.mipmap.icon_air_switch;
            iconGray = R.mipmap.icon_air_switch_gray;
        } else if (isCode4B00(code)) {
            //晾衣架
            iconNormal = R.mipmap.icon_airer;
            iconGray = R.mipmap.icon_airer_gray;
        } else if (isEt500Device(code, modelId)){
            iconNormal = getSecurityIcon(code,false);
            iconGray = getSecurityIcon(code,true);
        }

        // Both variants are always computed before the choice. For example, a code accepted only
        // by isWindowOrCurtainCode with isGray=true returns icon_curtain_gray.
        return isGray?iconGray:iconNormal;
    }

    /**
     * Three-tone lookup that tracks black, white and gray icons together and picks one from
     * isGarden and isEtMode at the end. It follows the same first-match order as
     * getDeviceIconForModel but covers fewer predicates, and codes outside them keep the
     * easy-default triple.
     */
    public static int getEasyIcon(String code,boolean isGarden,boolean isEtMode,String modelId){
        // A null or empty code returns 0 before any flag is examined.
        if(TextUtils.isEmpty(code)){
            return 0;
        }
        // Unmatched codes keep this default triple. The isCode7902 branch below is deliberately
        // empty, so that code also keeps it while stopping any later predicate from matching.
        int iconBlack = R.mipmap.icon_default_dev_easy_black;
        int iconWhite = R.mipmap.icon_default_dev_easy_white;
        int iconGray = R.mipmap.icon_default_dev_easy_gray;
        if (isPrefix01(code)) {
            //照明类
            iconBlack = R.mipmap.icon_light_easy_black;
            iconWhite = R.mipmap.icon_light_easy_white;
            iconGray = R.mipmap.icon_light_easy_gray;
        } else if (isWindowOrCurtainCode(code)) {
            //窗帘类
            iconBlack = R.mipmap.icon_curtain_easy_black;
            iconWhite = R.mipmap.icon_curtain_easy_white;
            iconGray = R.mipmap.icon_curtain_easy_gray;
        } else if (isAirBox(code)) {
            //空调控制
            iconBlack = R.mipmap.icon_air_box_easy_black;
            iconWhite = R.mipmap.icon_air_box_easy_white;
            iconGray = R.mipmap.icon_air_box_easy_gray;
        } else if (isPrefix41(code) || isCode0501(code)) {
            //空调面板
            iconBlack = R.mipmap.icon_air_easy_black;
            iconWhite = R.mipmap.icon_air_easy_white;
            iconGray = R.mipmap.icon_air_easy_gray;
        } else if (isPrefix42(code)) {
            //新风控制
            iconBlack = R.mipmap.icon_fresh_air_easy_black;
            iconWhite = R.mipmap.icon_fresh_air_easy_white;
            iconGray = R.mipmap.icon_fresh_air_easy_gray;
        } else if (isPrefix43(code)) {
            //地暖控制
            iconBlack = R.mipmap.icon_heat_easy_black;
            iconWhite = R.mipmap.icon_heat_easy_white;
            iconGray = R.mipmap.icon_heat_easy_gray;
        }else if (isCode4A00(code)) {
            //能源一体面板
            iconBlack = R.mipmap.icon_energy_easy_black;
            iconWhite = R.mipmap.icon_energy_easy_white;
            iconGray = R.mipmap.icon_energy_easy_gray;
        }else if (isCode7401(code)) {
            //温控器面板
            iconBlack = R.mipmap.icon_thermostat_easy_black;
            iconWhite = R.mipmap.icon_thermostat_easy_white;
            iconGray = R.mipmap.icon_thermostat_easy_gray;
        }else if (isPrefix0E(code)) {
            //智能门锁
            iconBlack = R.mipmap.icon_lock_easy_black;
            iconWhite = R.mipmap.icon_lock_easy_white;
            iconGray = R.mipmap.icon_lock_easy_gray;
        } else if (isPrefix0F(code)) {
            //智能插座
            iconBlack = R.mipmap.icon_smart_plug_easy_black;
            iconWhite = R.mipmap.icon_smart_plug_easy_white;
            iconGray = R.mipmap.icon_smart_plug_easy_gray;
        } else if (isBackgroundMusic(code)) {
            //背景音乐
            iconBlack = R.mipmap.icon_music_easy_black;
            iconWhite = R.mipmap.icon_music_easy_white;
            iconGray = R.mipmap.icon_music_easy_gray;
        } else if (isCode0C00Or4900(code)) {
            //温湿度
            iconBlack = R.mipmap.icon_temp_hum_easy_black;
            iconWhite = R.mipmap.icon_temp_hum_easy_white;
            iconGray = R.mipmap.icon_temp_hum_easy_gray;
        }  else if (isCode0C04(code)) {
            //光照
            if(DeviceTypeUtils.isSocketSpecialCode(code, modelId)){
                //人体传感器当做特殊处理
                iconBlack = R.mipmap.icon_occupancy_sensor_easy_black;
                iconWhite = R.mipmap.icon_occupancy_sensor_easy_white;
                iconGray = R.mipmap.icon_occupancy_sensor_easy_gray;
            }else{
                iconBlack = R.mipmap.icon_light_sensor_easy_black;
                iconWhite = R.mipmap.icon_light_sensor_easy_white;
                iconGray = R.mipmap.icon_light_sensor_easy_gray;
            }
        } else if (isBusModule(code)) {
            //总线
            iconBlack = R.mipmap.icon_bus_easy_black;
            iconWhite = R.mipmap.icon_bus_easy_white;
            iconGray = R.mipmap.icon_bus_easy_gray;
        }else if (isCode0500(code)||isCode0502(code)||isCode0504(code)||isCode0503(code)) {
            //红外控制
            iconBlack = R.mipmap.icon_ir_easy_black;
            // Four infrared predicates share one generic triple here, whereas
            // getDeviceIconForModel gives each of them its own pair.
            iconWhite = R.mipmap.icon_ir_easy_white;
            iconGray = R.mipmap.icon_ir_easy_gray;
        }
        //-----------------------------------------------------
        else if (isCode4401Or4402(code)) {
            //分机
            iconBlack = R.mipmap.icon_extension_black;
            iconWhite = R.mipmap.icon_extension_white;
            iconGray = R.mipmap.icon_extension_gray;
        }  else if (isCode0400(code)) {
            //燃气机械手
            iconBlack = R.mipmap.icon_gas_manipulator_easy_black;
            iconWhite = R.mipmap.icon_gas_manipulator_easy_white;
            iconGray = R.mipmap.icon_gas_manipulator_easy_gray;
        } else if (isCode7902(code)) {
            //配电箱：保持默认图标
        } else if (isCode4902(code)) {
            //空开
            iconBlack = R.mipmap.icon_air_switch_easy_black;
            iconWhite = R.mipmap.icon_air_switch_easy_white;
            iconGray = R.mipmap.icon_air_switch_easy_gray;
        } else if (isCode4B00(code)) {
            //晾衣架
            iconBlack = R.mipmap.icon_airer_easy_black;
            iconWhite = R.mipmap.icon_airer_easy_white;
            iconGray = R.mipmap.icon_airer_easy_gray;
        }

        // Garden mode without Et mode returns gray straight away, whichever device branch was
        // taken.
        if(isGarden&&!isEtMode){
            //花园模式

            return iconGray;
        }


        // Remaining cases: isGarden=true with isEtMode=true gives gray, isGarden=false with
        // isEtMode=true gives white, and both false gives black. The garden-without-Et case has
        // already returned above.
        return isGarden?iconGray:isEtMode?iconWhite:iconBlack;
    }

    //家居安防的图标
    public static int getSecurityIcon(String code,boolean isGray){
        // Icons for security sensors, reached directly or from the isEt500Device branch of
        // getDeviceIconForModel. A null or empty code gives 0.
        if(TextUtils.isEmpty(code)){
            return 0;
        }
        // Codes that match none of the predicates keep the generic blue and gray device pair.
        int iconNormal = R.mipmap.icon_default_dev_blue;
        int iconGray = R.mipmap.icon_default_dev_gray;
        // Several predicates share one branch, so related codes map to the same pair. The first
        // matching branch wins, as in the other chains.
        if(isCode0D04(code) || isCode4D04(code)){
            //红外幕帘
            iconNormal = R.mipmap.icon_security_ir_curtain;
            iconGray = R.mipmap.icon_security_ir_curtain_gray;
        }else if(isCode0D01(code) || isCode4D01(code)){
            //燃气传感器
            iconNormal = R.mipmap.icon_security_gas_sen;
            iconGray = R.mipmap.icon_security_gas_sen_gray;
        }else if(isCode4D0B(code)){
            //智能报警跷板（门铃）
            iconNormal = R.mipmap.icon_security_smart_siren;
            iconGray = R.mipmap.icon_security_smart_siren_gray;
        }else if(isCode0D07(code) || isCode4D07(code) || isCode4D09(code)){
            //紧急按钮
            iconNormal = R.mipmap.icon_security_button_sen;
            iconGray = R.mipmap.icon_security_button_sen_gray;
        }else if(isCode0D03(code) || isCode4D03(code) || isCode4D0A(code)){
            //门磁门锁
            iconNormal = R.mipmap.icon_security_door_sen;
            iconGray = R.mipmap.icon_security_door_sen_gray;
        }else if(isCode4D08(code)){
            //绊线报警器
            iconNormal = R.mipmap.icon_security_rope_sen;
            iconGray = R.mipmap.icon_security_rope_sen_gray;
        }else if(isCode4D0B(code)){
            //智能电子门铃
            iconNormal = R.mipmap.icon_security_doorbell_sen;
            iconGray = R.mipmap.icon_security_doorbell_sen_gray;
        }else if(isCode0D05(code) || isCode4D05(code)){
            //漏水传感器
            iconNormal = R.mipmap.icon_security_water_sen;
            iconGray = R.mipmap.icon_security_water_sen_gray;
        }else if(isCode0D02(code) || isCode4D02(code)){
            //幕帘报警传感器
            iconNormal = R.mipmap.icon_security_ir_body_sen;
            iconGray = R.mipmap.icon_security_ir_body_sen_gray;
        }else if(isCode0400(code)){
            //燃气机械手
            iconNormal = R.mipmap.icon_security_gas_manipulator_sen;
            iconGray = R.mipmap.icon_security_gas_manipulator_sen_gray;
        }else if(isCode0D06(code) || isCode4D06(code)){
            //烟雾传感器
            iconNormal = R.mipmap.icon_security_smoke_sen;
            iconGray = R.mipmap.icon_security_smoke_sen_gray;
        }else if(isCode0D0B(code)){
            //警号传感器
            iconNormal = R.mipmap.icon_security_alarm;
            iconGray = R.mipmap.icon_security_alarm_gray;
        }else if(isPrefix0E(code)){
            //智能门锁
            iconNormal = R.mipmap.icon_security_lock;
            iconGray = R.mipmap.icon_security_lock_gray;
        }
        return isGray?iconGray:iconNormal;
    }

    //展开按钮
    public static int getExpandIcon(String code) {
        // Only two outcomes are nonzero: the light-panel icon for isPrefix01 and the plug-panel
        // icon for isPrefix0F. Every other code gets 0, whether it lands in one of the grouped
        // branches or matches nothing. The code goes straight to the predicates, without the empty
        // check the other mappers make.
        int res = 0;
        // isPrefix01 is tested first, so a code it accepts gets the light-panel icon even if a
        // later predicate would also accept it.
        if (isPrefix01(code)) {
            //照明类
            res = R.mipmap.icon_light_panel_expand;
        } else if (isWindowOrCurtainCode(code) || isAirBox(code) || isPrefix41(code) ||
                isCode0501(code) || isPrefix42(code) || isPrefix43(code) || isCode4A00(code) || isCode7401(code) || isPrefix0E(code)) {
            //窗帘类/空调控制/空调面板/新风控制/地暖控制/能源一体面板/温控器面板/智能门锁
            res = 0;
        } else if (isPrefix0F(code)) {
            //智能插座
            res = R.mipmap.icon_plug_panel_expand;
        } else if (isBackgroundMusic(code) || isCode0C00Or4900(code) || isCode0C04(code) || isBusModule(code) ||
                isCode0500(code) || isCode0502(code) || isCode0504(code) || isCode0503(code) ||
                isCode4401Or4402(code) || isCode0400(code)) {
            //背景音乐/温湿度/光照/总线/红外/分机/燃气机械手
            res = 0;
        }
        // res starts at 0 and the grouped branches set it to 0 again. Only the two icon branches
        // change the result.
        return res;
    }

    //房间类型图标
    public static int getRoomTypeIcon(String type, boolean isGray){
        // "2" to "5" select their own pairs. Any other string, including "1" or an empty string,
        // falls to the type-1 pair.
        int normal;
        int gray;
        // A switch on a String calls hashCode on it, so a null type throws NullPointerException
        // here.
        switch (type){
            case "2":
                normal = R.mipmap.icon_room_type_2;
                gray = R.mipmap.icon_room_type_2_gray;
                break;
            case "3":
                normal = R.mipmap.icon_room_type_3;
                gray = R.mipmap.icon_room_type_3_gray;
                break;
            case "4":
                normal = R.mipmap.icon_room_type_4;
                gray = R.mipmap.icon_room_type_4_gray;
                break;
            case "5":
                normal = R.mipmap.icon_room_type_5;
                gray = R.mipmap.icon_room_type_5_gray;
                break;
            default:
                normal = R.mipmap.icon_room_type_1;
                gray = R.mipmap.icon_room_type_1_gray;
                break;
        }
        // Both ids are set on every path through the switch, so the selection always has a value
        // to return.
        return isGray?gray:normal;
    }

    public static int getPanelIcon(String code,boolean isGray) {
        // Panel codes are matched by exact string rather than by predicate. For example, "0709"
        // and "7470" both give the fresh-air panel pair, and "1100" and "4400" give the scene
        // pair.
        if(TextUtils.isEmpty(code)){
            return 0;
        }
        int iconNormal;
        int iconGray;
        // A code listed here never reaches getDeviceIcon, so it uses the panel-specific icon even
        // where a device predicate would also accept it.
        switch (code) {
            case "7102":
                //自定义面板 -- 单灯
                iconNormal = R.mipmap.icon_panel_light;
                iconGray = R.mipmap.icon_panel_light_gray;
                break;
            case "7103":
                //自定义面板 -- 窗帘
                iconNormal = R.mipmap.icon_panel_curtain;
                iconGray = R.mipmap.icon_panel_curtain_gray;
                break;
            case "7104":
                //自定义面板 -- 单灯联动
                iconNormal = R.mipmap.icon_panel_light_linkage;
                iconGray = R.mipmap.icon_panel_light_linkage_gray;
                break;
            case "7105":
                //自定义面板 -- 调光灯联动
                iconNormal = R.mipmap.icon_panel_dimmer_light_linkage;
                iconGray = R.mipmap.icon_panel_dimmer_light_linkage_gray;
                break;
            case "7106":
                //自定义面板 -- 分组单灯
                iconNormal = R.mipmap.icon_panel_group;
                iconGray = R.mipmap.icon_panel_group_gray;
                break;
            case "7107":
                //自定义面板 -- 分组调光灯
                iconNormal = R.mipmap.icon_panel_group;
                iconGray = R.mipmap.icon_panel_group_gray;
                break;
            case "7108":
                //自定义面板 -- 调光灯
                iconNormal = R.mipmap.icon_dimmer_light;
                iconGray = R.mipmap.icon_dimmer_light_gray;
                break;
            case "7109":
                //自定义面板 -- 分组调光灯
                iconNormal = R.mipmap.icon_dimmer_light;
                iconGray = R.mipmap.icon_dimmer_light_gray;
                break;
            case "0709":
            case "7470":
                //自定义面板 -- 新风
                iconNormal = R.mipmap.icon_panel_fresh_air;
                iconGray = R.mipmap.icon_panel_fresh_air_gray;
                break;
            case "7203":
                //自定义面板 -- 窗帘联动控制
                iconNormal = R.mipmap.icon_panel_curtain_linkage;
                iconGray = R.mipmap.icon_panel_curtain_linkage_gray;
                break;
            case "7460":
                //自定义面板 -- 空调联动控制
                iconNormal = R.mipmap.icon_panel_air_linkage;
                iconGray = R.mipmap.icon_panel_air_linkage_gray;
                break;


            case "1100":
            case "4400":
                //系统场景
                iconNormal = R.mipmap.icon_panel_scene;
                iconGray = R.mipmap.icon_panel_scene_gray;
                break;
            case "1201":
                //语音
                iconNormal = R.mipmap.icon_panel_voice;
                iconGray = R.mipmap.icon_panel_voice_gray;
                break;
            case "4401":
                //分机
                iconNormal = R.mipmap.icon_panel_extension;
                iconGray = R.mipmap.icon_panel_extension_gray;
                break;
            case "7471":
                //新风
                iconNormal = R.mipmap.icon_fresh_air;
                iconGray = R.mipmap.icon_fresh_air_gray;
                break;
            case "7480":
                //地暖联动控制
                iconNormal = R.mipmap.icon_panel_heat_linkage;
                iconGray = R.mipmap.icon_panel_heat_linkage_gray;
                break;

            default:
                // Unlisted codes fall back to getDeviceIcon, which has already applied isGray.
                // Both locals hold that same id, and the selection below returns it.
                iconNormal = getDeviceIcon(code, isGray);
                iconGray = getDeviceIcon(code, isGray);
                break;
        }
        return isGray?iconGray:iconNormal;
    }

    public static int getHomeSceneIcon(String code){
        // Returns R.drawable ids instead of mipmaps and has no gray variant. "1" to "8" map to
        // named scenes and any other non-null string maps to the generic one. A null code throws
        // NullPointerException from the String switch.
        switch (code){
            case "1":
                //离家 -- 离家布防
                return R.drawable.selector_home_scene_leave_home;
            case "2":
                //回家 -- 回家
                return R.drawable.selector_home_scene_go_home;
            case "3":
                //就餐 -- 就餐
                return R.drawable.selector_home_scene_eat;
            case "4":
                //派对 -- 派对
                return R.drawable.selector_home_scene_party;
            case "5":
                //起床 -- 起床
                return R.drawable.selector_home_scene_get_up;
            case "6":
                //睡眠 -- 睡眠
                return R.drawable.selector_home_scene_sleep;
            case "7":
                //老人 -- 老人
                return R.drawable.selector_home_scene_old_people;
            case "8":
                //儿童 -- 儿童
                return R.drawable.selector_home_scene_child;
            default:
                return R.drawable.selector_home_scene;
        }
    }

    public static int getSceneIcon(long num,boolean isGray){
        int normal,gray;
        // num is narrowed to int before the switch, so large longs wrap. For example, 4294967297L
        // becomes 1 and gets the leave-home pair. Zero, negatives and values above 8 fall to the
        // generic scene pair.
        switch ((int) num){
            case 1:
                //离家 -- 离家布防
                normal = R.mipmap.icon_scene_leave_home;
                gray = R.mipmap.icon_scene_leave_home_gray;
                break;
            case 2:
                //回家 -- 回家
                normal = R.mipmap.icon_scene_go_home;
                gray = R.mipmap.icon_scene_go_home_gray;
                break;
            case 3:
                //就餐 -- 就餐
                normal = R.mipmap.icon_scene_eat;
                gray = R.mipmap.icon_scene_eat_gray;
                break;
            case 4:
                //派对 -- 派对
                normal = R.mipmap.icon_scene_party;
                gray = R.mipmap.icon_scene_party_gray;
                break;
            case 5:
                //起床 -- 起床
                normal = R.mipmap.icon_scene_get_up;
                gray = R.mipmap.icon_scene_get_up_gray;
                break;
            case 6:
                //睡眠 -- 睡眠
                normal = R.mipmap.icon_scene_sleep;
                gray = R.mipmap.icon_scene_sleep_gray;
                break;
            case 7:
                //老人 -- 老人
                normal = R.mipmap.icon_scene_old_people;
                gray = R.mipmap.icon_scene_old_people_gray;
                break;
            case 8:
                //儿童 -- 儿童
                normal = R.mipmap.icon_scene_child;
                gray = R.mipmap.icon_scene_child_gray;
                break;
            default:
                normal = R.mipmap.icon_scene;
                gray = R.mipmap.icon_scene_gray;
                break;
        }
        // The generic pair also covers scene numbers beyond 8, so newer scene numbers still show
        // an icon.
        return isGray?gray:normal;
    }


    //联动条件列表显示图标
    public static int getConditionIcon(long cpId,LinkageConditionBean bean,String typeCode,boolean isGray) {
        int res;
        // bean must be non-null because its condition type is read first. Type 1 gives the timer
        // icon, type 3 resolves a device icon, and any other type gets the default blue device
        // icon.
        int type = bean.getConditionType();
        switch (type) {
            //定时
            case 1:
                res = R.mipmap.icon_linkage_time;
                break;
            //设备
            case 3:
                // The device is looked up by cpId and the condition's relation uid only to read
                // its model id. If no device is found, modelId stays empty, which changes how the
                // model-aware checks below and inside getDeviceIconForModel decide.
                DeviceItemBean deviceItemBean = SmartHomeRepository.findDeviceByUid(cpId,bean.getRelationUid());
                String modelId = "";
                if(deviceItemBean!=null){
                    modelId = deviceItemBean.getDevModleId();
                }
                // Air-box, Et500 and socket-special codes ignore isGray and always show the
                // colored icon. Every other device code honors isGray. In both cases the real
                // model id is passed on.
                if(DeviceTypeUtils.isAirBox(typeCode)||DeviceTypeUtils.isEt500Device(typeCode,modelId)||DeviceTypeUtils.isSocketSpecialCode(typeCode,modelId)){
                    res = getDeviceIconForModel(typeCode,false,modelId);
                }else {
                    res = getDeviceIconForModel(typeCode,isGray,modelId);
                }

                break;
            default:
                // Unknown condition types still get a visible icon and never 0.
                res = R.mipmap.icon_default_dev_blue;
                break;
        }
        return res;
    }

    //联动任务图标
    public static int getLinkageTaskIcon(LinkageTaskBean bean) {
        // A null task shows the default blue icon instead of failing.
        if(bean == null){
            return R.mipmap.icon_default_dev_blue;
        }
        int taskType = bean.getTaskType();
        String code = bean.getDeviceType();
        long num = bean.getSceneNum();
        int status = bean.getDeviceStatus();
        // Only device status 1 shows the colored icon. Any other value, such as 0 or 2, gives
        // gray.
        boolean isGray = (status != 1);
        return getTaskIcon(taskType,code,bean.getDevModelId(),num,isGray);
    }

    /**
     * Task type 1 maps sceneNum to a scene icon that is always colored. Task type 2 maps
     * deviceType to a device icon. Any other type keeps the default blue icon set at the start.
     */
    public static int getTaskIcon(int taskType, String deviceType, String modelId, long sceneNum, boolean isGray) {
        int res = R.mipmap.icon_default_dev_blue;
        switch (taskType) {
            case 1:
                // isGray is not passed on, so scene tasks never appear gray, whatever the device
                // status.
                res = getSceneIcon(sceneNum,false);
                break;
            case 2:
                // Air-box and Et500 task devices ignore isGray, as in getConditionIcon. Here
                // modelId feeds only this test and is not handed to getDeviceIcon, so the icon
                // lookup itself sees an empty model id.
                if(DeviceTypeUtils.isAirBox(deviceType)||DeviceTypeUtils.isEt500Device(deviceType,modelId)){
                    res = getDeviceIcon(deviceType,false);
                }else {
                    res = getDeviceIcon(deviceType,isGray);
                }

                break;
            default:
                break;
        }
        return res;
    }
}
