package com.ixdavo.smarthome.jobs.houses;

import com.ixdavo.lib.bean.GatewayInfo;
import com.ixdavo.lib.bean.HouseAddBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.net.request.ApiRequests;

import app.data.SmartHomePrefs;
import standin.cloud.CloudStandInServer;

/**
 * A logged-in user, set up as LoginViewModel does it: the account registered and logged in on the
 * cloud stand-in, the user info kept in SmartHomePrefs.
 */
final class Session {
    static final String ACCOUNT = "013800000001";
    static final String PASSWORD = "secret123";

    private Session() {
    }

    static UserInfoBean register(CloudStandInServer cloud) {
        create(cloud, ACCOUNT);
        return logIn();
    }

    /** An account made as the register screens make it (a verify code, then the password). */
    static void create(CloudStandInServer cloud, String account) {
        ApiRequests api = new ApiRequests();
        api.sendVerifyCode(account).blockingFirst();
        api.registerAccount(account, PASSWORD, cloud.lastVerifyCode(account)).blockingFirst();
    }

    static UserInfoBean logIn() {
        return logIn(ACCOUNT);
    }

    static UserInfoBean logIn(String account) {
        UserInfoBean user = new ApiRequests().loginByPassword(account, PASSWORD, "", "", 0).blockingFirst().getData();
        SmartHomePrefs prefs = SmartHomePrefs.getInstance();
        prefs.setUsername(account);
        prefs.setPassword(PASSWORD);
        prefs.setUserInfo(user);
        prefs.setLogin(true);
        return user;
    }

    /** The gateway registered for the user before binding, as FamilyAddViewModel.addFamily does. */
    static GatewayInfo registerGateway(String udid) {
        GatewayInfo gateway = new ApiRequests().fetchGatewayInfo(udid, "").blockingFirst().getData();
        UserInfoBean user = SmartHomePrefs.getInstance().getUserInfo();
        user.setGatewayInfo(gateway);
        SmartHomePrefs.getInstance().setUserInfo(user);
        return gateway;
    }

    /** A user with one house whose gateway has this udid, logged in again so it is the default. */
    static long boundHouse(CloudStandInServer cloud, String udid, String name) {
        register(cloud);
        long houseId = addHouse(udid, name).getHouseId();
        logIn();
        return houseId;
    }

    /** A house with the gateway of this udid, made by the cloud calls of the binding flow. */
    static HouseAddBean addHouse(String udid, String name) {
        ApiRequests api = new ApiRequests();
        api.fetchGatewayInfo(udid, "").blockingFirst();
        return api.createHouse(name, PASSWORD).blockingFirst().getData();
    }
}
