/*
 * Reads and writes the app's smart-home tables (houses, floors, zones, devices, scenes,
 * scene-device rows and linkages) through one greenDAO session, using only static methods. Most
 * lookups build a query in which each where() adds an AND term and each whereOr() adds one
 * bracketed OR group; most device lists come back sorted by device number, then channel. Deleting
 * a single device or scene cleans up by hand: scene-device rows go first, then linkage conditions
 * and tasks that point at it are pruned. Each cleanup that changes something raises a version
 * counter in the stored user info and posts a mode-state event on LiveBus. Bulk deletes by house
 * do none of that cleanup and raise no counter.
 */
package com.ixdavo.smarthome.database;

import android.text.TextUtils;

import app.data.SmartHomePrefs;

import com.ixdavo.lib.bean.DaoSession;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceItemBeanDao;
import com.ixdavo.lib.bean.DeviceLinkExtraBean;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.FloorItemBeanDao;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.HouseItemBeanDao;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageItemBeanDao;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.SceneDeviceBeanDao;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.bean.SceneItemBeanDao;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.bean.ZoneItemBeanDao;
import com.ixdavo.lib.bean.command.SpeDev485Bean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.compoment.bus.LiveBus;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.compoment.bus.event.ModeStateEvent;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.util.VersionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Holds no instance state; every method is static and works on the shared session and DAOs
 * declared below.
 */
public class SmartHomeRepository {

    /**
     * Resolved once, when the class is initialised, so DatabaseManager must be able to hand out
     * its session by the first call into this class. Every query here goes through this one
     * session and its entity cache, which clearSession empties.
     */
    private static final DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
    /**
     * One DAO per table, all taken from the same session, so every method below reads and writes
     * through that session.
     */
    private static final HouseItemBeanDao houseDao = daoSession.getHouseItemBeanDao();
    private static final FloorItemBeanDao floorDao = daoSession.getFloorItemBeanDao();
    private static final ZoneItemBeanDao zoneDao = daoSession.getZoneItemBeanDao();
    private static final DeviceItemBeanDao deviceDao = daoSession.getDeviceItemBeanDao();
    private static final SceneItemBeanDao sceneDao = daoSession.getSceneItemBeanDao();
    private static final LinkageItemBeanDao linkageDao = daoSession.getLinkageItemBeanDao();
    private static final SceneDeviceBeanDao sceneDeviceDao = daoSession.getSceneDeviceBeanDao();


    /**
     * Loads every house row; no ordering is applied.
     */
    public static List<HouseItemBean> getAllHouses() {
        return houseDao.loadAll();
    }

    /**
     * Looks up by primary key; greenDAO's load returns null when no row has that key.
     */
    public static HouseItemBean getHouse(long houseId) {
        return houseDao.load(houseId);
    }

    /**
     * insertOrReplaceInTx writes the whole list in one transaction and replaces any row whose
     * primary key already exists.
     */
    public static void saveHouses(List<HouseItemBean> bean) {
        houseDao.insertOrReplaceInTx(bean);
    }

    /**
     * Inserts the house, or replaces the stored row that has the same primary key.
     */
    public static void saveHouse(HouseItemBean bean) {
        houseDao.insertOrReplace(bean);
    }

    /**
     * Empties only the house, floor and zone tables; devices, scenes, scene-device rows and
     * linkages remain, unlike in deleteAllData.
     */
    public static void clearHouseData() {
        houseDao.deleteAll();
        floorDao.deleteAll();
        zoneDao.deleteAll();
    }

    // Removes the house together with all of its floors, zones, devices, scenes and linkages.
    public static void deleteHouse(long houseId) {
        // The steps run one after another as separate statements. The device, scene, scene-device
        // and linkage deletes are bulk SQL deletes by house, so the per-device cleanup in
        // deleteDevice never runs and no version counter changes.
        // executeDeleteWithoutDetachingEntities removes rows in SQL but leaves entities already
        // loaded in the session cache untouched.
        houseDao.deleteByKey(houseId);
        floorDao.queryBuilder().where(FloorItemBeanDao.Properties.HouseId.eq(houseId)).buildDelete().executeDeleteWithoutDetachingEntities();
        zoneDao.queryBuilder().where(ZoneItemBeanDao.Properties.HouseId.eq(houseId)).buildDelete().executeDeleteWithoutDetachingEntities();
        deleteDevicesInHouse(houseId);
        deleteScenesInHouse(houseId);
        deleteSceneDevicesInHouse(houseId);
        deleteLinkagesInHouse(houseId);
    }

    /**
     * Returns null without querying when houseId is not positive. A floorId or zoneId of -1 or
     * lower means any floor or zone, and a null or empty type list means any type. isShow and
     * isSecurity filter only when they are 0 or 1, so -1 leaves them open. Devices numbered
     * deviceNum are left out. Example: house 3, floor -1, zone 2, isShow 1, isSecurity -1,
     * deviceNum 9 gives the shown devices in zone 2 of house 3 except device 9.
     */
    public static List<DeviceItemBean> queryDevicesByNum(long houseId, long floorId, long zoneId, List<String> deviceTypeList,
                                                         int isShow, int isSecurity, int deviceNum) {
        List<DeviceItemBean> deviceList = null;
        QueryBuilder<DeviceItemBean> query = deviceDao.queryBuilder();
        if (houseId > 0) {
            query.where(DeviceItemBeanDao.Properties.HouseId.eq(houseId));
            if (floorId > -1) {
                query.where(DeviceItemBeanDao.Properties.FloorId.eq(floorId));
            }
            if (zoneId > -1) {
                query.where(DeviceItemBeanDao.Properties.ZoneId.eq(zoneId));
            }
            if (deviceTypeList != null && deviceTypeList.size() > 0) {
                // Matches exact type codes with IN, unlike queryDevices, which matches prefixes.
                query.where(DeviceItemBeanDao.Properties.DeviceType.in(deviceTypeList));
            }
            if (isShow == 0) {
                query.where(DeviceItemBeanDao.Properties.IsShow.eq(0));
            } else if (isShow == 1) {
                query.where(DeviceItemBeanDao.Properties.IsShow.eq(1));
            }
            if (isSecurity == 0) {
                query.where(DeviceItemBeanDao.Properties.IsSecurity.eq(0));
            } else if (isSecurity == 1) {
                query.where(DeviceItemBeanDao.Properties.IsSecurity.eq(1));
            }
            // SQL <> never matches a NULL column, so rows with no device number are dropped here
            // as well.
            query.where(DeviceItemBeanDao.Properties.DeviceNum.notEq(deviceNum));
            // The channel ordering only breaks ties between rows with the same device number.
            query.orderAsc(DeviceItemBeanDao.Properties.DeviceNum);
            query.orderAsc(DeviceItemBeanDao.Properties.DeviceChannel);
            deviceList = query.list();
        }
        return deviceList;
    }

    /**
     * Returns every floor of the house; no ordering is applied, and the first element is the one
     * getRs485Devices uses.
     */
    public static List<FloorItemBean> getFloors(long houseId) {
        return floorDao.queryBuilder().where(FloorItemBeanDao.Properties.HouseId.eq(houseId)).list();
    }

    public static void saveFloors(List<FloorItemBean> bean) {
        floorDao.insertOrReplaceInTx(bean);
    }

    /**
     * Returns the zones of every floor in the house.
     */
    public static List<ZoneItemBean> getZones(long houseId) {
        return zoneDao.queryBuilder().where(ZoneItemBeanDao.Properties.HouseId.eq(houseId)).list();
    }

    /**
     * Both terms are ANDed, so a zone must belong to that house and that floor.
     */
    public static List<ZoneItemBean> getZonesInFloor(long houseId, long floorId) {
        return zoneDao.queryBuilder()
                .where(ZoneItemBeanDao.Properties.HouseId.eq(houseId),
                        ZoneItemBeanDao.Properties.FloorId.eq(floorId))
                .list();
    }

    public static void saveZones(List<ZoneItemBean> bean) {
        zoneDao.insertOrReplaceInTx(bean);
    }

    /**
     * Deletes only the first matching zone row. Devices whose ZoneId points at that zone are not
     * changed.
     */
    public static void deleteZone(long houseId, long floorId, long zoneId) {
        List<ZoneItemBean> beanList = zoneDao.queryBuilder()
                .where(ZoneItemBeanDao.Properties.HouseId.eq(houseId),
                        ZoneItemBeanDao.Properties.FloorId.eq(floorId),
                        ZoneItemBeanDao.Properties.ZoneId.eq(zoneId))
                .list();
        if (beanList != null && beanList.size() > 0) {
            zoneDao.delete(beanList.get(0));
        }
    }

    /**
     * Returns null when houseId is not positive. Otherwise it keeps shown devices, with zoneId -1
     * meaning any zone and a null or empty type list meaning any type. Every code in the fixed
     * exclusion list and in DeviceTypeUtils.listCodesMisc is removed. Four further 0D codes are
     * removed when VersionUtils reports new firmware. Results are sorted by number and channel
     * before a final strip pass.
     */
    public static List<DeviceItemBean> getVisibleDevices(long houseId, long zoneId, List<String> deviceTypes) {
        List<DeviceItemBean> devicesList = null;
        QueryBuilder<DeviceItemBean> query = deviceDao.queryBuilder();
        query.where(DeviceItemBeanDao.Properties.IsShow.eq(1));
        if (houseId > 0) {
            query.where(DeviceItemBeanDao.Properties.HouseId.eq(houseId));
            if (zoneId > -1) {
                query.where(DeviceItemBeanDao.Properties.ZoneId.eq(zoneId));
            }
            if (deviceTypes != null && deviceTypes.size() > 0) {
                query.where(DeviceItemBeanDao.Properties.DeviceType.in(deviceTypes));
            }
            // The HouseId and IsShow terms repeat ones added above; ANDing them again does not
            // change which rows match.
            query.where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                    DeviceItemBeanDao.Properties.IsShow.eq(1),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("4500"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("1100"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("0104"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("0203"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("7401"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("4A00"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("0701"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("0C04"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("4000"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("4C00"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("1000"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("4600"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("0C00"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("4900"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("1200"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("4401"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("7902"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("4902"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("0500"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("4402"));
            // The misc code list is read once, when the query is built, so a later change to it
            // does not affect this query.
            query.where(DeviceItemBeanDao.Properties.DeviceType.notIn(DeviceTypeUtils.listCodesMisc()));
            if (VersionUtils.isNewFirmware()) {
                query.where(DeviceItemBeanDao.Properties.DeviceType.notEq("0D01"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("0D05"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("0D06"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("0D07"));
            }
            query.orderAsc(DeviceItemBeanDao.Properties.DeviceNum);
            query.orderAsc(DeviceItemBeanDao.Properties.DeviceChannel);
            devicesList = query.list();
            // This second query ignores house and zone. It collects every device whose model id
            // contains -IRR-, or whose type starts with 0E or 4D. removeAll then drops each
            // element of devicesList that equals one of these.
            List<DeviceItemBean> deletedList = deviceDao.queryBuilder()
                    .whereOr(DeviceItemBeanDao.Properties.DevModleId.like("%-IRR-%"),
                            DeviceItemBeanDao.Properties.DeviceType.like("0E%"),
                            DeviceItemBeanDao.Properties.DeviceType.like("4D%"))
                    .list();
            // The list returned by list() is changed in place, so callers receive the already
            // stripped list.
            devicesList.removeAll(deletedList);
        }

        return devicesList;
    }

    /**
     * Returns the shown security devices of one house, without type 1000, ordered by number and
     * then channel; an unknown house gives an empty list.
     */
    public static List<DeviceItemBean> getSecurityPanelDevices(long houseId) {
        return deviceDao.queryBuilder().where(DeviceItemBeanDao.Properties.IsShow.eq(1),
                DeviceItemBeanDao.Properties.IsSecurity.eq(1),
                DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                DeviceItemBeanDao.Properties.DeviceType.notEq("1000"))
                .orderAsc(DeviceItemBeanDao.Properties.DeviceNum)
                .orderAsc(DeviceItemBeanDao.Properties.DeviceChannel)
                .list();
    }

    /**
     * Returns null when houseId is not positive. The zone filter applies only together with a
     * floor filter: floorId -1 with zoneId 4 returns every shown non-security device in the house,
     * whatever its zone.
     */
    public static List<DeviceItemBean> getShownNonSecurityDevices(long houseId, long floorId, long zoneId) {
        if (houseId <= 0) {
            return null;
        }
        // IsSecurity notEq(1) compiles to SQL <>, so rows whose security flag is NULL are excluded
        // as well as those equal to 1.
        QueryBuilder<DeviceItemBean> query = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                        DeviceItemBeanDao.Properties.IsShow.eq(1),
                        DeviceItemBeanDao.Properties.IsSecurity.notEq(1));
        if (floorId > -1) {
            query.where(DeviceItemBeanDao.Properties.FloorId.eq(floorId));
            if (zoneId > -1) {
                query.where(DeviceItemBeanDao.Properties.ZoneId.eq(zoneId));
            }
        }
        // orderAsc with two properties sorts by device number first and by channel within each
        // number.
        return query.where(DeviceItemBeanDao.Properties.DeviceType.notEq("0500"))
                .orderAsc(DeviceItemBeanDao.Properties.DeviceNum, DeviceItemBeanDao.Properties.DeviceChannel)
                .list();
    }

    /**
     * Unlike most lookups here, there is no check on houseId. The base filter is: that house, not
     * security, and (shown or type 0500). zoneId -1 means any zone, and a null or empty type list
     * means any type. Six types are always excluded, and two strip passes run afterwards.
     */
    public static List<DeviceItemBean> getAlarmDevices(long houseId, long zoneId, List<String> deviceTypes) {
        QueryBuilder<DeviceItemBean> query = deviceDao.queryBuilder();
        // whereOr adds one bracketed OR group that is ANDed with the house and security terms and
        // with every later where term.
        query.where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                DeviceItemBeanDao.Properties.IsSecurity.notEq(1))
                .whereOr(DeviceItemBeanDao.Properties.IsShow.eq(1),
                        DeviceItemBeanDao.Properties.DeviceType.eq("0500"));
        if (zoneId > -1) {
            query.where(DeviceItemBeanDao.Properties.ZoneId.eq(zoneId));
        }
        if (deviceTypes != null && deviceTypes.size() > 0) {
            query.where(DeviceItemBeanDao.Properties.DeviceType.in(deviceTypes));
        }
        query.where(DeviceItemBeanDao.Properties.DeviceType.notEq("4000"),
                DeviceItemBeanDao.Properties.DeviceType.notEq("4C00"),
                DeviceItemBeanDao.Properties.DeviceType.notEq("1200"),
                DeviceItemBeanDao.Properties.DeviceType.notEq("1202"),
                DeviceItemBeanDao.Properties.DeviceType.notEq("7902"),
                DeviceItemBeanDao.Properties.DeviceType.notEq("4902"));
        query.orderAsc(DeviceItemBeanDao.Properties.DeviceNum);
        query.orderAsc(DeviceItemBeanDao.Properties.DeviceChannel);
        List<DeviceItemBean> noZoneList = query.list();
        // Both follow-up queries ignore house and zone and only build sets to remove. This first
        // one removes every type that starts with 05 except 0500 itself, so 0501 rows are dropped
        // while 0500 rows stay.
        List<DeviceItemBean> zone0501List = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.DeviceType.like("05%"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("0500"))
                .list();
        // Type 0C04 rows are removed unless their model id is exactly one of the two listed
        // values; a 0C04 row with either listed model stays.
        List<DeviceItemBean> badProductsList = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.DeviceType.eq("0C04"),
                        DeviceItemBeanDao.Properties.DevModleId.notEq("RadarSensor1-EF-3.0"),
                        DeviceItemBeanDao.Properties.DevModleId.notEq("HS8OS-EF1-3.0"))
                .list();
        if (!CommonUtils.isListEmpty(zone0501List)) {
            // removeAll matches by equals and edits noZoneList in place.
            noZoneList.removeAll(zone0501List);
        }
        if (!CommonUtils.isListEmpty(badProductsList)) {
            noZoneList.removeAll(badProductsList);
        }
        return noZoneList;
    }

    /**
     * Finds devices by PUID within one house and passes each to deleteDevice, so their
     * scene-device rows and linkage references are pruned too, with version counters raised where
     * something changed.
     */
    public static boolean deleteDevicesByPuid(String puid, long houseId) {
        List<DeviceItemBean> deviceList = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.DevicePuid.eq(puid), DeviceItemBeanDao.Properties.HouseId.eq(houseId))
                .list();
        if (deviceList != null) {
            for (DeviceItemBean item : deviceList) {
                deleteDevice(item);
            }
        }
        return false;
    }

    /**
     * Bulk SQL delete with no cleanup: scene-device rows and linkage conditions or tasks that
     * refer to these devices remain, and no version counter changes.
     */
    public static void deleteDevicesInHouse(long houseId) {
        deviceDao.queryBuilder().where(DeviceItemBeanDao.Properties.HouseId.eq(houseId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Matches the address in every house, not one. Returns true when at least one device was found
     * and passed to deleteDevice, false when none matched.
     */
    public static boolean deleteDevicesByAddr(String addr) {
        List<DeviceItemBean> deviceList = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.DevLeeeAddr.eq(addr))
                .list();
        if (deviceList != null && deviceList.size() > 0) {
            for (DeviceItemBean item : deviceList) {
                deleteDevice(item);
            }
            return true;
        }
        return false;
    }

    /**
     * Only beans with a non-null id are handled, since the delete works by primary key.
     * Scene-device rows are removed before linkages are pruned because unlinkDeviceFromLinkages
     * drops scene tasks whose scene has no scene-device rows left. It can only see a scene as
     * empty once this device's rows are gone.
     */
    public static void deleteDevice(DeviceItemBean item) {
        if (item != null && item.getDeviceId() != null) {
            deviceDao.delete(item);
            deleteSceneDevicesForDevice(item);
            unlinkDeviceFromLinkages(item);
        }
    }

    /**
     * Deletes only the device row. Scene-device rows and linkage references stay, and no version
     * counter changes, unlike deleteDevice.
     */
    public static void removeDevice(DeviceItemBean item) {
        if (item != null && item.getDeviceId() != null) {
            deviceDao.delete(item);
        }
    }

    /**
     * Returns devices of one house whose type is one of the five fixed codes, ordered by number
     * and then channel.
     */
    public static List<DeviceItemBean> getDevicesOfTypes(long houseId) {
        List<String> typeList = new ArrayList<>();
        typeList.add("0E00");
        typeList.add("0E01");
        typeList.add("0E02");
        typeList.add("0E03");
        typeList.add("4500");
        return deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.DeviceType.in(typeList),
                        DeviceItemBeanDao.Properties.HouseId.eq(houseId))
                .orderAsc(DeviceItemBeanDao.Properties.DeviceNum).orderAsc(DeviceItemBeanDao.Properties.DeviceChannel).list();
    }

    /**
     * Returns every device of type 7902 in the house, ordered by number and then channel.
     */
    public static List<DeviceItemBean> getType7902Devices(long houseId) {
        return deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                        DeviceItemBeanDao.Properties.DeviceType.eq("7902"))
                .orderAsc(DeviceItemBeanDao.Properties.DeviceNum).orderAsc(DeviceItemBeanDao.Properties.DeviceChannel)
                .list();
    }

    /**
     * Returns null when houseId is not positive. Otherwise it picks hidden devices (IsShow 0)
     * other than types 0500 and 7902, optionally in one zone (-1 means any), whose PUID is NULL or
     * empty. That PUID test is a single OR group ANDed with everything else.
     */
    public static List<DeviceItemBean> getHiddenDevices(long houseId, long zoneId) {
        if (houseId > 0) {
            List<String> typeList = new ArrayList<>();
            typeList.add("0500");
            typeList.add("7902");
            QueryBuilder<DeviceItemBean> query = deviceDao.queryBuilder()
                    .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                            DeviceItemBeanDao.Properties.IsShow.eq(0),
                            DeviceItemBeanDao.Properties.DeviceType.notIn(typeList));
            if (zoneId > -1) {
                query.where(DeviceItemBeanDao.Properties.ZoneId.eq(zoneId));
            }
            query.whereOr(DeviceItemBeanDao.Properties.DevicePuid.isNull(),
                    DeviceItemBeanDao.Properties.DevicePuid.eq(""));
            query.orderAsc(DeviceItemBeanDao.Properties.DeviceNum).orderAsc(DeviceItemBeanDao.Properties.DeviceChannel);
            return query.list();
        }
        return null;
    }

    /**
     * Applies the same house, floor, zone, visibility and security rules as queryDevicesByNum, but
     * matches types as prefixes with LIKE and excludes no device number. Given ["01", "0D", "41"],
     * the type term becomes (DeviceType LIKE '01%' OR LIKE '0D%' OR LIKE '41%'). A prefix
     * containing % or _ is read as a LIKE wildcard.
     */
    public static List<DeviceItemBean> queryDevices(long houseId, long floorId, long zoneId, List<String> deviceTypeList,
                                                    int isShow, int isSecurity) {
        List<DeviceItemBean> deviceList = null;
        QueryBuilder<DeviceItemBean> query = deviceDao.queryBuilder();
        if (houseId > 0) {
            query.where(DeviceItemBeanDao.Properties.HouseId.eq(houseId));
            if (floorId > -1) {
                query.where(DeviceItemBeanDao.Properties.FloorId.eq(floorId));
            }
            if (zoneId > -1) {
                query.where(DeviceItemBeanDao.Properties.ZoneId.eq(zoneId));
            }
            if (deviceTypeList != null && deviceTypeList.size() > 0) {
                // greenDAO's whereOr takes two fixed conditions plus optional extras, so one
                // prefix goes through plain where and two prefixes fill the two fixed slots.
                switch (deviceTypeList.size()) {
                    case 1:
                        query.where(DeviceItemBeanDao.Properties.DeviceType.like(deviceTypeList.get(0) + "%"));
                        break;
                    case 2:
                        query.whereOr(DeviceItemBeanDao.Properties.DeviceType.like(deviceTypeList.get(0) + "%"),
                                DeviceItemBeanDao.Properties.DeviceType.like(deviceTypeList.get(1) + "%"));
                        break;
                    default:
                        // The first two prefixes are passed separately, the rest go into the extra conditions.
                        WhereCondition[] conditions = new WhereCondition[deviceTypeList.size() - 2];
                        for (int i = 0; i < conditions.length; i++) {
                            conditions[i] = DeviceItemBeanDao.Properties.DeviceType.like(deviceTypeList.get(i + 2) + "%");
                        }
                        query.whereOr(DeviceItemBeanDao.Properties.DeviceType.like(deviceTypeList.get(0) + "%"),
                                DeviceItemBeanDao.Properties.DeviceType.like(deviceTypeList.get(1) + "%"),
                                conditions);
                        break;
                }
            }
            if (isShow == 0) {
                query.where(DeviceItemBeanDao.Properties.IsShow.eq(0));
            } else if (isShow == 1) {
                query.where(DeviceItemBeanDao.Properties.IsShow.eq(1));
            }
            if (isSecurity == 0) {
                query.where(DeviceItemBeanDao.Properties.IsSecurity.eq(0));
            } else if (isSecurity == 1) {
                query.where(DeviceItemBeanDao.Properties.IsSecurity.eq(1));
            }
            query.orderAsc(DeviceItemBeanDao.Properties.DeviceNum);
            query.orderAsc(DeviceItemBeanDao.Properties.DeviceChannel);
            deviceList = query.list();
        }
        return deviceList;
    }

    /**
     * Returns null when houseId is not positive; otherwise it returns the shown security devices
     * of the house, with zoneId -1 meaning any zone.
     */
    public static List<DeviceItemBean> getShownSecurityDevices(long houseId, long zoneId) {
        QueryBuilder<DeviceItemBean> query = deviceDao.queryBuilder();
        List<DeviceItemBean> deviceList = null;
        if (houseId > 0) {
            query.where(DeviceItemBeanDao.Properties.HouseId.eq(houseId));
            if (zoneId > -1) {
                query.where(DeviceItemBeanDao.Properties.ZoneId.eq(zoneId));
            }
            query.where(DeviceItemBeanDao.Properties.IsShow.eq(1),
                    DeviceItemBeanDao.Properties.IsSecurity.eq(1));
            query.orderAsc(DeviceItemBeanDao.Properties.DeviceNum);
            query.orderAsc(DeviceItemBeanDao.Properties.DeviceChannel);
            deviceList = query.list();
        }
        return deviceList;
    }

    /**
     * Returns null when houseId is not positive. floorId, zoneId and deviceNum each filter only
     * when greater than -1; getDevices(3, -1, -1, 12) returns every channel of device 12 in house
     * 3.
     */
    public static List<DeviceItemBean> getDevices(long houseId, long floorId, long zoneId, int deviceNum) {
        QueryBuilder<DeviceItemBean> query = deviceDao.queryBuilder();
        List<DeviceItemBean> deviceList = null;
        if (houseId > 0) {
            query.where(DeviceItemBeanDao.Properties.HouseId.eq(houseId));
            if (floorId > -1) {
                query.where(DeviceItemBeanDao.Properties.FloorId.eq(floorId));
            }
            if (zoneId > -1) {
                query.where(DeviceItemBeanDao.Properties.ZoneId.eq(zoneId));
            }
            if (deviceNum > -1) {
                query.where(DeviceItemBeanDao.Properties.DeviceNum.eq(deviceNum));
            }
            query.orderAsc(DeviceItemBeanDao.Properties.DeviceNum);
            query.orderAsc(DeviceItemBeanDao.Properties.DeviceChannel);
            deviceList = query.list();
        }
        return deviceList;
    }

    /**
     * Returns null when houseId is not positive; otherwise every device of the house, in number
     * and then channel order.
     */
    public static List<DeviceItemBean> getDevicesInHouse(long houseId) {
        List<DeviceItemBean> devicesList = null;

        if (houseId > 0) {
            devicesList = deviceDao.queryBuilder().where(DeviceItemBeanDao.Properties.HouseId.eq(houseId))
                    .orderAsc(DeviceItemBeanDao.Properties.DeviceNum, DeviceItemBeanDao.Properties.DeviceChannel).list();
        }

        return devicesList;
    }

    /**
     * Substring match on the model id: model "MG21" matches any id that contains it anywhere.
     */
    public static List<DeviceItemBean> getDevicesByModel(long houseId, String model) {
        return deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId), DeviceItemBeanDao.Properties.DevModleId.like("%" + model + "%"))
                .orderAsc(DeviceItemBeanDao.Properties.DeviceNum).orderAsc(DeviceItemBeanDao.Properties.DeviceChannel)
                .list();
    }

    /**
     * Exact PUID match within one house, ordered by number and then channel.
     */
    public static List<DeviceItemBean> getDevicesByPuid(long houseId, String puid) {
        return deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId), DeviceItemBeanDao.Properties.DevicePuid.eq(puid))
                .orderAsc(DeviceItemBeanDao.Properties.DeviceNum).orderAsc(DeviceItemBeanDao.Properties.DeviceChannel)
                .list();
    }

    /**
     * Returns devices of the house whose ParentDeviceNum equals the given number, ordered by
     * number and then channel.
     */
    public static List<DeviceItemBean> getChildDevices(long houseId, int parentDeviceNum) {
        return deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                        DeviceItemBeanDao.Properties.ParentDeviceNum.eq(parentDeviceNum))
                .orderAsc(DeviceItemBeanDao.Properties.DeviceNum).orderAsc(DeviceItemBeanDao.Properties.DeviceChannel)
                .list();
    }

    /**
     * The single type goes through the one-prefix branch of queryDevices, so it matches as a
     * prefix: "04" returns every type that begins with 04.
     */
    public static List<DeviceItemBean> getDevicesByTypeFilter(long houseId, long floorId, long zoneId, String deviceType, int isShow, int isSecurity) {
        List<String> deviceTypeList = new ArrayList<>();
        deviceTypeList.add(deviceType);

        return queryDevices(houseId, floorId, zoneId, deviceTypeList, isShow, isSecurity);
    }

    /**
     * Returns null when houseId is not positive. After the house, optional zone and type-list
     * terms and a shared exclusion list, the two branches keep different rows. On first launch it
     * keeps shown devices plus type 1300, drops 0400 unless its model starts with HA-ITP-MG21, and
     * strips five type prefixes. Otherwise it keeps only shown devices and applies more exclusions
     * and the -IRR-/0E/4D strip pass.
     */
    public static List<DeviceItemBean> getDevicesForSync(long houseId, long zoneId, List<String> deviceTypeList, boolean isFirstLaunch) {
        QueryBuilder<DeviceItemBean> query = deviceDao.queryBuilder();
        List<DeviceItemBean> devicesList = null;
        if (houseId > 0) {
            query.where(DeviceItemBeanDao.Properties.HouseId.eq(houseId));
            if (zoneId > -1) {
                query.where(DeviceItemBeanDao.Properties.ZoneId.eq(zoneId));
            }
            if (deviceTypeList != null && deviceTypeList.size() > 0) {
                query.where(DeviceItemBeanDao.Properties.DeviceType.in(deviceTypeList));
            }
            query.where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("1100"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("0104"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("0203"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("7401"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("4A00"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("4000"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("4C00"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("1200"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("4402"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("4401"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("7902"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("4902"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("0500"),
                    DeviceItemBeanDao.Properties.DeviceType.notEq("4600"));
            if (isFirstLaunch) {
                // Each whereOr is its own bracketed group, ANDed with the rest: (IsShow = 1 OR
                // type = 1300) AND (type <> 0400 OR model LIKE 'HA-ITP-MG21%').
                query.where(DeviceItemBeanDao.Properties.DeviceType.notEq("1000"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("4B00"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("4500"))
                        .whereOr(DeviceItemBeanDao.Properties.IsShow.eq(1),
                                DeviceItemBeanDao.Properties.DeviceType.eq("1300"))
                        .whereOr(DeviceItemBeanDao.Properties.DeviceType.notEq("0400"),
                                DeviceItemBeanDao.Properties.DevModleId.like("HA-ITP-MG21%"));

                query.orderAsc(DeviceItemBeanDao.Properties.DeviceNum);
                query.orderAsc(DeviceItemBeanDao.Properties.DeviceChannel);
                devicesList = query.list();

                // Narrows the same query further to pick out the devices to drop from the result.
                List<DeviceItemBean> removedIrDeviceList = query
                        .whereOr(DeviceItemBeanDao.Properties.DeviceType.like("05%"),
                                DeviceItemBeanDao.Properties.DeviceType.like("40%"),
                                DeviceItemBeanDao.Properties.DeviceType.like("41%"),
                                DeviceItemBeanDao.Properties.DeviceType.like("42%"),
                                DeviceItemBeanDao.Properties.DeviceType.like("43%"),
                                DeviceItemBeanDao.Properties.DeviceType.like("4D%"))
                        .list();
                // The builder keeps every term already added, so the second list equals the part
                // of devicesList whose type starts with 05, 40, 41, 42, 43 or 4D, and removeAll
                // drops exactly those rows.
                devicesList.removeAll(removedIrDeviceList);
            } else {
                // This branch keeps only shown rows; unlike the first-launch branch, type 1300
                // gets no exception.
                query.where(DeviceItemBeanDao.Properties.IsShow.eq(1),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("4500"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("0C00"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("4900"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("0C04"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("4400"));
                query.where(DeviceItemBeanDao.Properties.DeviceType.notIn(DeviceTypeUtils.listCodesMisc()));
                // Only on new firmware are the four 0D codes excluded.
                if (VersionUtils.isNewFirmware()) {
                    query.where(DeviceItemBeanDao.Properties.DeviceType.notEq("0D01"),
                            DeviceItemBeanDao.Properties.DeviceType.notEq("0D05"),
                            DeviceItemBeanDao.Properties.DeviceType.notEq("0D06"),
                            DeviceItemBeanDao.Properties.DeviceType.notEq("0D07"));
                }

                query.orderAsc(DeviceItemBeanDao.Properties.DeviceNum);
                query.orderAsc(DeviceItemBeanDao.Properties.DeviceChannel);
                devicesList = query.list();
                // This query ignores house and zone; it collects the same -IRR- model and 0E/4D
                // type set as getVisibleDevices for removal.
                List<DeviceItemBean> dlist = deviceDao.queryBuilder()
                        .whereOr(DeviceItemBeanDao.Properties.DevModleId.like("%-IRR-%"),
                                DeviceItemBeanDao.Properties.DeviceType.like("0E%"),
                                DeviceItemBeanDao.Properties.DeviceType.like("4D%"))
                        .list();
                devicesList.removeAll(dlist);
            }
        }
        return devicesList;
    }

    /**
     * Returns null when the house has no floors. Only the zones of the first floor returned by
     * getFloors are scanned. Each zone's image type is mapped to a number with
     * CommonUtils.mapOptionToValue, and a zone that maps to -1 adds nothing. A device becomes a
     * SpeDev485Bean entry only when both its fid and rid come out positive.
     */
    public static List<SpeDev485Bean> getRs485Devices(long houseId) {
        List<SpeDev485Bean> devicesList = null;
        List<FloorItemBean> floorItemList = getFloors(houseId);
        if (floorItemList == null || floorItemList.size() <= 0) {
            return devicesList;
        }
        Long floorId = floorItemList.get(0).getFloorId();
        List<ZoneItemBean> zoneItemList;
        // A floor with a null id falls back to every zone in the house.
        if (floorId == null) {
            zoneItemList = zoneDao.queryBuilder().where(ZoneItemBeanDao.Properties.HouseId.eq(houseId)).list();
        } else {
            zoneItemList = zoneDao.queryBuilder().where(ZoneItemBeanDao.Properties.HouseId.eq(houseId),
                    ZoneItemBeanDao.Properties.FloorId.eq(floorId)).list();
        }
        devicesList = new ArrayList<>();
        for (ZoneItemBean item : zoneItemList) {
            long zoneId = item.getZoneId();
            String optionName = item.getImgType();

            // For each zone, collects shown devices other than type 0E10 whose type is 0100 or
            // 0202 or starts with 41 or 0D.
            List<DeviceItemBean> powerDevicesList = deviceDao.queryBuilder()
                    .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                            DeviceItemBeanDao.Properties.FloorId.eq(floorId),
                            DeviceItemBeanDao.Properties.ZoneId.eq(zoneId),
                            DeviceItemBeanDao.Properties.IsShow.eq(1),
                            DeviceItemBeanDao.Properties.DeviceType.notEq("0E10"))
                    .whereOr(DeviceItemBeanDao.Properties.DeviceType.eq("0100"),
                            DeviceItemBeanDao.Properties.DeviceType.eq("0202"),
                            DeviceItemBeanDao.Properties.DeviceType.like("41%"),
                            DeviceItemBeanDao.Properties.DeviceType.like("0D%"))
                    .list();
            if (powerDevicesList != null) {
                for (DeviceItemBean deviceItem : powerDevicesList) {
                    // The value depends only on the zone, so every device in that zone gets the
                    // same one.
                    int typeValue = CommonUtils.mapOptionToValue(optionName, -1);
                    if (typeValue != -1) {
                        SpeDev485Bean bean = CommonUtils.toDevice485Bean(deviceItem, typeValue);
                        if (bean.getFid() > 0 && bean.getRid() > 0) {
                            devicesList.add(bean);
                        }
                    }
                }
            }
        }

        return devicesList;
    }

    /**
     * Always returns a list, possibly empty. The raw StringCondition terms name the DEVICE_TYPE
     * column directly, so a column rename must also be made in these strings. The first keeps 0501
     * while excluding every other type starting with 05; the second excludes every type starting
     * with 0E.
     */
    public static List<SpeDev485Bean> getSpe485Devices(long houseId) {
        List<SpeDev485Bean> devicesList = new ArrayList<>();
        List<DeviceItemBean> mDeviceList = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                        DeviceItemBeanDao.Properties.IsShow.eq(1),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("0D0B"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("4401"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("4402"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("1000"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("4000"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("4C00"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("7902"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("4902"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("0E10"),
                        new WhereCondition.StringCondition("(DEVICE_TYPE not like '05%' or DEVICE_TYPE = '0501')"),
                        new WhereCondition.StringCondition("(DEVICE_TYPE not like '0E%')"))
                .list();
        if (mDeviceList != null) {
            for (DeviceItemBean deviceItem : mDeviceList) {
                // Each row is converted with toDevice485BeanWithExtra and kept only when both fid
                // and rid are positive.
                SpeDev485Bean bean = CommonUtils.toDevice485BeanWithExtra(deviceItem);
                if (bean.getFid() > 0 && bean.getRid() > 0) {
                    devicesList.add(bean);
                }
            }
        }

        return devicesList;
    }

    /**
     * Always returns a list, possibly empty. A row is included when it is shown or of type 0500,
     * whatever its visibility, unless it has one of the six excluded types. It is converted with
     * toDevice485BeanDetailed and kept only when fid and rid are both positive.
     */
    public static List<SpeDev485Bean> getSpe485Sensors(long houseId) {
        List<SpeDev485Bean> devicesList = new ArrayList<>();
        List<DeviceItemBean> mDeviceList = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("7401"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("4005"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("4000"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("4902"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("4C00"),
                        DeviceItemBeanDao.Properties.DeviceType.notEq("0E10"))
                .whereOr(DeviceItemBeanDao.Properties.IsShow.eq(1),
                        DeviceItemBeanDao.Properties.DeviceType.eq("0500"))
                .list();
        if (mDeviceList != null) {
            for (DeviceItemBean deviceItem : mDeviceList) {
                SpeDev485Bean bean = CommonUtils.toDevice485BeanDetailed(deviceItem);
                if (bean.getFid() > 0 && bean.getRid() > 0) {
                    devicesList.add(bean);
                }
            }
        }

        return devicesList;
    }

    /**
     * Returns null only if list() yields null; otherwise a list, possibly empty. Shown rows are
     * filtered by the exclusions here, by any type starting with 0E and by the misc codes. They
     * are converted with toDevice485BeanBasic and kept when fid and rid are both positive.
     */
    public static List<SpeDev485Bean> getSpe485Controllers(long houseId) {
        QueryBuilder<DeviceItemBean> controllerQuery = deviceDao.queryBuilder().where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                DeviceItemBeanDao.Properties.IsShow.eq(1),
                DeviceItemBeanDao.Properties.DeviceType.notEq("0D0B"),
                DeviceItemBeanDao.Properties.DeviceType.notEq("4401"),
                DeviceItemBeanDao.Properties.DeviceType.notEq("4402"),
                DeviceItemBeanDao.Properties.DeviceType.notEq("4500"),
                DeviceItemBeanDao.Properties.DeviceType.notEq("1000"),
                DeviceItemBeanDao.Properties.DeviceType.notEq("4000"),
                DeviceItemBeanDao.Properties.DeviceType.notEq("4C00"),
                DeviceItemBeanDao.Properties.DeviceType.notEq("0500"),
                DeviceItemBeanDao.Properties.DeviceType.notEq("7902"),
                DeviceItemBeanDao.Properties.DeviceType.notEq("4902"),
                DeviceItemBeanDao.Properties.DeviceType.notEq("0C00"),
                DeviceItemBeanDao.Properties.DeviceType.notEq("4902"),
                DeviceItemBeanDao.Properties.DeviceType.notEq("0E10"),
                new WhereCondition.StringCondition("(DEVICE_TYPE not like '0E%')"));
        // Misc device types are excluded as well.
        controllerQuery.where(DeviceItemBeanDao.Properties.DeviceType.notIn(DeviceTypeUtils.listCodesMisc()));
        List<DeviceItemBean> mDeviceList = controllerQuery.list();
        if (mDeviceList != null) {
            List<SpeDev485Bean> devicesList = new ArrayList<>();

            for (DeviceItemBean deviceItem : mDeviceList) {
                SpeDev485Bean bean = CommonUtils.toDevice485BeanBasic(deviceItem);
                if (bean.getFid() > 0 && bean.getRid() > 0) {
                    devicesList.add(bean);
                }
            }

            return devicesList;
        }

        return null;
    }
    /**
     * Writes the row whose primary key matches the bean's key.
     */
    public static void updateDevice(DeviceItemBean bean) {
        deviceDao.update(bean);
    }

    /**
     * A null list does nothing; each bean is written only if some stored row carries its device
     * UID.
     */
    public static void updateDevices(List<DeviceItemBean> bean) {
        if (bean == null) {
            return;
        }
        for (DeviceItemBean item : bean) {
            updateDeviceIfExists(item);
        }
    }

    /**
     * Existence is checked by device UID in any house, while update writes the row that matches
     * the bean's own primary key, so the bean must already carry that key.
     */
    public static void updateDeviceIfExists(DeviceItemBean bean) {
        List<DeviceItemBean> deviceList = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.DeviceUid.eq(bean.getDeviceUid()))
                .list();
        if (deviceList != null && deviceList.size() > 0) {
            deviceDao.update(bean);
        }
    }

    /**
     * Inserts the device or replaces the row with the same primary key.
     */
    public static void saveDevice(DeviceItemBean bean) {
        deviceDao.insertOrReplace(bean);
    }

    /**
     * Writes the whole list in one transaction, replacing rows by primary key.
     */
    public static void saveDevices(List<DeviceItemBean> bean) {
        deviceDao.insertOrReplaceInTx(bean);
    }

    /**
     * Returns false when houseId is not positive. It also returns false when no filter is given
     * (deviceNum and deviceChannel both -1 and an empty type); it does not then report whether the
     * house has any device. For example, hasDevice(3, 12, -1, null) reports whether any channel of
     * device 12 exists in house 3.
     */
    public static boolean hasDevice(long houseId, int deviceNum, int deviceChannel, String deviceType) {
        boolean hasDevice = false;
        if (houseId > 0) {
            QueryBuilder<DeviceItemBean> query = deviceDao.queryBuilder()
                    .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId));
            if (deviceNum > -1 || deviceChannel > -1 || !TextUtils.isEmpty(deviceType)) {
                if (deviceNum > -1) {
                    query.where(DeviceItemBeanDao.Properties.DeviceNum.eq(deviceNum));
                }
                if (deviceChannel > -1) {
                    query.where(DeviceItemBeanDao.Properties.DeviceChannel.eq(deviceChannel));
                }
                if (!TextUtils.isEmpty(deviceType)) {
                    query.where(DeviceItemBeanDao.Properties.DeviceType.eq(deviceType));
                }
                List<DeviceItemBean> devicesList = query.list();
                hasDevice = (devicesList != null && devicesList.size() > 0);
            } else {
                return false;
            }
        }
        return hasDevice;
    }

    /**
     * Returns the first row matching house, number and channel, with deviceCode -1 meaning any
     * code, or null when nothing matches. No ordering is set, so with several matches the choice
     * is up to the database.
     */
    public static DeviceItemBean findDevice(long houseId, int deviceNum, int deviceChannel, int deviceCode) {
        QueryBuilder<DeviceItemBean> query = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                        DeviceItemBeanDao.Properties.DeviceNum.eq(deviceNum),
                        DeviceItemBeanDao.Properties.DeviceChannel.eq(deviceChannel));
        if (deviceCode > -1) {
            query.where(DeviceItemBeanDao.Properties.DeviceCode.eq(deviceCode));
        }
        List<DeviceItemBean> devicesList = query.list();
        if (devicesList != null && devicesList.size() > 0) {
            return devicesList.get(0);
        } else {
            return null;
        }
    }

    /**
     * In this overload, deviceChannel -1 means any channel and a null type list means any type;
     * the first match or null is returned.
     */
    public static DeviceItemBean findDevice(long houseId, int deviceNum, int deviceChannel, List<String> deviceTypes) {
        QueryBuilder<DeviceItemBean> query = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                        DeviceItemBeanDao.Properties.DeviceNum.eq(deviceNum));
        if (deviceChannel > -1) {
            query.where(DeviceItemBeanDao.Properties.DeviceChannel.eq(deviceChannel));
        }
        if (deviceTypes != null) {
            query.where(DeviceItemBeanDao.Properties.DeviceType.in(deviceTypes));
        }
        List<DeviceItemBean> devicesList = query.list();
        if (devicesList != null && devicesList.size() > 0) {
            return devicesList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the first device in the house with that UID, or null.
     */
    public static DeviceItemBean findDeviceByUid(long houseId, String deviceUid) {
        QueryBuilder<DeviceItemBean> query = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                        DeviceItemBeanDao.Properties.DeviceUid.eq(deviceUid));
        List<DeviceItemBean> devicesList = query.list();
        if (devicesList != null && devicesList.size() > 0) {
            return devicesList.get(0);
        } else {
            return null;
        }
    }

    /**
     * A null or empty type means any type; returns the first device with that number in the house,
     * or null.
     */
    public static DeviceItemBean findDeviceByType(long houseId, int deviceNum, String deviceType) {
        QueryBuilder<DeviceItemBean> query = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                        DeviceItemBeanDao.Properties.DeviceNum.eq(deviceNum));
        if (!TextUtils.isEmpty(deviceType)) {
            query.where(DeviceItemBeanDao.Properties.DeviceType.eq(deviceType));
        }
        List<DeviceItemBean> devicesList = query.list();
        if (devicesList != null && devicesList.size() > 0) {
            return devicesList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Orders by device code descending and keeps one row, giving the highest code among devices
     * with that PUID in the house; returns -1 when there is none.
     */
    public static int getDeviceCodeByPuid(String devPuid, long houseId) {
        List<DeviceItemBean> levs = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.DevicePuid.eq(devPuid),
                        DeviceItemBeanDao.Properties.HouseId.eq(houseId))
                .orderDesc(DeviceItemBeanDao.Properties.DeviceCode)
                .limit(1)
                .list();
        if (!IrUtils.isListEmpty(levs)) {
            return levs.get(0).getDeviceCode();
        }
        return -1;
    }

    /**
     * Largest device number over all houses, not just one. For numbers 3, 8 and 15 it returns 15,
     * and it returns 0 when no row has a device number.
     */
    public static int getMaxDeviceNum() {
        QueryBuilder<DeviceItemBean> query = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.DeviceNum.isNotNull())
                .orderDesc(DeviceItemBeanDao.Properties.DeviceNum)
                .limit(1);

        List<DeviceItemBean> devicesList = query.list();
        if (devicesList != null && devicesList.size() > 0) {
            return devicesList.get(0).getDeviceNum();
        }

        return 0;
    }

    /**
     * Smallest device number over all houses; 0 also comes back when no row has a device number.
     */
    public static int getMinDeviceNum() {
        QueryBuilder<DeviceItemBean> query = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.DeviceNum.isNotNull())
                .orderAsc(DeviceItemBeanDao.Properties.DeviceNum)
                .limit(1);

        List<DeviceItemBean> devicesList = query.list();
        if (devicesList != null && devicesList.size() > 0) {
            return devicesList.get(0).getDeviceNum();
        }

        return 0;
    }

    /**
     * Passes every channel of that device number in the house to deleteDevice, so each one's
     * scene-device rows and linkage references are pruned too.
     */
    public static void deleteDevicesByNum(long houseId, int deviceNum) {
        List<DeviceItemBean> devicesList = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                        DeviceItemBeanDao.Properties.DeviceNum.eq(deviceNum))
                .list();
        if (devicesList != null) {
            for (DeviceItemBean item : devicesList) {
                deleteDevice(item);
            }
        }
    }

    /**
     * Matches the UID in every house and deletes each match through deleteDevice.
     */
    public static void deleteDevicesByUid(String deviceUid) {
        List<DeviceItemBean> devicesList = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.DeviceUid.eq(deviceUid))
                .list();
        if (devicesList != null) {
            for (DeviceItemBean item : devicesList) {
                deleteDevice(item);
            }
        }
    }

    /**
     * Highest channel of the device number in the house, found by a descending order with limit 1;
     * returns 0 when there is none.
     */
    public static int getMaxDeviceChannel(long houseId, int deviceNum) {
        QueryBuilder<DeviceItemBean> querybBuilder = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.DeviceNum.eq(deviceNum),
                        DeviceItemBeanDao.Properties.HouseId.eq(houseId));
        querybBuilder.orderDesc(DeviceItemBeanDao.Properties.DeviceChannel);
        querybBuilder.limit(1);
        List<DeviceItemBean> allDevicesList = querybBuilder.list();
        if (allDevicesList != null && allDevicesList.size() > 0) {
            return allDevicesList.get(0).getDeviceChannel();
        }

        return 0;
    }

    /**
     * Inserts the scene or replaces the row with the same primary key.
     */
    public static void saveScene(SceneItemBean bean) {
        sceneDao.insertOrReplace(bean);
    }

    /**
     * Writes the whole list in one transaction, replacing rows by primary key.
     */
    public static void saveScenes(List<SceneItemBean> bean) {
        sceneDao.insertOrReplaceInTx(bean);
    }

    /**
     * Bulk delete of every scene in the house; their scene-device rows and any linkage tasks
     * pointing at them remain.
     */
    public static void deleteScenesInHouse(long houseId) {
        sceneDao.queryBuilder().where(SceneItemBeanDao.Properties.HouseId.eq(houseId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes only scenes numbered above 100: scene 100 stays, while 101 and 2000 go.
     */
    public static void deleteScenes(long houseId) {
        sceneDao.queryBuilder().where(SceneItemBeanDao.Properties.HouseId.eq(houseId),
                SceneItemBeanDao.Properties.SceneNum.gt(100))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes scenes numbered 2000 or higher in the house, leaving lower numbers.
     */
    public static void deleteCustomScenes(long houseId) {
        sceneDao.queryBuilder()
                .where(SceneItemBeanDao.Properties.HouseId.eq(houseId),
                        SceneItemBeanDao.Properties.SceneNum.ge(2000))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Returns the first scene with that number in the house, or null.
     */
    public static SceneItemBean getScene(long houseId, long sceneNum) {
        List<SceneItemBean> scenesList = sceneDao.queryBuilder().where(SceneItemBeanDao.Properties.HouseId.eq(houseId),
                SceneItemBeanDao.Properties.SceneNum.eq(sceneNum)).list();
        if (scenesList.size() > 0) {
            return scenesList.get(0);
        }
        return null;
    }

    public static List<SceneItemBean> getScenes(long houseId) {
        return sceneDao.queryBuilder().where(SceneItemBeanDao.Properties.HouseId.eq(houseId))
                .list();
    }

    /**
     * A true flag selects scene numbers of 2000 or more; false selects everything below 2000,
     * including the 101 to 195 range.
     */
    public static List<SceneItemBean> getScenesByCustomFlag(long houseId, boolean flag) {
        QueryBuilder<SceneItemBean> query = sceneDao.queryBuilder()
                .where(SceneItemBeanDao.Properties.HouseId.eq(houseId));
        if (flag) {
            query.where(SceneItemBeanDao.Properties.SceneNum.ge(2000));
        } else {
            query.where(SceneItemBeanDao.Properties.SceneNum.lt(2000));
        }
        return query.list();
    }

    /**
     * Deletes only the first scene with that UID. Its scene-device rows stay, while each linkage
     * in its house loses the first task that points at it.
     */
    public static void deleteSceneByUid(String sceneUid) {
        List<SceneItemBean> scenesList = sceneDao.queryBuilder().where(SceneItemBeanDao.Properties.SceneUid.eq(sceneUid))
                .list();
        if (scenesList != null && scenesList.size() > 0) {
            sceneDao.delete(scenesList.get(0));
            unlinkSceneFromLinkages(scenesList.get(0));
        }
    }

    /**
     * between is inclusive, so scenes 101 and 195 are both returned, sorted by scene number.
     */
    public static List<SceneItemBean> getCustomScenes(long houseId) {
        List<SceneItemBean> scenesList = sceneDao.queryBuilder()
                .where(SceneItemBeanDao.Properties.HouseId.eq(houseId),
                        SceneItemBeanDao.Properties.SceneNum.between(101, 195))
                .orderAsc(SceneItemBeanDao.Properties.SceneNum)
                .list();
        return scenesList;
    }

    /**
     * A null or empty list does nothing; otherwise the rows are written in one transaction.
     */
    public static void saveSceneDevices(List<SceneDeviceBean> sceneDeviceList) {
        if (sceneDeviceList != null && sceneDeviceList.size() > 0) {
            sceneDeviceDao.insertOrReplaceInTx(sceneDeviceList);
        }
    }

    /**
     * Loads the matching rows and then deletes them in one transaction with deleteInTx.
     */
    public static void deleteSceneDevices(long houseId, long sceneNum) {
        List<SceneDeviceBean> sceneDevicesList = sceneDeviceDao.queryBuilder()
                .where(SceneDeviceBeanDao.Properties.HouseId.eq(houseId),
                        SceneDeviceBeanDao.Properties.SceneNum.eq(sceneNum))
                .list();
        sceneDeviceDao.deleteInTx(sceneDevicesList);
    }

    public static void deleteSceneDevicesInHouse(long houseId) {
        sceneDeviceDao.queryBuilder().where(SceneDeviceBeanDao.Properties.HouseId.eq(houseId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Returns every scene-device row of one scene in the house.
     */
    public static List<SceneDeviceBean> getSceneDevices(long houseId, long sceneNum) {
        List<SceneDeviceBean> sceneDevicesList = sceneDeviceDao.queryBuilder()
                .where(SceneDeviceBeanDao.Properties.HouseId.eq(houseId),
                        SceneDeviceBeanDao.Properties.SceneNum.eq(sceneNum))
                .list();
        return sceneDevicesList;
    }

    /**
     * limit caps how many rows come back; no ordering is set, so which rows are returned is up to
     * the database.
     */
    public static List<SceneDeviceBean> getSceneDevicesLimited(long houseId, long sceneNum, int limit) {
        List<SceneDeviceBean> sceneDevicesList = sceneDeviceDao.queryBuilder()
                .where(SceneDeviceBeanDao.Properties.HouseId.eq(houseId),
                        SceneDeviceBeanDao.Properties.SceneNum.eq(sceneNum))
                .limit(limit)
                .list();
        return sceneDevicesList;
    }

    /**
     * The device is matched by UID in every house, and the scene check and scene delete use only
     * the scene number, not the house. Returns true and raises the scene version once when any row
     * was removed. Example: if the device is the only member of scene 150 and also belongs to
     * scene 2001, both rows go, scene 150 is deleted and scene 2001 stays.
     */
    public static boolean deleteSceneDevicesForDevice(DeviceItemBean item) {
        List<SceneDeviceBean> sceneDeviceList = sceneDeviceDao.queryBuilder().where(SceneDeviceBeanDao.Properties.DeviceUid.eq(item.getDeviceUid()))
                .list();
        if (sceneDeviceList != null && sceneDeviceList.size() > 0) {
            for (SceneDeviceBean deviceItem : sceneDeviceList) {
                sceneDeviceDao.delete(deviceItem);
                long sceneNum = deviceItem.getSceneNum();
                // Scenes 101..195 are removed once their last device is gone.
                if ((sceneNum >= 101) && (sceneNum <= 195)) {
                    List<SceneDeviceBean> devicesList = sceneDeviceDao.queryBuilder()
                            .where(SceneDeviceBeanDao.Properties.SceneNum.eq(sceneNum))
                            .list();
                    if (devicesList == null || devicesList.size() == 0) {
                        sceneDao.queryBuilder().where(SceneItemBeanDao.Properties.SceneNum.eq(sceneNum))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                }
            }
            increaseSceneVersion();
            return true;
        }
        return false;
    }

    /**
     * Upserts by linkage UID. A stored match's primary key is copied into the bean so that update
     * overwrites that row; with no match, the bean is inserted.
     */
    public static void saveLinkage(LinkageItemBean bean) {
        List<LinkageItemBean> linkageList = linkageDao.queryBuilder().where(LinkageItemBeanDao.Properties.LinkageUid.eq(bean.getLinkageUid()))
                .list();
        if (linkageList != null && linkageList.size() > 0) {
            bean.setLinkageId(linkageList.get(0).getLinkageId());
            linkageDao.update(bean);
        } else {
            linkageDao.insert(bean);
        }
    }

    /**
     * Replaces by primary key, not by linkage UID as saveLinkage does.
     */
    public static void saveLinkageList(List<LinkageItemBean> bean) {
        linkageDao.insertOrReplaceInTx(bean);
    }

    /**
     * Bulk delete of every linkage in the house, without raising the linkage version.
     */
    public static void deleteLinkagesInHouse(long houseId) {
        linkageDao.queryBuilder().where(LinkageItemBeanDao.Properties.HouseId.eq(houseId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static List<LinkageItemBean> getLinkages(long houseId) {
        List<LinkageItemBean> linkagesList = linkageDao.queryBuilder()
                .where(LinkageItemBeanDao.Properties.HouseId.eq(houseId))
                .list();
        return linkagesList;
    }

    /**
     * Returns the linkages of the house whose IsDeviceLink equals the given value exactly.
     */
    public static List<LinkageItemBean> getLinkagesByDeviceLink(long houseId, int isDeviceLink) {
        List<LinkageItemBean> linkagesList = linkageDao.queryBuilder()
                .where(LinkageItemBeanDao.Properties.HouseId.eq(houseId), LinkageItemBeanDao.Properties.IsDeviceLink.eq(isDeviceLink))
                .list();
        return linkagesList;
    }

    /**
     * Returns the first linkage with that number in the house, or null.
     */
    public static LinkageItemBean getLinkage(long houseId, long linkageNum) {
        List<LinkageItemBean> linkagesList = linkageDao.queryBuilder()
                .where(LinkageItemBeanDao.Properties.HouseId.eq(houseId), LinkageItemBeanDao.Properties.LinkageNum.eq(linkageNum))
                .limit(1)
                .list();

        return linkagesList.size() > 0 ? linkagesList.get(0) : null;
    }

    /**
     * A null or empty UID does nothing; otherwise each linkage with that UID, in any house, is
     * deleted one by one.
     */
    public static void deleteLinkagesByUid(String linkageUid) {
        if (TextUtils.isEmpty(linkageUid)) {
            return;
        }
        List<LinkageItemBean> linkagesList = linkageDao.queryBuilder().where(LinkageItemBeanDao.Properties.LinkageUid.eq(linkageUid))
                .list();
        for (LinkageItemBean item : linkagesList) {
            linkageDao.delete(item);
        }
    }

    /**
     * Scans every linkage in the scene's house. For each, it removes at most one type-1 task whose
     * relation UID is the scene's UID, then deletes the linkage if no task remains or updates it
     * otherwise. The linkage version is raised once if any linkage changed.
     */
    public static boolean unlinkSceneFromLinkages(SceneItemBean item) {
        List<LinkageItemBean> linkagesList = linkageDao.queryBuilder().where(LinkageItemBeanDao.Properties.HouseId.eq(item.getHouseId()))
                .list();
        if (linkagesList == null || linkagesList.size() <= 0) {
            return false;
        }

        boolean hasChanged = false;

        for (LinkageItemBean bean : linkagesList) {
            boolean linkageChanged = false;
            List<LinkageTaskBean> taskBeans = bean.getLinkageTaskList();

            for (LinkageTaskBean task : taskBeans) {
                if (task.getTaskType() == 1) {
                    if (task.getRelationUid().equals(item.getSceneUid())) {
                        // Breaking right after the removal stops the for-each from advancing an
                        // iterator over the list it just changed, which is why only the first
                        // matching task in each linkage is removed.
                        taskBeans.remove(task);
                        linkageChanged = true;
                        break;
                    }
                }
            }

            if (linkageChanged) {
                hasChanged = true;
                // A linkage left with no tasks is deleted rather than stored empty.
                if (taskBeans.size() == 0) {
                    linkageDao.delete(bean);
                } else {
                    linkageDao.update(bean);
                }
            }
        }

        if (hasChanged) {
            increaseLinkageVersion();
        }

        return hasChanged;
    }

    /**
     * Works like unlinkSceneFromLinkages but prunes both lists of each linkage in the device's
     * house. At most one type-3 condition whose relation UID is the device's is removed. At most
     * one task is removed: either a type-1 task whose scene number has no scene-device rows in any
     * house, or a type-2 task for this device.
     */
    public static boolean unlinkDeviceFromLinkages(DeviceItemBean item) {
        List<LinkageItemBean> linkagesList = linkageDao.queryBuilder().where(LinkageItemBeanDao.Properties.HouseId.eq(item.getHouseId()))
                .list();
        if (linkagesList == null || linkagesList.size() <= 0) {
            return false;
        }

        boolean hasChanged = false;

        for (LinkageItemBean bean : linkagesList) {
            boolean linkageChanged = false;
            List<LinkageConditionBean> conditionBeans = bean.getLinkageConditionList();

            for (LinkageConditionBean condition : conditionBeans) {
                if (condition.getConditionType() == 3) {
                    if (condition.getRelationUid().equals(item.getDeviceUid())) {
                        // As in the task loop, the break right after remove keeps the for-each
                        // iterator off a modified list.
                        conditionBeans.remove(condition);
                        linkageChanged = true;
                        break;
                    }
                }
            }

            List<LinkageTaskBean> taskBeans = bean.getLinkageTaskList();

            // Drops scene tasks whose scene has no devices left, and device tasks for this device.
            for (LinkageTaskBean task : taskBeans) {
                if (task.getTaskType() == 1) {
                    List<SceneDeviceBean> sceneDevicesList = sceneDeviceDao.queryBuilder()
                            .where(SceneDeviceBeanDao.Properties.SceneNum.eq(task.getSceneNum())).list();
                    if (sceneDevicesList == null || sceneDevicesList.size() == 0) {
                        taskBeans.remove(task);
                        linkageChanged = true;
                        break;
                    }
                } else if (task.getTaskType() == 2) {
                    if (task.getRelationUid().equals(item.getDeviceUid())) {
                        taskBeans.remove(task);
                        linkageChanged = true;
                        break;
                    }
                }
            }

            if (linkageChanged) {
                hasChanged = true;
                // A linkage is dropped when either list runs out: one with a single device
                // condition and two tasks is deleted once that condition goes.
                if (conditionBeans.size() == 0 || taskBeans.size() == 0) {
                    linkageDao.delete(bean);
                } else {
                    linkageDao.update(bean);
                }
            }
        }

        if (hasChanged) {
            increaseLinkageVersion();
        }

        return hasChanged;
    }

    /**
     * Scans every linkage in every house and matches by device number, not UID: returns true as
     * soon as a type-3 condition or a type-2 task has that number.
     */
    public static boolean isDeviceLinked(int deviceNum) {
        List<LinkageItemBean> linkagesList = linkageDao.loadAll();
        if (linkagesList != null) {
            for (LinkageItemBean bean : linkagesList) {
                if (bean.getLinkageConditionList() != null) {
                    for (LinkageConditionBean condition : bean.getLinkageConditionList()) {
                        if (condition.getConditionType() == 3 && condition.getDeviceNum() == deviceNum) {
                            return true;
                        }
                    }
                }
                if (bean.getLinkageTaskList() != null) {
                    for (LinkageTaskBean task : bean.getLinkageTaskList()) {
                        if (task.getTaskType() == 2 && task.getDeviceNum() == deviceNum) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true when any device task in the house has a type accepted by
     * DeviceTypeUtils.isInCodes0DOr4D.
     */
    public static boolean hasLinkedDeviceType(long houseId) {
        // Returns true if any type-2 task in the house's linkages has a matching type. The break
        // leaves only the inner loop; the outer loop keeps scanning, but isLinked stays true.
        List<LinkageItemBean> linkagesList = linkageDao.queryBuilder().where(LinkageItemBeanDao.Properties.HouseId.eq(houseId))
                .list();
        boolean isLinked = false;
        if (linkagesList != null) {
            for (LinkageItemBean bean : linkagesList) {
                List<LinkageTaskBean> taskBeans = bean.getLinkageTaskList();
                for (LinkageTaskBean task : taskBeans) {
                    if (task.getTaskType() == 2) {
                        if (DeviceTypeUtils.isInCodes0DOr4D(task.getDeviceType())) {
                            isLinked = true;
                            break;
                        }
                    }
                }
            }
        }
        return isLinked;
    }

    /**
     * Empties all seven tables, unlike clearHouseData, which clears only three.
     */
    public static void deleteAllData() {
        houseDao.deleteAll();
        floorDao.deleteAll();
        zoneDao.deleteAll();
        deviceDao.deleteAll();
        sceneDao.deleteAll();
        sceneDeviceDao.deleteAll();
        linkageDao.deleteAll();
    }

    /**
     * Runs a SQL count over the house's devices instead of loading them.
     */
    public static long countDevices(long houseId) {
        QueryBuilder<DeviceItemBean> query = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId));

        return query.count();
    }

    /**
     * Returns true when the house has a device of type 4401 or 4402.
     */
    public static boolean hasCurtainDevice(long houseId) {
        List<DeviceItemBean> devicesList = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId))
                .whereOr(DeviceItemBeanDao.Properties.DeviceType.eq("4401"),
                        DeviceItemBeanDao.Properties.DeviceType.eq("4402"))
                .list();
        return devicesList != null && devicesList.size() > 0;
    }

    /**
     * Returns true when any scene-device row in the house has a type listed by
     * DeviceTypeUtils.listCodes0D.
     */
    public static boolean hasSceneDevicesOfType(long houseId) {
        List<SceneDeviceBean> curtainsList = sceneDeviceDao.queryBuilder()
                .where(SceneDeviceBeanDao.Properties.HouseId.eq(houseId),
                        SceneDeviceBeanDao.Properties.DeviceType.in(DeviceTypeUtils.listCodes0D())
                )
                .list();
        return curtainsList != null && curtainsList.size() > 0;
    }

    /**
     * Exact, case-sensitive as stored, name match among the house's scenes.
     */
    public static boolean hasSceneNamed(long houseId, String sceneName) {
        List<SceneItemBean> scenesList = sceneDao.queryBuilder()
                .where(SceneItemBeanDao.Properties.HouseId.eq(houseId),
                        SceneItemBeanDao.Properties.SceneName.eq(sceneName)).list();
        return scenesList != null && scenesList.size() > 0;
    }

    /**
     * Checks scene-device rows in every house by device number.
     */
    public static boolean isSceneDeviceUsed(int deviceNum) {
        List<SceneDeviceBean> scenesList = sceneDeviceDao.queryBuilder()
                .where(SceneDeviceBeanDao.Properties.DeviceNum.eq(deviceNum))
                .list();
        return scenesList != null && scenesList.size() > 0;
    }

    /**
     * Returns an empty list unless both houseId and deviceNum are positive. It collects devices
     * whose LinkageDeviceNum equals deviceNum and adds getDeviceByNum's result once per distinct
     * device number, in number order. Example: matches numbered 5, 5 and 7 add getDeviceByNum(5)
     * and then getDeviceByNum(7). An entry is null when that number has no device with an empty
     * PUID.
     */
    public static List<DeviceItemBean> getDevicesLinkedToNum(long houseId, int deviceNum) {
        List<DeviceItemBean> devicesList = new ArrayList<>();
        if (houseId > 0 && deviceNum > 0) {
            List<DeviceItemBean> dList = deviceDao.queryBuilder()
                    .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                            DeviceItemBeanDao.Properties.LinkageDeviceNum.eq(deviceNum))
                    .orderAsc(DeviceItemBeanDao.Properties.DeviceNum)
                    .orderAsc(DeviceItemBeanDao.Properties.DeviceChannel)
                    .list();
            if (dList != null) {
                List<Integer> nIndex = new ArrayList<>();
                for (DeviceItemBean item : dList) {
                    // Seen numbers are kept in nIndex so that each device number is looked up only
                    // once, however many channels match.
                    if (!nIndex.contains(item.getDeviceNum())) {
                        devicesList.add(getDeviceByNum(houseId, item.getDeviceNum()));
                        nIndex.add(item.getDeviceNum());
                    }
                }

                nIndex.clear();
            }
        }
        return devicesList;
    }

    /**
     * Returns an empty list when bean is null or has no link entries. Number and channel are
     * checked against two separate lists, not as pairs, so links (5,1) and (7,2) also match a
     * shown device numbered 5 on channel 2.
     */
    public static List<DeviceItemBean> getLinkedDevices(long houseId, ExtraAttributeBean bean) {
        List<DeviceItemBean> devicesList = new ArrayList<>();

        if (bean == null) {
            return devicesList;
        }

        List<DeviceLinkExtraBean> linkBeans = bean.getDeviceLinkExtraList();

        if (linkBeans == null || linkBeans.size() <= 0) {
            return devicesList;
        }

        List<DeviceItemBean> dList = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                        DeviceItemBeanDao.Properties.IsShow.eq(1))
                .orderAsc(DeviceItemBeanDao.Properties.DeviceNum)
                .orderAsc(DeviceItemBeanDao.Properties.DeviceChannel)
                .list();
        List<Integer> dNumList = new ArrayList<>();
        List<Integer> dChLis = new ArrayList<>();
        for (DeviceLinkExtraBean exItem : linkBeans) {
            dNumList.add(exItem.getLinkageDeviceNum());
            dChLis.add(exItem.getLinkageDeviceChannel());
        }
        for (DeviceItemBean item : dList) {
            if (dNumList.contains(item.getDeviceNum()) && dChLis.contains(item.getDeviceChannel())) {
                devicesList.add(item);
            }
        }

        return devicesList;
    }

    /**
     * Returns the first device with that number in the house whose PUID is NULL or empty, or null.
     */
    public static DeviceItemBean getDeviceByNum(long houseId, int deviceNum) {
        List<DeviceItemBean> dList = deviceDao.queryBuilder()
                .where(DeviceItemBeanDao.Properties.HouseId.eq(houseId),
                        DeviceItemBeanDao.Properties.DeviceNum.eq(deviceNum))
                .whereOr(DeviceItemBeanDao.Properties.DevicePuid.isNull(),
                        DeviceItemBeanDao.Properties.DevicePuid.eq(""))
                .list();
        if (dList != null && dList.size() > 0) {
            return dList.get(0);
        }
        return null;
    }

    /**
     * Largest linkage number over all houses; returns 0 when no row has one.
     */
    public static int getMaxLinkageNum() {
        QueryBuilder<LinkageItemBean> query = linkageDao.queryBuilder()
                .where(LinkageItemBeanDao.Properties.LinkageNum.isNotNull())
                .orderDesc(LinkageItemBeanDao.Properties.LinkageNum)
                .limit(1);

        List<LinkageItemBean> linkagesList = query.list();
        if (linkagesList != null && linkagesList.size() > 0) {
            return linkagesList.get(0).getLinkageNum();
        }

        return 0;
    }

    /**
     * Empties the session's entity cache so that later loads read from the database again; objects
     * already held by callers keep their old field values.
     */
    public static void clearSession() {
        daoSession.clear();
    }

    /**
     * Reads the stored user info, increments its scene version, writes it back and posts
     * ModeStateEvent.TAG on LiveBus. When no user info is stored, it returns false and posts
     * nothing.
     */
    public static boolean increaseSceneVersion() {
        UserInfoBean info = SmartHomePrefs.getInstance().getUserInfo();
        if (info != null) {
            int version = info.getSceneVersion();
            info.setSceneVersion(version + 1);
            SmartHomePrefs.getInstance().setUserInfo(info);

            LiveBus.getInstance().post(ModeStateEvent.TAG);
            return true;
        }
        return false;
    }

    /**
     * Same read, increment, write and post sequence as increaseSceneVersion, applied to the
     * linkage version.
     */
    public static boolean increaseLinkageVersion() {
        UserInfoBean info = SmartHomePrefs.getInstance().getUserInfo();
        if (info != null) {
            int version = info.getLinkageVersion();
            info.setLinkageVersion(version + 1);
            SmartHomePrefs.getInstance().setUserInfo(info);

            LiveBus.getInstance().post(ModeStateEvent.TAG);
            return true;
        }
        return false;
    }

    /**
     * Same sequence applied to the gateway device version; false when no user info is stored.
     */
    public static boolean increaseGatewayDeviceVersion() {
        UserInfoBean info = SmartHomePrefs.getInstance().getUserInfo();
        if (info != null) {
            int version = info.getGatewayDeviceVersion();
            info.setGatewayDeviceVersion(version + 1);
            SmartHomePrefs.getInstance().setUserInfo(info);

            LiveBus.getInstance().post(ModeStateEvent.TAG);
            return true;
        }
        return false;
    }
}
