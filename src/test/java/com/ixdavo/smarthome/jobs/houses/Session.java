package com.ixdavo.smarthome.jobs.houses;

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
        ApiRequests api = new ApiRequests();
        api.sendVerifyCode(ACCOUNT).blockingFirst();
        api.resetPassword(ACCOUNT, PASSWORD, cloud.lastVerifyCode(ACCOUNT)).blockingFirst();
        return logIn();
    }

    static UserInfoBean logIn() {
        UserInfoBean user = new ApiRequests().registerByMobile(ACCOUNT, PASSWORD, "", "", 0).blockingFirst().getData();
        SmartHomePrefs prefs = SmartHomePrefs.getInstance();
        prefs.setUsername(ACCOUNT);
        prefs.setPassword(PASSWORD);
        prefs.setUserInfo(user);
        prefs.setLogin(true);
        return user;
    }

    /** A house with the gateway of this udid, made by the cloud calls of the binding flow. */
    static HouseAddBean addHouse(String udid, String name) {
        ApiRequests api = new ApiRequests();
        api.fetchGatewayInfo(udid, "").blockingFirst();
        return api.createHouse(name, PASSWORD).blockingFirst().getData();
    }
}
