/*
 * Interprets recognised voice text by plain substring matching against localized keyword strings,
 * which are read from app resources when an instance is created. The has...Keyword checks classify
 * the intent. The parse methods turn mode, speed, wind, loop or temperature phrases into small
 * integer codes, with -1 when nothing matches. matchDevice, matchScene and matchSceneNum load the
 * house's devices or scenes from the repository on each call and return the first entry whose name
 * occurs in the text. The application instance must exist before construction, and check order
 * decides the winner when several keywords or names appear.
 */
package com.ixdavo.smarthome.ui.home.voice;

import com.ixdavo.lib.base.BaseApplication;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.smarthome.app.App;
import com.ixdavo.smarthome.api.SmartHomeRepository;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VoiceCommandParser {

    /**
     * Order matters: matchSceneNum maps the first eight entries to scene numbers 1 to 8, and the
     * ninth, general entry triggers a lookup by scene name instead.
     */
    private final String[] sceneKeywords = new String[]{
            App.getInstance().getString(R.string.voice_key_scene_leave),
            App.getInstance().getString(R.string.voice_key_scene_come_back),
            App.getInstance().getString(R.string.voice_key_scene_eat),
            App.getInstance().getString(R.string.voice_key_scene_reception),
            App.getInstance().getString(R.string.voice_key_scene_get_up),
            App.getInstance().getString(R.string.voice_key_scene_sleep),
            App.getInstance().getString(R.string.voice_key_scene_old_man),
            App.getInstance().getString(R.string.voice_key_scene_child),
            App.getInstance().getString(R.string.voice_key_scene),
    };
    private final String[] armedKeywords = new String[]{
            App.getInstance().getString(R.string.voice_key_armed),
    };
    private final String[] disarmKeywords = new String[]{
            App.getInstance().getString(R.string.voice_key_disarm),
    };
    private final String[] openKeywords = new String[]{
            App.getInstance().getString(R.string.voice_key_open),
    };
    /**
     * Either close variant is enough for hasCloseKeyword to return true.
     */
    private final String[] closeKeywords = new String[]{
            App.getInstance().getString(R.string.voice_key_close1),
            App.getInstance().getString(R.string.voice_key_close2),
    };
    private final String[] playKeywords = new String[]{
            App.getInstance().getString(R.string.voice_key_play),
    };
    private final String[] pauseKeywords = new String[]{
            App.getInstance().getString(R.string.voice_key_pause1),
            App.getInstance().getString(R.string.voice_key_pause2),
    };
    private final String[] playPreKeywords = new String[]{
            App.getInstance().getString(R.string.voice_key_play_pre1),
            App.getInstance().getString(R.string.voice_key_play_pre2),
            App.getInstance().getString(R.string.voice_key_play_pre3),
            App.getInstance().getString(R.string.voice_key_play_pre4),
    };
    private final String[] playProKeywords = new String[]{
            App.getInstance().getString(R.string.voice_key_play_pro1),
            App.getInstance().getString(R.string.voice_key_play_pro2),
            App.getInstance().getString(R.string.voice_key_play_pro3),
            App.getInstance().getString(R.string.voice_key_play_pro4),
    };
    private final String[] modelKeywords = new String[]{
            App.getInstance().getString(R.string.voice_key_model),
    };
    private final String[] speedKeywords = new String[]{
            App.getInstance().getString(R.string.voice_key_speed),
    };
    private final String[] windKeywords = new String[]{
            App.getInstance().getString(R.string.voice_key_wind),
    };
    private final String[] loopKeywords = new String[]{
            App.getInstance().getString(R.string.voice_key_loop),
    };
    private final String[] tempKeywords = new String[]{
            App.getInstance().getString(R.string.voice_key_temp),
    };

    /**
     * Replaces each digit with its localized digit word from resources and keeps all other
     * characters, so a device name containing digits can still match speech recognised as words.
     * For example, "Lamp 12" becomes "Lamp " followed by the words for one and two.
     */
    private String spellOutDigits(String in) {
        // 匹配字符串中是否含有数字
        Pattern digitPattern = Pattern.compile(".*\\d+.*");
        Matcher matcher = digitPattern.matcher(in);
        String res = in;
        // 如果字符串中含有数字
        if (matcher.matches()) {
            char[] chars = in.toCharArray();
            StringBuffer sb = new StringBuffer();
            String digit[] = {
                    App.getInstance().getString(R.string.zero),
                    App.getInstance().getString(R.string.one),
                    App.getInstance().getString(R.string.two),
                    App.getInstance().getString(R.string.three),
                    App.getInstance().getString(R.string.four),
                    App.getInstance().getString(R.string.five),
                    App.getInstance().getString(R.string.six),
                    App.getInstance().getString(R.string.seven),
                    App.getInstance().getString(R.string.eight),
                    App.getInstance().getString(R.string.nine)};
            for (char aChar : chars) {
                // Letters, spaces and signs make parseInt throw NumberFormatException, so the
                // catch branch is the normal path for non-digits: it prints a trace and appends
                // the character as is.
                try {
                    sb.append(digit[Integer.parseInt(String.valueOf(aChar))]);
                } catch (Exception e) {
                    e.printStackTrace();
                    sb.append(aChar);
                }
            }
            res = sb.toString();
        }
        return res;
    }

    /**
     * Returns 0 or 1 for the two loop keywords, checked in that order, or -1 if neither occurs.
     */
    public int parseAirLoopMode(String vt_info) {
        if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_loop1))) {
            return 0;
        } else if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_loop2))) {
            return 1;
        }
        return -1;
    }

    /**
     * Codes 0 to 8 follow the order of the checks, and the first keyword found wins whatever its
     * position in the text. For example, text containing both the heat and the sleep keyword
     * returns 1.
     */
    public int parseAirMode(String vt_info) {
        if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_auto))) {
            return 0;
        } else if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_heat))) {
            return 1;
        } else if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_clod))) {
            return 2;
        } else if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_supply))) {
            return 3;
        } else if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_remove_moisture))) {
            return 4;
        } else if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_sleep))) {
            return 5;
        } else if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_home))) {
            return 6;
        } else if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_energy_save))) {
            return 7;
        } else if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_strong))) {
            return 8;
        }
        return -1;
    }

    /**
     * Returns speed codes 0 to 3 by the first matching keyword in check order, else -1.
     */
    public int parseAirSpeed(String vt_info) {
        if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_speed1))) {
            return 0;
        } else if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_speed2))) {
            return 1;
        } else if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_speed3))) {
            return 2;
        } else if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_speed4))) {
            return 3;
        }
        return -1;
    }

    /**
     * Only the first run of ASCII digits is read, then clamped to 16 to 30. For example, "35"
     * gives 30, "12" gives 16 and "24" stays 24, while "2 rooms at 26" reads 2 and returns 16.
     * Spelled-out numbers give -1, and a digit run too large for an int makes Integer.valueOf
     * throw NumberFormatException.
     */
    public int parseTemperature(String vt_info) {
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(vt_info);
        if (m.find()) {
            return Math.min(30, Math.max(16, Integer.valueOf(m.group(0))));
        } else {
            return -1;
        }
    }

    /**
     * Returns wind codes 0 to 3 by the first matching keyword in check order, else -1.
     */
    public int parseAirWind(String vt_info) {
        if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_wind1))) {
            return 0;
        } else if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_wind2))) {
            return 1;
        } else if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_wind3))) {
            return 2;
        } else if (vt_info.contains(BaseApplication.getInstance().getString(R.string.voice_key_air_wind4))) {
            return 3;
        }
        return -1;
    }

    /**
     * Devices are fetched fresh on every call and tried in list order. A device matches if the
     * text contains its raw name or its name with digits spelled out. The method returns null when
     * the list is null or nothing matches.
     */
    public DeviceItemBean matchDevice(long ha_id, String vt_info) {
        List<DeviceItemBean> devList = SmartHomeRepository.newInstance().listDevicesInHouse(ha_id);
        if (devList != null) {
            for (DeviceItemBean bean : devList) {
                // 获取设备名称，并检查输入字符串中是否包含设备名称，或者设备名称中的数字是否有对应的字母表示
                String deviceName = bean.getDeviceName();
                // 如果输入字符串中包含设备名称，或者包含设备名称中数字的字母表示，返回对应的设备名称
                if (vt_info.contains(deviceName)) {
                    return bean;
                } else if (vt_info.contains(spellOutDigits(deviceName))) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Works like matchDevice for scenes but compares raw names only, returning the first scene in
     * list order whose name occurs in the text, or null.
     */
    public SceneItemBean matchScene(long ha_id, String vt_info) {
        List<SceneItemBean> sceneList = SmartHomeRepository.newInstance().listScenesByHouse(ha_id);
        if (sceneList != null) {
            for (SceneItemBean bean : sceneList) {
                // 获取场景名称，并检查输入字符串中是否包含场景名称
                String sceneName = bean.getSceneName();
                // 如果输入字符串中包含场景名称，返回对应的场景名称
                if (vt_info.contains(sceneName)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Each has...Keyword method returns true as soon as any word from its array occurs anywhere in
     * the text, so one utterance can satisfy several of these checks at once.
     */
    public boolean hasLoopKeyword(String vt_info) {
        // 遍历 loopKeywords 数组，检查输入字符串中是否包含其中的任何一个关键词
        for (String model : loopKeywords) {
            // 如果输入字符串中包含某个关键词，返回true
            if (vt_info.contains(model)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasModelKeyword(String vt_info) {
        // 遍历 modelKeywords 数组，检查输入字符串中是否包含其中的任何一个关键词
        for (String model : modelKeywords) {
            // 如果输入字符串中包含某个关键词，返回true
            if (vt_info.contains(model)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSpeedKeyword(String vt_info) {
        // 遍历 speedKeywords 数组，检查输入字符串中是否包含其中的任何一个关键词
        for (String model : speedKeywords) {
            // 如果输入字符串中包含某个关键词，返回true
            if (vt_info.contains(model)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasTempKeyword(String vt_info) {
        // 遍历 tempKeywords 数组，检查输入字符串中是否包含其中的任何一个关键词
        for (String model : tempKeywords) {
            // 如果输入字符串中包含某个关键词，返回true
            if (vt_info.contains(model)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasWindKeyword(String vt_info) {
        // 遍历 windKeywords 数组，检查输入字符串中是否包含其中的任何一个关键词
        for (String model : windKeywords) {
            // 如果输入字符串中包含某个关键词，返回true
            if (vt_info.contains(model)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasArmedKeyword(String vt_info) {
        // 遍历 armedKeywords 数组，检查输入字符串中是否包含其中的任何一个关键词
        for (String model : armedKeywords) {
            // 如果输入字符串中包含某个关键词，返回true
            if (vt_info.contains(model)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks two close variants, which may overlap with the open, pause or disarm words depending
     * on the localized strings.
     */
    public boolean hasCloseKeyword(String vt_info) {
        for (String model : closeKeywords) {
            if (vt_info.contains(model)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasDisarmKeyword(String vt_info) {
        for (String model : disarmKeywords) {
            if (vt_info.contains(model)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasOpenKeyword(String vt_info) {
        for (String model : openKeywords) {
            if (vt_info.contains(model)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPauseKeyword(String vt_info) {
        for (String model : pauseKeywords) {
            if (vt_info.contains(model)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPlayKeyword(String vt_info) {
        for (String model : playKeywords) {
            if (vt_info.contains(model)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Four previous-track variants are accepted; hasPlayProKeyword below does the same for four
     * next-track variants.
     */
    public boolean hasPlayPreKeyword(String vt_info) {
        for (String model : playPreKeywords) {
            if (vt_info.contains(model)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPlayProKeyword(String vt_info) {
        for (String model : playProKeywords) {
            if (vt_info.contains(model)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans sceneKeywords in order and returns index plus one for a specific scene word. For
     * example, text containing the third keyword (index 2) returns 3. The house id is used only by
     * the general-keyword fallback. The method returns -1 when no keyword occurs, or when only the
     * general one does and no scene name matches.
     */
    public long matchSceneNum(long ha_id, String vt_info) {
        int i = 0;
        for (; i < sceneKeywords.length; i++) {
            if (vt_info.contains(sceneKeywords[i])) {
                // 8 is the number of specific scene keywords listed before the general one, so
                // reordering or extending that array needs this bound changed too.
                if (i < 8) {
                    return i + 1;
                } else {
                    // The general keyword alone cannot name a scene, so the scene whose stored
                    // name appears in the text supplies the number.
                    SceneItemBean matchScene = matchScene(ha_id, vt_info);
                    if (matchScene != null) {
                        return matchScene.getSceneNum();
                    }
                }
            }
        }
        return -1;
    }

}
