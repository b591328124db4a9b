/*
 * Stores app settings and cached objects in one private SharedPreferences file through a lazily
 * created singleton. setContext must run before the first getInstance, whose constructor opens the
 * file and takes one Editor that every writer then reuses. Simple values are stored as typed
 * entries. Lists, maps and beans are turned into JSON with Gson under their own key and parsed
 * back by the matching getter, with an empty string standing for no value. Every accessor locks on
 * the class object, so a read, or a put and its apply, never overlaps another thread's call.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.base.BasePrefs;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.bean.HouseCondition;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.WeatherBean;
import com.ixdavo.lib.bean.YSConfigBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * description：应用配置参数
 */

public final class SmartHomePrefs extends BasePrefs {

    /**
     * Created on the first getInstance call and returned by every later call; the constructor also
     * fills the two static fields below.
     */
    private static SmartHomePrefs sInstance = null;
    private static SharedPreferences mPrefs;
    /**
     * One Editor shared by all setters and removers. Each call puts or removes a single key and
     * applies at once, and the class lock wraps both steps so no other thread's change can slip in
     * between a put and its apply.
     */
    private static SharedPreferences.Editor mEditor;
    /**
     * Held statically so getInstance can build the instance without an argument; the annotation
     * only silences the lint warning about keeping a Context in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    private SmartHomePrefs(Context paramContext) {
        // Opens or creates the preference file named smart_home, readable only by this app; every
        // key used in this class lives in this one file.
        mPrefs = paramContext.getSharedPreferences("smart_home", Context.MODE_PRIVATE);
        mEditor = mPrefs.edit();
    }

    /**
     * 添加上下文，必须在第一次调用之前
     */
    public static void setContext(Context paramContext) {
        mContext = paramContext;
    }

    /**
     * If setContext was never called, mContext is null and the constructor's getSharedPreferences
     * call throws NullPointerException, so the context has to be set first.
     */
    public static SmartHomePrefs getInstance() {
        if (null == sInstance) {
            sInstance = new SmartHomePrefs(mContext);
        }
        return sInstance;
    }

    /**
     * Returns 0 when the key has never been written, so a caller cannot tell a stored 0 from a
     * missing value.
     */
    public int getYsPageSize() {
        // Locking on the class object, the same monitor every accessor here uses, keeps reads
        // apart from the shared editor's writes.
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null)
                return mPrefs.getInt("ys_page_size", 0);
            return 0;
        }
    }

    /**
     * Returns null both when the key is absent and when an empty string was stored, which is what
     * setYsVerityCodeMap(null) writes.
     */
    public Map<String, String> getYsVerityCodeMap() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) {
                String value = mPrefs.getString("ys_verity_code_map", "");
                if (!value.isEmpty()) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic type Map<String, String>
                    // available at run time, which erasure would otherwise remove before Gson
                    // could use it.
                    return gson.fromJson(value, new TypeToken<Map<String, String>>() {
                    }.getType());
                }
                return null;
            }
            return null;
        }
    }

    /**
     * A null city is ignored and the previously stored value stays, unlike the object setters,
     * which store an empty string for null.
     */
    public void setCity(String city) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null && city != null)
                mEditor.putString("city", city).apply();
        }
    }

    public void setClearGatewayTime(long time) {
        synchronized (SmartHomePrefs.class) {
            // A primitive needs no null check; getClearGatewayTime reads 0 back until this has
            // been called.
            if (mEditor != null) mEditor.putLong("clear_gateway_time", time).apply();
        }
    }

    public void setDistrict(String district) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null && district != null)
                mEditor.putString("district", district).apply();
        }
    }

    public void setFirstTypeList(List<DeviceTypeBean> typeList) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null) {
                // An empty string marks no list: passing null stores "", and getFirstTypeList
                // turns "" back into null. An empty list is different, because it is stored as
                // "[]" and reads back as an empty list.
                String value = "";
                if (typeList != null) {
                    Gson gson = new Gson();
                    value = gson.toJson(typeList);
                }
                mEditor.putString("first_type_list", value).apply();
            }
        }
    }

    public void setGatewayVersionMap(Map<Long, String> map) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null) {
                String value = "";
                if (map != null) {
                    Gson gson = new Gson();
                    // Gson writes map keys as JSON member names, so a map holding 5L to "1.2" is
                    // stored as {"5":"1.2"}; getGatewayVersionMap turns the names back into Long
                    // through its TypeToken.
                    value = gson.toJson(map);
                }
                mEditor.putString("gateway_version_map", value).apply();
            }
        }
    }

    public void setHouseCondition(HouseCondition houseCondition) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null) {
                String value = "";
                if (houseCondition != null) {
                    Gson gson = new Gson();
                    value = gson.toJson(houseCondition);
                }
                // The key is written even when the bean is null, so a null argument overwrites the
                // earlier snapshot with an empty string.
                mEditor.putString("house_condition", value).apply();
            }
        }
    }

    public void setHwPushId(String pushId) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null && pushId != null)
                mEditor.putString("hw_push_id", pushId).apply();
        }
    }

    /**
     * Booleans are stored typed; isAgreement reads false both after this is set to false and when
     * it was never set.
     */
    public void setAgreement(boolean isAgreement) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.putBoolean("isAgreement", isAgreement).apply();
        }
    }

    public void setInitSdk(boolean isInitSdk) {
        synchronized (SmartHomePrefs.class) {
            // The key isInitSDK, spelled with capital SDK, is shared with isInitSdk and
            // removeInitSdk, and all three literals must match for the flag to round-trip.
            if (mEditor != null)
                mEditor.putBoolean("isInitSDK", isInitSdk).apply();
        }
    }

    /**
     * removeLogin deletes this key instead of storing false; isLogin returns false in both cases.
     */
    public void setLogin(boolean isLogin) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.putBoolean("isLogin", isLogin).apply();
        }
    }

    public void setMusicNeverRemind(boolean isNeverRemind) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.putBoolean("is_music_never_remind", isNeverRemind).apply();
        }
    }

    public void setRemember(boolean isRemember) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.putBoolean("isRemember", isRemember).apply();
        }
    }

    public void setLoadAllDataVersion(int versionCode) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.putInt("load_all_data_version", versionCode).apply();
        }
    }

    public void setPassword(String pwd) {
        synchronized (SmartHomePrefs.class) {
            // Null is ignored here, so clearing the stored value needs removePassword.
            if (mEditor != null && pwd != null)
                mEditor.putString("password", pwd).apply();
        }
    }

    public void setProvince(String province) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null && province != null)
                mEditor.putString("province", province).apply();
        }
    }

    public void setSecondTypeList(List<DeviceTypeBean> typeList) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null) {
                String value = "";
                if (typeList != null) {
                    Gson gson = new Gson();
                    value = gson.toJson(typeList);
                }
                mEditor.putString("second_type_list", value).apply();
            }
        }
    }

    public void setSelectDevice(List<DeviceItemBean> deviceList) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null) {
                String value = "";
                if (deviceList != null) {
                    Gson gson = new Gson();
                    value = gson.toJson(deviceList);
                }
                mEditor.putString("select_device", value).apply();
            }
        }
    }

    /**
     * Kept under temp_user_info, apart from user_info, so writing one never overwrites the other.
     */
    public void setTempUserInfo(UserInfoBean userInfo) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null) {
                String value = "";
                if (userInfo != null) {
                    Gson gson = new Gson();
                    value = gson.toJson(userInfo);
                }
                mEditor.putString("temp_user_info", value).apply();
            }
        }
    }

    /**
     * Takes a Map keyed by String rather than a List; getThirdTypeList must parse with the same
     * Map type token for the JSON to come back intact.
     */
    public void setThirdTypeList(Map<String, DeviceTypeBean> typeList) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null) {
                String value = "";
                if (typeList != null) {
                    Gson gson = new Gson();
                    value = gson.toJson(typeList);
                }
                mEditor.putString("third_type_list", value).apply();
            }
        }
    }

    public void setUserInfo(UserInfoBean userInfo) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null) {
                String value = "";
                if (userInfo != null) {
                    Gson gson = new Gson();
                    value = gson.toJson(userInfo);
                }
                mEditor.putString("user_info", value).apply();
            }
        }
    }

    public void setUsername(String username) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null && username != null)
                mEditor.putString("username", username).apply();
        }
    }

    public void setWeather(WeatherBean weather) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null) {
                String value = "";
                if (weather != null) {
                    Gson gson = new Gson();
                    value = gson.toJson(weather);
                }
                mEditor.putString("weather", value).apply();
            }
        }
    }

    public void setWifiRecordList(List<String> ssidList) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null) {
                String value = "";
                if (ssidList != null) {
                    Gson gson = new Gson();
                    // Gson writes the list as a JSON array, so the order of the SSIDs is kept on
                    // the way back.
                    value = gson.toJson(ssidList);
                }
                mEditor.putString("wifi_record_list", value).apply();
            }
        }
    }

    /**
     * Returns an empty string, never null, when no city has been stored.
     */
    public String getCity() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) return mPrefs.getString("city", "");
            return "";
        }
    }

    public void setXmPushId(String pushId) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null && pushId != null)
                mEditor.putString("xm_push_id", pushId).apply();
        }
    }

    public long getClearGatewayTime() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) return mPrefs.getLong("clear_gateway_time", 0);
            return 0;
        }
    }

    /**
     * Storing null keeps the key holding an empty string, whereas removeYsConfig deletes the key.
     */
    public void setYsConfig(YSConfigBean bean) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null) {
                String value = "";
                if (bean != null) {
                    Gson gson = new Gson();
                    value = gson.toJson(bean);
                }
                mEditor.putString("ys_config", value).apply();
            }
        }
    }

    public String getDistrict() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) return mPrefs.getString("district", "");
            return "";
        }
    }

    /**
     * Read back by getYsPageSize, which yields 0 until this has been called.
     */
    public void setYsPageSize(int pageSize) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.putInt("ys_page_size", pageSize).apply();
        }
    }

    /**
     * Number of cameras the camera list last showed (YsCameraListActivity).
     */
    public void setCameraCount(int count) {
        // Written like the other int values, with apply making it visible to readers of this
        // preference file straight away.
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.putInt("camera_count", count).apply();
        }
    }

    /**
     * Parses the stored JSON array into DeviceTypeBean objects. A new list is built on every call,
     * so edits to it are not saved until it is passed back to setFirstTypeList.
     */
    public List<DeviceTypeBean> getFirstTypeList() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) {
                String value = mPrefs.getString("first_type_list", "");
                if (!value.isEmpty()) {
                    Gson gson = new Gson();
                    return gson.fromJson(value, new TypeToken<List<DeviceTypeBean>>() {
                    }.getType());
                }
                return null;
            }
            return null;
        }
    }

    public void setYsVerityCodeMap(Map<String, String> map) {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null) {
                String value = "";
                if (map != null) {
                    Gson gson = new Gson();
                    value = gson.toJson(map);
                }
                mEditor.putString("ys_verity_code_map", value).apply();
            }
        }
    }

    public Map<Long, String> getGatewayVersionMap() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) {
                String value = mPrefs.getString("gateway_version_map", "");
                if (!value.isEmpty()) {
                    Gson gson = new Gson();
                    // Through the TypeToken, Gson converts each member name back to a Long, so "5"
                    // becomes the key 5L; a name that is not a number makes parsing fail.
                    return gson.fromJson(value, new TypeToken<Map<Long, String>>() {
                    }.getType());
                }
                return null;
            }
            return null;
        }
    }

    /**
     * Deleting the key makes getFirstTypeList return null, the same result a reader sees after
     * setFirstTypeList(null).
     */
    public void removeFirstTypeList() {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.remove("first_type_list").apply();
        }
    }

    public HouseCondition getHouseCondition() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) {
                String value = mPrefs.getString("house_condition", "");
                if (!value.isEmpty()) {
                    Gson gson = new Gson();
                    // Parsed directly against HouseCondition.class, since no generic type has to
                    // be kept.
                    return gson.fromJson(value, HouseCondition.class);
                }
                return null;
            }
            return null;
        }
    }

    public void removeGatewayVersionMap() {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.remove("gateway_version_map").apply();
        }
    }

    /**
     * Returns an empty string when no push id has been saved, because a null passed to setHwPushId
     * never reaches storage.
     */
    public String getHwPushId() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) return mPrefs.getString("hw_push_id", "");
            return "";
        }
    }

    public void removeHouseCondition() {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.remove("house_condition").apply();
        }
    }

    public void removeInitSdk() {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.remove("isInitSDK").apply();
        }
    }

    public boolean isAgreement() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) return mPrefs.getBoolean("isAgreement", false);
            return false;
        }
    }

    public void removeLogin() {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.remove("isLogin").apply();
        }
    }

    public boolean isInitSdk() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) return mPrefs.getBoolean("isInitSDK", false);
            return false;
        }
    }

    public void removeRemember() {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.remove("isRemember").apply();
        }
    }

    public boolean isLogin() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) return mPrefs.getBoolean("isLogin", false);
            return false;
        }
    }

    public void removePassword() {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.remove("password").apply();
        }
    }

    public boolean isMusicNeverRemind() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) return mPrefs.getBoolean("is_music_never_remind", false);
            return false;
        }
    }

    public void removeSelectDevice() {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.remove("select_device").apply();
        }
    }

    /**
     * Uses the same false default as the other flags, so removeRemember and setRemember(false)
     * read back alike.
     */
    public boolean isRemember() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) return mPrefs.getBoolean("isRemember", false);
            return false;
        }
    }

    public void removeUserInfo() {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.remove("user_info").apply();
        }
    }

    /**
     * On a preference file where setLoadAllDataVersion has never run, this returns 0.
     */
    public int getLoadAllDataVersion() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) return mPrefs.getInt("load_all_data_version", 0);
            return 0;
        }
    }

    public void removeUsername() {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.remove("username").apply();
        }
    }

    /**
     * Returns the string exactly as setPassword wrote it, or an empty string when none is saved.
     */
    public String getPassword() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) return mPrefs.getString("password", "");
            return "";
        }
    }

    public void removeWeather() {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.remove("weather").apply();
        }
    }

    public String getProvince() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) return mPrefs.getString("province", "");
            return "";
        }
    }

    public void removeYsConfig() {
        synchronized (SmartHomePrefs.class) {
            if (mEditor != null)
                mEditor.remove("ys_config").apply();
        }
    }

    public List<DeviceTypeBean> getSecondTypeList() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) {
                String value = mPrefs.getString("second_type_list", "");
                if (!value.isEmpty()) {
                    Gson gson = new Gson();
                    return gson.fromJson(value, new TypeToken<List<DeviceTypeBean>>() {
                    }.getType());
                }
                return null;
            }
            return null;
        }
    }

    /**
     * Returns null when nothing is stored, so callers must check for null before iterating.
     */
    public List<DeviceItemBean> getSelectDevice() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) {
                String value = mPrefs.getString("select_device", "");
                if (!value.isEmpty()) {
                    Gson gson = new Gson();
                    return gson.fromJson(value, new TypeToken<List<DeviceItemBean>>() {
                    }.getType());
                }
                return null;
            }
            return null;
        }
    }

    public UserInfoBean getTempUserInfo() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) {
                String value = mPrefs.getString("temp_user_info", "");
                if (!value.isEmpty()) {
                    Gson gson = new Gson();
                    // Each call parses a new UserInfoBean, so two calls return distinct objects
                    // even when the stored data has not changed.
                    return gson.fromJson(value, UserInfoBean.class);
                }
                return null;
            }
            return null;
        }
    }

    public Map<String, DeviceTypeBean> getThirdTypeList() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) {
                String value = mPrefs.getString("third_type_list", "");
                if (!value.isEmpty()) {
                    Gson gson = new Gson();
                    return gson.fromJson(value, new TypeToken<Map<String, DeviceTypeBean>>() {
                    }.getType());
                }
                return null;
            }
            return null;
        }
    }

    public UserInfoBean getUserInfo() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) {
                // Reads user_info only; the temp_user_info entry is reached through
                // getTempUserInfo.
                String value = mPrefs.getString("user_info", "");
                if (!value.isEmpty()) {
                    Gson gson = new Gson();
                    return gson.fromJson(value, UserInfoBean.class);
                }
                return null;
            }
            return null;
        }
    }

    public String getUsername() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) return mPrefs.getString("username", "");
            return "";
        }
    }

    public WeatherBean getWeather() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) {
                String value = mPrefs.getString("weather", "");
                if (!value.isEmpty()) {
                    Gson gson = new Gson();
                    return gson.fromJson(value, WeatherBean.class);
                }
                return null;
            }
            return null;
        }
    }

    /**
     * A list saved empty comes back as an empty list, while a list saved as null comes back as
     * null.
     */
    public List<String> getWifiRecordList() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) {
                String value = mPrefs.getString("wifi_record_list", "");
                if (!value.isEmpty()) {
                    Gson gson = new Gson();
                    return gson.fromJson(value, new TypeToken<List<String>>() {
                    }.getType());
                }
                return null;
            }
            return null;
        }
    }

    public String getXmPushId() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) return mPrefs.getString("xm_push_id", "");
            return "";
        }
    }

    /**
     * Returns null when the key was never written, after setYsConfig(null), and after
     * removeYsConfig.
     */
    public YSConfigBean getYsConfig() {
        synchronized (SmartHomePrefs.class) {
            if (mPrefs != null) {
                String value = mPrefs.getString("ys_config", "");
                if (!value.isEmpty()) {
                    Gson gson = new Gson();
                    return gson.fromJson(value, YSConfigBean.class);
                }
                return null;
            }
            return null;
        }
    }
}
