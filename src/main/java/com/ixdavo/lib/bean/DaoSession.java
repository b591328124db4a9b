/*
 * Holds one DAO per entity type for a single session, each built from its own copy of the
 * DaoConfig that DaoMaster registered. The constructor clones each config and gives the clone an
 * identity scope of the requested type. It then creates the DAO from that clone and registers the
 * DAO under its entity class, so the generic session methods of AbstractDaoSession can route an
 * entity to its DAO. Because the configs are cloned, each session keeps its own entity cache, and
 * clear() empties only this session's caches.
 */
package com.ixdavo.lib.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Kept as fields so clear() can reach each identity scope after construction.
     */
    private final DaoConfig deviceItemBeanDaoConfig;
    private final DaoConfig floorItemBeanDaoConfig;
    private final DaoConfig houseItemBeanDaoConfig;
    private final DaoConfig linkageItemBeanDaoConfig;
    private final DaoConfig sceneDeviceBeanDaoConfig;
    private final DaoConfig sceneItemBeanDaoConfig;
    private final DaoConfig versionBeanDaoConfig;
    private final DaoConfig zoneItemBeanDaoConfig;

    private final DeviceItemBeanDao deviceItemBeanDao;
    private final FloorItemBeanDao floorItemBeanDao;
    private final HouseItemBeanDao houseItemBeanDao;
    private final LinkageItemBeanDao linkageItemBeanDao;
    private final SceneDeviceBeanDao sceneDeviceBeanDao;
    private final SceneItemBeanDao sceneItemBeanDao;
    private final VersionBeanDao versionBeanDao;
    private final ZoneItemBeanDao zoneItemBeanDao;

    /**
     * daoConfigMap must hold an entry for each of the eight DAO classes; a missing entry makes get
     * return null, and the clone call then throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                              daoConfigMap) {
        super(db);

        // Cloning leaves the master's config untouched, so sessions opened with different
        // IdentityScopeType values do not share a cache. The scope must be set before the DAO
        // below is built from this config, because the DAO picks it up at construction.
        deviceItemBeanDaoConfig = daoConfigMap.get(DeviceItemBeanDao.class).clone();
        deviceItemBeanDaoConfig.initIdentityScope(type);

        floorItemBeanDaoConfig = daoConfigMap.get(FloorItemBeanDao.class).clone();
        floorItemBeanDaoConfig.initIdentityScope(type);

        houseItemBeanDaoConfig = daoConfigMap.get(HouseItemBeanDao.class).clone();
        houseItemBeanDaoConfig.initIdentityScope(type);

        linkageItemBeanDaoConfig = daoConfigMap.get(LinkageItemBeanDao.class).clone();
        linkageItemBeanDaoConfig.initIdentityScope(type);

        sceneDeviceBeanDaoConfig = daoConfigMap.get(SceneDeviceBeanDao.class).clone();
        sceneDeviceBeanDaoConfig.initIdentityScope(type);

        sceneItemBeanDaoConfig = daoConfigMap.get(SceneItemBeanDao.class).clone();
        sceneItemBeanDaoConfig.initIdentityScope(type);

        versionBeanDaoConfig = daoConfigMap.get(VersionBeanDao.class).clone();
        versionBeanDaoConfig.initIdentityScope(type);

        zoneItemBeanDaoConfig = daoConfigMap.get(ZoneItemBeanDao.class).clone();
        zoneItemBeanDaoConfig.initIdentityScope(type);

        deviceItemBeanDao = new DeviceItemBeanDao(deviceItemBeanDaoConfig, this);
        floorItemBeanDao = new FloorItemBeanDao(floorItemBeanDaoConfig, this);
        houseItemBeanDao = new HouseItemBeanDao(houseItemBeanDaoConfig, this);
        linkageItemBeanDao = new LinkageItemBeanDao(linkageItemBeanDaoConfig, this);
        sceneDeviceBeanDao = new SceneDeviceBeanDao(sceneDeviceBeanDaoConfig, this);
        sceneItemBeanDao = new SceneItemBeanDao(sceneItemBeanDaoConfig, this);
        versionBeanDao = new VersionBeanDao(versionBeanDaoConfig, this);
        zoneItemBeanDao = new ZoneItemBeanDao(zoneItemBeanDaoConfig, this);

        // Maps each entity class to its DAO; session-level calls such as insert or delete that
        // take an entity look up the DAO here, and they fail for a class not registered.
        registerDao(DeviceItemBean.class, deviceItemBeanDao);
        registerDao(FloorItemBean.class, floorItemBeanDao);
        registerDao(HouseItemBean.class, houseItemBeanDao);
        registerDao(LinkageItemBean.class, linkageItemBeanDao);
        registerDao(SceneDeviceBean.class, sceneDeviceBeanDao);
        registerDao(SceneItemBean.class, sceneItemBeanDao);
        registerDao(VersionBean.class, versionBeanDao);
        registerDao(ZoneItemBean.class, zoneItemBeanDao);
    }
    
    /**
     * Empties each DAO's identity scope, so later loads read the database instead of returning
     * cached objects; stored rows are not touched.
     */
    public void clear() {
        deviceItemBeanDaoConfig.clearIdentityScope();
        floorItemBeanDaoConfig.clearIdentityScope();
        houseItemBeanDaoConfig.clearIdentityScope();
        linkageItemBeanDaoConfig.clearIdentityScope();
        sceneDeviceBeanDaoConfig.clearIdentityScope();
        sceneItemBeanDaoConfig.clearIdentityScope();
        versionBeanDaoConfig.clearIdentityScope();
        zoneItemBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor, so repeated calls give the same
     * instance.
     */
    public DeviceItemBeanDao getDeviceItemBeanDao() {
        return deviceItemBeanDao;
    }

    public FloorItemBeanDao getFloorItemBeanDao() {
        return floorItemBeanDao;
    }

    public HouseItemBeanDao getHouseItemBeanDao() {
        return houseItemBeanDao;
    }

    public LinkageItemBeanDao getLinkageItemBeanDao() {
        return linkageItemBeanDao;
    }

    public SceneDeviceBeanDao getSceneDeviceBeanDao() {
        return sceneDeviceBeanDao;
    }

    public SceneItemBeanDao getSceneItemBeanDao() {
        return sceneItemBeanDao;
    }

    public VersionBeanDao getVersionBeanDao() {
        return versionBeanDao;
    }

    public ZoneItemBeanDao getZoneItemBeanDao() {
        return zoneItemBeanDao;
    }

}
