/*
 * Builds DeviceItemBean records for channels reported in gateway pairing results, for fixed device
 * kinds, and for panel records that group channels. Most builders read the house id from the
 * stored user info's gateway info in SmartHomePrefs, then fill in type, number, channel,
 * visibility and security. buildCustomDevice sends linkage channels to buildBindDevice and all
 * other channels to buildDevice. buildTestDeviceItem starts from buildDistributionDevice and
 * overrides some of its fields. The list-based buildPanel writes a new shared uid into each child
 * record, so it changes its input.
 */
package com.ixdavo.smarthome.repository.bean.builder;

import android.content.Context;
import android.text.TextUtils;

import app.data.SmartHomePrefs;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.bean.PermitJoinResultBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.database.SmartHomeRepository;
import com.ixdavo.smarthome.repository.bean.DeviceTypeGroup;
import com.ixdavo.smarthome.util.CommonUtils;

import java.util.List;

public class DeviceItemBeanBuilder {
    /**
     * Builds a visible record of fixed type 3100 with device code 1 and the given number and
     * channel. The name and the type description both come from the same string resource. If no
     * user info is stored, the chained getter calls throw a NullPointerException.
     */
    public static DeviceItemBean buildAcPartner(final Context context, final String iotName, final String deviceUid, final int devNo, final int devCh) {
        long houseId = SmartHomePrefs.getInstance().getUserInfo().getGatewayInfo().getHouseId();
        DeviceItemBean deviceInfo = new DeviceItemBean();
        deviceInfo.setHouseId(houseId);
        deviceInfo.setDeviceTypeDesc(context.getString(R.string.ac_partner_name));
        deviceInfo.setDeviceUid(deviceUid);
        deviceInfo.setDeviceType("3100");
        deviceInfo.setIsShow(1);
        deviceInfo.setDeviceNum(devNo);
        deviceInfo.setDeviceCode(1);
        deviceInfo.setImgType("3100");
        deviceInfo.setDeviceChannel(devCh);
        deviceInfo.setIsSecurity(0);
        deviceInfo.setBindType(0);
        deviceInfo.setDeviceName(context.getString(R.string.ac_partner_name));
        deviceInfo.setExtraAttribute(null);
        deviceInfo.setIotDeviceName(iotName);
        return deviceInfo;
    }

    /**
     * Builds a hidden record with bind type 2 whose parent is its own device number on channel
     * 0xFF. Type and image type are the channel's numeric type written as a four-digit hex string.
     * Model, hardware, software and IEEE address strings pass through CommonUtils.truncate.
     */
    public static DeviceItemBean buildBindDevice(final Context context, final String devicePuid, final String deviceUid, final PermitJoinResultBean permit, PermitJoinResultBean.ChannelBean permitChannelBean) {
        long houseId = SmartHomePrefs.getInstance().getUserInfo().getGatewayInfo().getHouseId();

        DeviceItemBean deviceInfo = new DeviceItemBean();
        deviceInfo.setHouseId(houseId);
        deviceInfo.setDeviceUid(deviceUid);
        deviceInfo.setDevicePuid(devicePuid);
        deviceInfo.setDeviceNum(permit.getDevNo());
        deviceInfo.setDeviceChannel(permitChannelBean.getDevCh());
        deviceInfo.setParentDeviceNum(permit.getDevNo());
        deviceInfo.setParentDeviceChannel(0xFF);
        deviceInfo.setBindType(2);
        deviceInfo.setIsShow(0);
        int deviceTypeBin = permitChannelBean.getDevType();
        String deviceTypeHex = DeviceTypeUtils.toFourDigitHex(deviceTypeBin);
        deviceInfo.setDeviceType(deviceTypeHex);
        deviceInfo.setImgType(deviceTypeHex);
        deviceInfo.setDeviceName("");
        deviceInfo.setDescription("");
        deviceInfo.setExtraAttribute(null);
        deviceInfo.setDevModleHw(CommonUtils.truncate(permit.getDevModleHw()));
        deviceInfo.setDevModleId(CommonUtils.truncate(permit.getDevModleId()));
        deviceInfo.setDevModleSw(CommonUtils.truncate(permit.getDevModleSw()));
        deviceInfo.setDevLeeeAddr(CommonUtils.truncate(permit.getDevIeeeAddr()));

        return deviceInfo;
    }
    public static DeviceItemBean buildCustomDevice(final Context context, final String devicePuid, final String deviceUid, final PermitJoinResultBean permit, PermitJoinResultBean.ChannelBean permitChannelBean, final DeviceTypeBean deviceTypeBean) {
        // Channels whose type equals the values parsed from 0104 or 0203 become bind records.
        // Every other channel goes through buildDevice with index -1.
        if(permitChannelBean.getDevType() == DeviceTypeGroup.LIGHT_LINKAGE.getValue() || permitChannelBean.getDevType() == DeviceTypeGroup.CURTAIN_LINKAGE.getValue()){
            return buildBindDevice(context, devicePuid, deviceUid, permit, permitChannelBean);
        }else {
            return buildDevice(context, devicePuid, deviceUid, permit, permitChannelBean, deviceTypeBean, -1);
        }
    }

    /**
     * Builds a record for one channel of a newly paired device. The index only affects naming: a
     * non-negative index appends the channel number to the name. A negative index leaves the
     * number off, unless the type bean has a parent type.
     */
    public static DeviceItemBean buildDevice(final Context context, final String devicePuid, final String deviceUid, final PermitJoinResultBean permit, PermitJoinResultBean.ChannelBean permitChannelBean, final DeviceTypeBean deviceTypeBean, int index) {
        long houseId = SmartHomePrefs.getInstance().getUserInfo().getGatewayInfo().getHouseId();

        DeviceItemBean deviceInfo = new DeviceItemBean();
        deviceInfo.setHouseId(houseId);
        deviceInfo.setDeviceUid(deviceUid);
        deviceInfo.setDevicePuid(devicePuid);
        deviceInfo.setDeviceNum(permit.getDevNo());
        deviceInfo.setDeviceChannel(permitChannelBean.getDevCh());
        int channelDeviceCode = permitChannelBean.getDevCode();
        deviceInfo.setDeviceCode(channelDeviceCode);
        // A non-empty parent type marks the channel as a child. Its parent then points at its own
        // device number with channel 0xFF.
        if (!TextUtils.isEmpty(deviceTypeBean.getParentDeviceType())) {
            deviceInfo.setParentDeviceNum(permit.getDevNo());
            deviceInfo.setParentDeviceChannel(0xFF);
        }
        // Any isSecurity value other than 1 is stored as 0.
        deviceInfo.setIsSecurity(deviceTypeBean.getIsSecurity() == 1 ? 1 : 0);
        deviceInfo.setBindType(0);

        String deviceType = deviceTypeBean.getDeviceType();
        // Types 4A00 and 0F01 keep the type from the type bean; all other types use the channel's
        // numeric type as four-digit hex. equals is called on the bean's type, so that type must
        // not be null.
        if (deviceType.equals("4A00") || deviceType.equals("0F01")) {
            deviceInfo.setDeviceType(deviceType);
        } else {
            deviceType = DeviceTypeUtils.toFourDigitHex(permitChannelBean.getDevType());
            deviceInfo.setDeviceType(deviceType);
        }
        deviceInfo.setImgType(deviceType);
        deviceInfo.setDescription("");
        deviceInfo.setExtraAttribute(null);
        deviceInfo.setDevModleHw(CommonUtils.truncate(permit.getDevModleHw()));
        deviceInfo.setDevModleId(CommonUtils.truncate(permit.getDevModleId()));
        deviceInfo.setDevModleSw(CommonUtils.truncate(permit.getDevModleSw()));
        deviceInfo.setDevLeeeAddr(CommonUtils.truncate(permit.getDevIeeeAddr()));

        // The base name is the type name cut at the first panel_key string, then at the first '('.
        // split treats the resource string as a regex, so metacharacters in it change where the
        // name is cut. For example, Switch(2 way) becomes Switch when the key does not occur.
        String name = deviceTypeBean.getDeviceTypeName().split(context.getString(R.string.panel_key))[0];
        name = name.split("\\(")[0];
        //子设备：名字+后缀
        if (!TextUtils.isEmpty(deviceTypeBean.getParentDeviceType())) {
            String numName = name + permitChannelBean.getDevCh();
            deviceInfo.setDeviceName(numName);
        } else {
            // For example, with base name Switch and channel 2, index 0 gives Switch2 and index -1
            // gives Switch.
            String numName = name + (index >= 0 ? permitChannelBean.getDevCh() + "" : "");
            deviceInfo.setDeviceName(numName);
        }

        // Types 0500 and 1100 (the code string behind SCENE) are hidden; every other type is
        // shown.
        switch (deviceType) {
            case "0500":
            case "1100":
                deviceInfo.setIsShow(0);
                break;
            default:
                deviceInfo.setIsShow(1);
        }
        return deviceInfo;
    }

    /**
     * Builds a hidden placeholder record with a new uuid, empty name and model strings, and
     * channel 0xff. Its number is one below the smallest number SmartHomeRepository reports; for
     * example, a minimum of 5 gives 4.
     */
    public static DeviceItemBean buildDistributionDevice(String deviceType) {
        long houseId = SmartHomePrefs.getInstance().getUserInfo().getGatewayInfo().getHouseId();
        int devNo = SmartHomeRepository.getMinDeviceNum() - 1;
        DeviceItemBean deviceInfo = new DeviceItemBean();
        deviceInfo.setHouseId(houseId);
        deviceInfo.setDeviceName("");
        deviceInfo.setDeviceType(deviceType);
        deviceInfo.setDeviceUid(CommonUtils.generateUuid());
        deviceInfo.setDevicePuid("");
        deviceInfo.setDeviceNum(devNo);
        deviceInfo.setDeviceChannel(0xff);
        deviceInfo.setIsShow(0);
        deviceInfo.setImgType(deviceType);
        deviceInfo.setDescription("");
        deviceInfo.setDevModleHw("");
        deviceInfo.setDevModleId("");
        deviceInfo.setDevModleSw("");
        deviceInfo.setDevLeeeAddr("");
        deviceInfo.setExtraAttribute(null);
        deviceInfo.setIsSecurity(0);
        return deviceInfo;
    }

    /**
     * Builds the parent panel record for a paired device. It returns null when the type bean has
     * canMatch 0 and no parent type, or when no user info is stored. Type and image type come from
     * the parent device type, and the name is the type name cut at the first '('. Model fields are
     * copied here without truncation.
     */
    public static DeviceItemBean buildPanel(final Context context, final String uid, final PermitJoinResultBean permit, final DeviceTypeBean deviceTypeBean) {
        if (deviceTypeBean.getCanMatch() == 0 && TextUtils.isEmpty(deviceTypeBean.getParentDeviceType())) {
            return null;
        }
        UserInfoBean userInfo = SmartHomePrefs.getInstance().getUserInfo();
        if (userInfo != null) {
            long houseId = userInfo.getGatewayInfo().getHouseId();

            DeviceItemBean deviceInfo = new DeviceItemBean();
            deviceInfo.setHouseId(houseId);
            String nameTemp = deviceTypeBean.getDeviceTypeName().split("\\(")[0];
            deviceInfo.setDeviceName(nameTemp);
            deviceInfo.setDeviceType(deviceTypeBean.getParentDeviceType());
            deviceInfo.setDeviceUid(uid);
            deviceInfo.setDevicePuid("");
            deviceInfo.setParentDeviceNum(0);
            deviceInfo.setParentDeviceChannel(0xFF);
            deviceInfo.setDeviceNum(permit.getDevNo());
            deviceInfo.setDeviceChannel(0xff);
            deviceInfo.setIsShow(0);
            deviceInfo.setDevModleHw(permit.getDevModleHw());
            deviceInfo.setDevModleId(permit.getDevModleId());
            deviceInfo.setDevModleSw(permit.getDevModleSw());
            deviceInfo.setDevLeeeAddr(permit.getDevIeeeAddr());

            String defaultImgName = deviceTypeBean.getParentDeviceType();
            deviceInfo.setImgType(defaultImgName);
            deviceInfo.setDescription("");
            deviceInfo.setExtraAttribute(null);
            return deviceInfo;
        }
        return null;
    }

    /**
     * Starts from a distribution placeholder, so it still reads the house id from stored user info
     * and gets a new uuid. It then overrides number, name, visibility, security and model id with
     * the arguments.
     */
    public static DeviceItemBean buildTestDeviceItem(int no, String deviceName, String deviceType, String devModleId, int isShow, int isSecurity) {
        DeviceItemBean buildDistributionBean = buildDistributionDevice(deviceType);

        buildDistributionBean.setDeviceNum(no);
        buildDistributionBean.setDeviceName(deviceName);
        buildDistributionBean.setIsShow(isShow);
        buildDistributionBean.setIsSecurity(isSecurity);
        buildDistributionBean.setDevModleId(devModleId);
        return buildDistributionBean;
    }

    /**
     * Builds a hidden record of type 1202 on channel 1 with device code 1. The given uid is stored
     * as the type description, not as the device uid.
     */
    public static DeviceItemBean buildWifiVoice(final Context context, final String uid, final int no) {
        long houseId = SmartHomePrefs.getInstance().getUserInfo().getGatewayInfo().getHouseId();
        DeviceItemBean deviceInfo = new DeviceItemBean();
        deviceInfo.setHouseId(houseId);
        deviceInfo.setDeviceName(context.getString(R.string.voice_wifi_name));
        deviceInfo.setDeviceTypeDesc(uid);
        deviceInfo.setDeviceType("1202");
        deviceInfo.setDeviceNum(no);
        deviceInfo.setDeviceChannel(1);
        deviceInfo.setIsShow(0);
        deviceInfo.setDeviceCode(1);
        deviceInfo.setImgType("1202");
        deviceInfo.setIsSecurity(0);
        deviceInfo.setBindType(0);
        deviceInfo.setExtraAttribute(null);
        return deviceInfo;
    }

    /**
     * Decides whether a set of channel records forms a panel and, if so, builds the parent record.
     * It returns null for a null or empty list, for records that pass neither the tri-color test
     * nor isMatchMoreMode on the first record, and when the resolved type is empty.
     */
    public static DeviceItemBean buildPanel(Context context, long houseId, List<DeviceItemBean> list) {
        List<DeviceItemBean> childDeviceList = list;
        DeviceItemBean temp;
        if (childDeviceList == null || childDeviceList.size() == 0) {
            return null;
        }
        boolean haveDeviceParentType = false;
        temp = childDeviceList.get(0);
        String devModeId = temp.getDevModleId();
        boolean isTriColorColor = false;
        // With more than one record, a first-record model id containing 3IN1C marks the tri-color
        // case.
        if (childDeviceList.size() > 1 && !TextUtils.isEmpty(devModeId)) {
            if (devModeId.contains("3IN1C")) {
                isTriColorColor = true;
            }

        }
        // otherwise three channels count when any of them is in the 0800 group
        if (!isTriColorColor && childDeviceList.size() == 3) {
            for (DeviceItemBean child : childDeviceList) {

                if (DeviceTypeUtils.isCode0800Group(child.getDeviceType())) {
                    isTriColorColor = true;
                    break;
                }
            }
        }
        // Only the first record's type and model id are passed to the multi-mode check.
        haveDeviceParentType = isTriColorColor || DeviceTypeUtils.isMatchMoreMode(temp.getDeviceType(), temp.getDevModleId());
        if (haveDeviceParentType) {
            // The new uid is written into every child before the type is resolved, so the children
            // keep it even if the method later returns null.
            String devicePuid = CommonUtils.generateUuid();
            for (DeviceItemBean child : childDeviceList) {
                child.setDevicePuid(devicePuid);
            }
            DeviceItemBean deviceInfo = new DeviceItemBean();
            // The parent's own uid equals the puid just given to the children, which links the
            // children to it.
            deviceInfo.setDeviceUid(devicePuid);
            deviceInfo.setHouseId(houseId);
            deviceInfo.setFloorId(temp.getFloorId());
            deviceInfo.setFloorName(temp.getFloorName());
            deviceInfo.setZoneId(temp.getZoneId());
            deviceInfo.setZoneName(temp.getZoneName());
            // The device number and location fields are copied from the first record, and the
            // channel is 0xFF, as in the other panel builders.
            deviceInfo.setDeviceNum(temp.getDeviceNum());
            deviceInfo.setDeviceChannel(0xFF);

            String[] nameAndType;
            String name = "";
            String type = "";
            deviceInfo.setDevModleId(temp.getDevModleId());
            deviceInfo.setDevModleHw(temp.getDevModleHw());
            deviceInfo.setDevModleSw(temp.getDevModleSw());
            // The tri-color case uses a fixed name resource and type 7401. Otherwise
            // getPanelNameAndType supplies the name at index 0 and the type at index 1.
            if (isTriColorColor) {
                name = context.getString(R.string.device_trinity_temp_controller);
                type = "7401";
            } else {
                nameAndType = DeviceTypeUtils.getPanelNameAndType(temp.getDeviceType(), temp.getDevModleId());
                name = nameAndType[0];
                type = nameAndType[1];
            }
            if (TextUtils.isEmpty(type)) {
                return null;
            }
            deviceInfo.setDeviceName(name);
            deviceInfo.setDeviceType(type);
            deviceInfo.setIsShow(0);
            deviceInfo.setIsSecurity(0);
            deviceInfo.setImgType(type);
            deviceInfo.setExtraAttribute(null);
            // The type is also used as the image type and as the type description.
            deviceInfo.setDeviceTypeDesc(type);
            return deviceInfo;
        } else {
            return null;
        }
    }
}
