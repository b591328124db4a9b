/*
 * Static helpers for the infrared device screens: string and map parsing, hex and Base64 text from
 * file bytes, gzip and tar packing of one file, and filtering of IrData.IrKey lists by fid. Remote
 * ids come from the devices that SmartHomeRepository.getDevicesByModel(houseId, "-IRR-") returns,
 * each with an ExtraAttributeBean holding remoteId and isStudy. nextRemoteId and isRemoteIdInUse
 * both scan that set, so picking an id and checking it see the same devices. buildRemoteJson
 * writes learnData as map text that parseIntMap reads back. No method keeps state between calls.
 */
package com.ixdavo.smarthome.ui.device.ir.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.util.Logger;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.bean.ir.BrandLinkBean;
import com.ixdavo.lib.bean.ir.IrLinkBean;
import com.ixdavo.lib.bean.ir.KeyValueBean;
import com.ixdavo.lib.bean.ir.ParamBean;
import com.ixdavo.smarthome.database.SmartHomeRepository;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;
import com.ixdavo.smarthome.util.CommonUtils;
import com.hzy.tvmao.KookongSDK;
import com.kookong.app.data.IrData;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

public class IrUtils {
    /**
     * Four-character binary text for each value 0 through 15, indexed by that value, e.g. index 5
     * holds "0101" and index 12 holds "1100".
     */
    private static String[] binaryNibbles = {"0000", "0001", "0010", "0011", "0100", "0101", "0110", "0111", "1000", "1001", "1010", "1011", "1100", "1101", "1110", "1111"};

    /**
     * 获取字符串中第一个数值
     */
    public static String firstNumber(String data) {
        // Splitting on every non-digit makes result[0] the leading run of digits only: "12ab3"
        // gives "12" and "ab12" gives "" because the first piece is empty. Input made only of
        // non-digits splits into empty pieces that Java drops, leaving length 0, which the check
        // turns into "".
        String[] result = data.split("\\D");// "\\D"表示任何非数字
        return result.length > 0 ? result[0] : "";
    }

    /**
     * Orders entries by the numeric value of their keys rather than by text, so keys "10", "9",
     * "2" come out as 2, 9, 10; the LinkedHashMap keeps that insertion order for the caller.
     */
    public static LinkedHashMap<String, String> sortKeysNumerically(HashMap<String, String> hashMap) {
        //遍历得到所有的键并将它们转换成 integer 以同时保持数值顺序
        List<Integer> keys = new ArrayList<>();
        for (Map.Entry<String, String> entry : hashMap.entrySet()){
            // Every key must parse as an int; any other key throws NumberFormatException.
            keys.add(Integer.parseInt(entry.getKey()));
        }
        Collections.sort(keys);//根据比较规则排序
        LinkedHashMap<String, String> sortedMap = new LinkedHashMap<>();//生成已排序的hashMap
        for (int value : keys) {
            String key = String.valueOf(value);
            // The lookup rebuilds the key from the number, so keys must be written as
            // String.valueOf writes them: a key "07" parses to 7 and is looked up as "7".
            sortedMap.put(key, hashMap.get(key));
        }
        return sortedMap;
    }

    /**
     * Reads text such as "{1=10, 2=20}", the HashMap.toString form, into a map: braces are removed
     * wherever they appear and splitStr is applied as a regular expression, so "," gives the
     * pieces "1=10" and " 2=20".
     */
    public static HashMap<String, Integer> parseIntMap(String text, String splitStr) {
        HashMap<String, Integer> result = new HashMap<>();
        text = text.replace("{", "");
        text = text.replace("}", "");
        String[] items = text.split(splitStr);
        for (String item : items) {
            // Blank pieces are skipped, so "{}" or an empty string yields an empty map.
            if (item.trim().isEmpty()) continue;
            String[] pair = item.split("=");
            // Keys are trimmed but values are not, so each piece needs key=integer with no space
            // around the number; a piece without "=" makes pair[1] throw
            // ArrayIndexOutOfBoundsException.
            result.put(pair[0].trim(), Integer.parseInt(pair[1]));
        }
        return result;
    }

    /**
     * gzip 压缩文件
     */
    public static boolean gzipFile(String sFilepath, String tarFilepath) {
        //建立gzip压缩文件输出流
        FileOutputStream fileOutputStream = null;
        FileInputStream fis = null;
        GZIPOutputStream gzipOutputStream = null;
        // Streams the source file through a 1024-byte buffer into a gzip file at tarFilepath, then
        // deletes the source; any IOException while opening, reading or writing returns false.
        try {
            //打开原文件
            File file = new File(sFilepath);
            fileOutputStream = new FileOutputStream(tarFilepath);
            gzipOutputStream = new GZIPOutputStream(fileOutputStream);
            fis = new FileInputStream(file);
            byte[] buf = new byte[1024];//数据缓存区
            int num = -1;  //读入缓存字节数
            //将源文件写入到压缩文件中
            while ((num = fis.read(buf)) != -1) {
                gzipOutputStream.write(buf, 0, num);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("IrTool.class", "tarCompress: exception" + e.getMessage());
            // Returning here still runs the finally block, which closes the streams, but skips the
            // deletion below, so a failed compression keeps the source file.
            return false;
        } finally {
            try {
                if (fis != null)
                    fis.close();
                // Closing gzipOutputStream finishes the compressed data and writes the gzip
                // trailer into fileOutputStream, so it has to happen before fileOutputStream is
                // closed.
                if (gzipOutputStream != null)
                    gzipOutputStream.close();
                if (fileOutputStream != null)
                    fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //将原文件删除
        if (new File(sFilepath).exists()) {
            new File(sFilepath).delete();
        }
        return true;
    }

    /**
     * Packs one file into a tar archive at tarFilepath holding a single entry; the method returns
     * nothing, and an IOException is only printed.
     */
    public static void archiveFile(String sFilepath, String tarFilepath) {
        File sFile = new File(sFilepath);//源文件
        File tFile = new File(tarFilepath);//将要生成的.tar包

        try (FileInputStream fis = new FileInputStream(sFile);
             TarArchiveOutputStream tar = new TarArchiveOutputStream(new FileOutputStream(tFile))) {//填写压缩文件保存的路径及名字

            // The entry size comes from sFile.length() before any data is written, and the name is
            // re-encoded so that each GBK byte of the file name becomes one ISO-8859-1 char.
            TarArchiveEntry entry = new TarArchiveEntry(sFile);
            entry.setSize(sFile.length());
            //文件名按 gbk 字节写入
            entry.setName(new String(sFile.getName().getBytes("gbk"), StandardCharsets.ISO_8859_1));


            // putArchiveEntry writes the entry header; the file bytes must follow it, and
            // closeArchiveEntry must run after them and before try-with-resources closes tar.
            tar.putArchiveEntry(entry);

            BufferedInputStream bis = new BufferedInputStream(fis);

            int count;
            byte data[] = new byte[1024];
            while ((count = bis.read(data, 0, 1024)) != -1) {
                tar.write(data, 0, count);
            }
            bis.close();
            tar.closeArchiveEntry();
            Log.e("IrTool.class", "tarFile: 打包成功");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 字节数组转十六进制
     */
    public static String bytesToHex(byte[] bArray) {
        StringBuilder builder = new StringBuilder();
        for (byte data : bArray) {
            // Lowercase, two digits per byte; masking with 0xff stops sign extension, so (byte) -1
            // becomes "ff" and not "ffffffff".
            builder.append(String.format("%02x", data & 0xff));
        }
        return builder.toString();
    }

    /**
     * 深拷贝List
     */
    public static <T> List<T> deepCopyList(List<T> src) {
        // Copies the list by a Java serialization round trip through an in-memory byte array, so
        // the list and every element must be Serializable; otherwise the NotSerializableException,
        // an IOException, is printed and null is returned.
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            return (List<T>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 文件转化为字节数组
     */
    private static byte[] getBytesFromFile(String fileUrl) {
        FileInputStream fis = null;
        byte[] buffer = null;
        // A null path returns null; if opening or reading fails the error is only printed and the
        // result is null or the array as allocated so far.
        if (fileUrl == null) {
            return null;
        }

        try {
            fis = new FileInputStream(fileUrl);
            buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
        } catch (IOException ee) {
            ee.printStackTrace();
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return buffer;
    }

    public static String fileToBase64(String url) {
        // Base64 text of the whole file, with NO_WRAP so the result is one line without line
        // breaks; null when getBytesFromFile returns null.
        byte[] buffer = getBytesFromFile(url);
        if (buffer == null){
            return null;
        }
        //Base64编码
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }

    /**
     * 查找某个字符串在字符串数组中的下标
     */
    public static int indexOf(String[] strArray, String key) {
        // Returns the index of the first element equal to key, or strArray.length when none
        // matches, e.g. {"a","b"} with "c" gives 2; callers must compare against the length, and a
        // null element throws NullPointerException.
        int i = 0;
        for (; i < strArray.length; i++) {
            if (strArray[i].equals(key)) {
                break;
            }
        }
        return i;
    }

    /**
     * fastjson合并
     */
    public static JSONArray mergeArrayValues(JSONObject object) {
        // Concatenates every value of object, each expected to be a collection, into one array in
        // the object's entry iteration order, e.g. {"a":[1,2],"b":[3]} can give [1,2,3].
        Set<Map.Entry<String, Object>> entries = object.entrySet();
        Iterator<Map.Entry<String, Object>> it = entries.iterator();
        JSONArray datas = new JSONArray();
        try {
            while (it.hasNext()) {
                Map.Entry entry = it.next();
                Object array = entry.getValue();
                // A value that is not a Collection throws ClassCastException, caught below, which
                // stops merging and returns only the values merged before it.
                datas.addAll((Collection) array);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.logError("array size " + datas.size() + " array " + datas.toJSONString());
        return datas;
    }

    public static List<BrandLinkBean> parseBrandLinks(HashMap<String, String> brandLinkMaps) {
        List<BrandLinkBean> devices = new ArrayList<>();
        // The "result" value holds pairs joined by "||", each as first=second, e.g. "a=1||b=2"
        // gives beans (a,1) and (b,2); a missing "result" key throws NullPointerException and a
        // pair without "=" throws on item[1].
        String[] deviceArray = brandLinkMaps.get("result").split("\\|\\|");
        if (deviceArray.length > 0) {
            for (String link : deviceArray) {
                String[] item = link.split("=");
                devices.add(new BrandLinkBean(item[0], item[1]));
            }
        }
        return devices;
    }

    /**
     * 查找是否被其他遥控占用
     */
    public static boolean isRemoteIdInUse(DeviceItemBean itemBean, int remoteId) {
        long houseId = itemBean.getHouseId();
        String deviceUid = itemBean.getDeviceUid();
        // A remoteId of 0 is never reported as taken; otherwise the house's "-IRR-" devices are
        // scanned, and the first other device whose extra attribute has the same remoteId returns
        // true.
        if (remoteId != 0) {
            List<DeviceItemBean> irDevices = SmartHomeRepository.getDevicesByModel(houseId, "-IRR-");
            for (int i = 0; i < irDevices.size(); i++) {
                DeviceItemBean irDevice = irDevices.get(i);
                ExtraAttributeBean extraAttribute = irDevice.getExtraAttribute();
                // The device itself is skipped by uid, so a device never clashes with its own
                // remoteId.
                if (!irDevice.getDeviceUid().equals(deviceUid)) {
                    if (extraAttribute != null && !extraAttribute.equals("")) {
                        if (remoteId == extraAttribute.getRemoteId()) {
                            return true;
                        }
                    }
                }
            }
        } else {
            return false;
        }
        return false;
    }

    public static String readHexFile(String filePath) {
        FileInputStream fin = null;
        //打开文件
        String content = "";
        try {
            // Returns the file's bytes as lowercase hex from bytesToHex, e.g. bytes 0x0A 0xFF give
            // "0aff"; on an IOException the error is printed and "" is returned.
            fin = new FileInputStream(filePath);
            //available 文件中可读取的字节数
            int len = fin.available();
            Logger.info("IrTool.class", "hexFileToString: " + len);
            byte[] buffer = new byte[len];
            //将文件中的数据读取到byte数组中
            fin.read(buffer);
            fin.close();
            content = bytesToHex(buffer);
            Logger.info("IrTool.class", "hexFileToString: content=" + content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fin != null)
                    fin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    public static String buildRemoteJson(String isStudy, int remoteId,
                                         String open, String close,
                                         String acState, HashMap<String, Integer> learnData) {
        // Flat JSON with six fields; remoteId is stored as a number, the rest as strings.
        JSONObject object = new JSONObject();
        object.put("isStudy", isStudy);
        object.put("remoteId", remoteId);
        object.put("open", open);
        object.put("close", close);
        object.put("acState", acState);
        // learnData is stored as HashMap.toString text, e.g. "{1=10, 2=20}", the form
        // parseIntMap(text, ",") reads back; learnData must not be null.
        object.put("learnData", learnData.toString());
        return object.toString();
    }

    /**
     * 初始化 KookongSDK
     */
    public static boolean initKookong(Context context, boolean isDebug, String equipmentSn) {
        boolean isInit = false;
        // isDebug picks which app key string is passed to KookongSDK.init; the method logs and
        // returns that call's result.
        if (isDebug) {
            KookongSDK.setDebugMode(true);  ///设置debug模式，当需要查看日志的时候设为true
            KookongSDK.setUseHttps(false);
            isInit = KookongSDK.init(context, "YOUR_KOOKONG_DEBUG_APP_KEY", equipmentSn);
            Logger.error("IrTool.class", "debug: kookong init success?" + isInit);
        } else {
            KookongSDK.setDebugMode(true);  ///设置debug模式，当需要查看日志的时候设为true
            KookongSDK.setUseHttps(false);
            isInit = KookongSDK.init(context, "YOUR_KOOKONG_RELEASE_APP_KEY", equipmentSn);
            Logger.error("IrTool.class", "release: kookong init success?" + isInit);
        }
        return isInit;
    }

    public static DeviceItemBean cloneDeviceBean(IrBaseViewModel model, DeviceItemBean baseDevice, String deviceName, String devType, int id) {
        // Builds a child device starting from baseDevice.clone(): name, type, image type, channel
        // id and a fresh uid are set, and the parent uid and parent number point at baseDevice.
        DeviceItemBean device = baseDevice.clone();
        device.setDeviceName(deviceName);
        // Description is the name up to the first "_", e.g. "Fan_2" gives "Fan"; a name without
        // "_" is used whole.
        String description = deviceName.split("_")[0];
        device.setDescription(description);
        device.setDeviceTypeDesc(description);
        device.setDeviceType(devType);
        device.setImgType(devType);
        device.setDeviceUid(CommonUtils.generateUuid());
        device.setDevicePuid(baseDevice.getDeviceUid());
        device.setParentDeviceNum(baseDevice.getDeviceNum());
        device.setIsShow(1);
        device.setDeviceChannel(id);
        device.setDeviceCode(baseDevice.getDeviceCode());
        return device;
    }

    public static void saveLinkedDevices(List<IrLinkBean> linkList, DeviceItemBean currentDevice) {
        List<DeviceItemBean> linkDevices = new ArrayList<>();
        //红外被关联的设备
        if (linkList.size() > 0) {
            for (IrLinkBean linkItemBean : linkList) {
                // Each link reuses a stored device found by house and link id, or else gets a new
                // device with a new uid, named after the type's image name, "_" and the link id.
                DeviceItemBean device = SmartHomeRepository.findDeviceByType(currentDevice.getHouseId(), linkItemBean.getId(), "");
                if (device == null) {
                    device = new DeviceItemBean();
                    device.setDeviceCode(linkItemBean.getCode());
                    device.setDeviceChannel(linkItemBean.getDevCh());
                    device.setDeviceNum(linkItemBean.getId());
                    device.setIsShow(1);
                    device.setDeviceName(IrConstant.IrType.getIrTypeDevType(linkItemBean.getIrDevType()).getImgName() + "_" + linkItemBean.getId());//设备名称
                    device.setImgType(IrConstant.IrType.getDevTypeByIrType(linkItemBean.getIrDevType()));
                    device.setDeviceType(IrConstant.IrType.getDevTypeByIrType(linkItemBean.getIrDevType()));
                    device.setDeviceUid(CommonUtils.generateUuid());
                }
                // Location, model and parent fields are copied from currentDevice for reused and
                // new devices alike, so every linked device gets currentDevice as its parent.
                device.setHouseId(currentDevice.getHouseId());
                device.setFloorId(currentDevice.getFloorId());
                device.setFloorName(currentDevice.getFloorName());
                device.setZoneId(currentDevice.getZoneId());
                device.setZoneName(currentDevice.getZoneName());
                device.setDevModleId(currentDevice.getDevModleId());
                device.setDevicePuid(currentDevice.getDeviceUid());
                device.setParentDeviceNum(currentDevice.getDeviceNum());
                linkDevices.add(device);
            }
            if (linkDevices.size() > 0) {
                // All devices are saved in one call; an empty linkList saves nothing.
                SmartHomeRepository.saveDevices(linkDevices);
            }
        }
    }

    public static boolean hasSpecialKey(ArrayList<IrData.IrKey> keys) {
        for (IrData.IrKey key : keys) {
            // True as soon as any key has fid 56 or 61; an empty list gives false.
            if (key.fid == 56 || key.fid == 61) {
                return true;
            }
        }
        return false;
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.size() <= 0;
    }

    public static boolean isVariantType(String type) {
        // Matches only the exact strings "3" and "6"; a null type throws NullPointerException.
        return type.equals("3") || type.equals("6");
    }

    public static boolean containsText(String value, String text) {
        // A null or empty value gives false without checking text.
        if (!TextUtils.isEmpty(value)) {
            return value.contains(text);
        }
        return false;
    }

    public static String getErrorMessage(int oldErr, String postErr) {
        IrErrorType error = IrErrorType.NoProblem;
        // Codes -3, -2 and -1 map to fixed error types, 0 defers to postErr through
        // IrErrorType.getErrorMsg, and any other code returns the NoProblem message.
        switch (oldErr) {
            case -3:
                error = IrErrorType.OutLimit;
                break;
            case -2:
                error = IrErrorType.OutLimitNum;
                break;
            case -1:
                error = IrErrorType.OutNologin;
                break;
            case 0:
                error = IrErrorType.getErrorMsg(postErr);
                break;
            default:
                break;
        }
        return error.getMsg();
    }

    public static List<KeyValueBean> toKeyValueList(Map<String, String> map) {
        List<KeyValueBean> data = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            data.add(new KeyValueBean(entry.getKey(), entry.getValue()));
        }
        return data;
    }

    public static int countOccurrences(String string, String inputString) {
        int i = 0;
        for (int j = 0; j < string.length(); j++) {
            // Compares one character at a time, so only a single-character inputString can match:
            // "a|b|c" with "|" gives 2, and any longer inputString gives 0.
            if (string.substring(j, j + 1).equals(inputString)) i++;
        }
        return i;
    }

    //region 关联删除数据
    public static ArrayList<IrData.IrKey> excludeKeysWithFid186(ArrayList<IrData.IrKey> source) {
        // clone() is shallow: the caller's list is left unchanged, but the returned list shares
        // the same IrKey objects.
        ArrayList<IrData.IrKey> keys = (ArrayList<IrData.IrKey>) source.clone();
        // Only the map's keys are used, as a set of fids to drop; the 0 values are never read.
        Map<Integer, Integer> removeKeyMap = new HashMap<>();
        removeKeyMap.put(1, 0);
        removeKeyMap.put(186, 0);
        removeKeyMap.put(45, 0);
        removeKeyMap.put(106, 0);
        removeKeyMap.put(146, 0);
        removeKeyMap.put(161, 0);
        removeKeyMap.put(166, 0);
        removeKeyMap.put(151, 0);
        removeKeyMap.put(141, 0);
        removeKeyMap.put(201, 0);
        removeKeyMap.put(206, 0);

        removeKeyMap.put(47, 0);
        removeKeyMap.put(46, 0);

        removeKeyMap.put(48, 0);
        removeKeyMap.put(49, 0);

        removeKeyMap.put(56, 0);
        removeKeyMap.put(61, 0);
        removeKeyMap.put(66, 0);
        removeKeyMap.put(71, 0);
        removeKeyMap.put(76, 0);
        removeKeyMap.put(81, 0);
        removeKeyMap.put(86, 0);
        removeKeyMap.put(91, 0);
        removeKeyMap.put(96, 0);
        removeKeyMap.put(101, 0);
        removeKeyMap.put(116, 0);
        removeKeyMap.put(42, 0);
        ArrayList<IrData.IrKey> toRemove = new ArrayList<>();
        // Matches are gathered first and removed afterwards, since removing from keys inside this
        // for-each would throw ConcurrentModificationException.
        for (IrData.IrKey key : keys) {
            if (removeKeyMap.containsKey(key.fid)) {
                toRemove.add(key);
            }
        }
        keys.removeAll(toRemove);
        return keys;
    }

    public static ArrayList<IrData.IrKey> excludeKeysWithFid126(ArrayList<IrData.IrKey> source) {
        // Same steps as excludeKeysWithFid186 with a different fid set: 126, 51, 50, 43 and 44 in
        // place of 186, 146, 161, 166, 151, 141, 201 and 206.
        ArrayList<IrData.IrKey> keys = (ArrayList<IrData.IrKey>) source.clone();
        Map<Integer, Integer> removeKeyMap = new HashMap<>();
        removeKeyMap.put(1, 0);
        removeKeyMap.put(126, 0);
        removeKeyMap.put(106, 0);

        removeKeyMap.put(51, 0);
        removeKeyMap.put(50, 0);
        removeKeyMap.put(43, 0);
        removeKeyMap.put(44, 0);

        removeKeyMap.put(47, 0);
        removeKeyMap.put(46, 0);

        removeKeyMap.put(48, 0);
        removeKeyMap.put(49, 0);
        removeKeyMap.put(45, 0);
        removeKeyMap.put(56, 0);
        removeKeyMap.put(61, 0);
        removeKeyMap.put(66, 0);
        removeKeyMap.put(71, 0);
        removeKeyMap.put(76, 0);
        removeKeyMap.put(81, 0);
        removeKeyMap.put(86, 0);
        removeKeyMap.put(91, 0);
        removeKeyMap.put(96, 0);
        removeKeyMap.put(101, 0);
        removeKeyMap.put(116, 0);
        removeKeyMap.put(42, 0);
        ArrayList<IrData.IrKey> toRemove = new ArrayList<>();
        for (IrData.IrKey key : keys) {
            if (removeKeyMap.containsKey(key.fid)) {
                toRemove.add(key);
            }
        }
        keys.removeAll(toRemove);
        return keys;
    }

    public static ArrayList<IrData.IrKey> excludeKeysWithFid136(ArrayList<IrData.IrKey> source) {
        // Same steps again; the set equals the excludeKeysWithFid126 set with 136 in place of 126
        // and 111 added.
        ArrayList<IrData.IrKey> keys = (ArrayList<IrData.IrKey>) source.clone();
        Map<Integer, Integer> removeKeyMap = new HashMap<>();
        removeKeyMap.put(56, 0);
        removeKeyMap.put(61, 0);
        removeKeyMap.put(66, 0);
        removeKeyMap.put(71, 0);
        removeKeyMap.put(76, 0);
        removeKeyMap.put(81, 0);
        removeKeyMap.put(86, 0);
        removeKeyMap.put(91, 0);
        removeKeyMap.put(96, 0);
        removeKeyMap.put(101, 0);
        removeKeyMap.put(116, 0);
        removeKeyMap.put(42, 0);

        removeKeyMap.put(1, 0);
        removeKeyMap.put(136, 0);
        removeKeyMap.put(111, 0);
        removeKeyMap.put(51, 0);
        removeKeyMap.put(50, 0);
        removeKeyMap.put(43, 0);
        removeKeyMap.put(44, 0);
        removeKeyMap.put(106, 0);

        removeKeyMap.put(47, 0);
        removeKeyMap.put(46, 0);

        removeKeyMap.put(48, 0);
        removeKeyMap.put(49, 0);
        removeKeyMap.put(45, 0);

        ArrayList<IrData.IrKey> toRemove = new ArrayList<>();
        for (IrData.IrKey key : keys) {
            if (removeKeyMap.containsKey(key.fid)) {
                toRemove.add(key);
            }
        }
        keys.removeAll(toRemove);
        return keys;
    }
    //endregion

    public static int nextRemoteId(long houseId) {
        // Picks the remoteId for a newly learned remote in the house: only "-IRR-" devices whose
        // extra attribute has isStudy "1" count, and with none of them the result is 0.
        List<DeviceItemBean> irDevices = SmartHomeRepository.getDevicesByModel(houseId, "-IRR-");
        int nextId = 0;
        List<DeviceItemBean> irDevicesNew = new ArrayList<>();
        for (int i = 0; i < irDevices.size(); i++) {
            ExtraAttributeBean attr = irDevices.get(i).getExtraAttribute();
            if (attr != null && !attr.equals("")) {
                // getIsStudy() must not be null here, since equals is called on it.
                if (attr.getIsStudy().equals("1")) {
                    irDevicesNew.add(irDevices.get(i));
                }
            }
        }
        int length = irDevicesNew.size();
        if (length > 0) {
            int maxId = -1;
            int[] ids = new int[length];
            for (int j = 0; j < irDevicesNew.size(); j++) {
                ids[j] = irDevicesNew.get(j).getExtraAttribute().getRemoteId();
                maxId = Math.max(maxId, irDevicesNew.get(j).getExtraAttribute().getRemoteId());
            }
            // Normally one past the largest id in use, e.g. ids 3, 4, 7 give 8.
            nextId = maxId + 1;
            // Past 255 the sorted ids are searched for the first hole between neighbours, e.g. ids
            // 0, 1, 3 up to 255 give 256 and then 2; ids below the smallest one are not
            // considered, and with no hole the result stays above 255.
            if (nextId > 255) {
                Arrays.sort(ids);
                for (int i = 0; i < length - 1; i++) {
                    if (ids[i + 1] - ids[i] != 1) {
                        nextId = ids[i] + 1;
                        break;
                    }
                }
            }
        }
        return nextId;
    }

    public static int countUnlearnedRemoteIds(List<DeviceItemBean> linkRemotes) {
        // Counts distinct remoteIds among remotes whose isStudy is "0", e.g. unlearned ids 3, 3, 5
        // give 2; every element needs a non-null extra attribute.
        Map<Integer, Integer> remoteIdCount = new HashMap<>();
        for (int i = 0; i < linkRemotes.size(); i++) {
            int remoteId = linkRemotes.get(i).getExtraAttribute().getRemoteId();
            //未学习
            if ("0".equals(linkRemotes.get(i).getExtraAttribute().getIsStudy())) {
                if (!remoteIdCount.containsKey(remoteId)) {
                    remoteIdCount.put(remoteId, 1);
                } else {
                    remoteIdCount.put(remoteId, remoteIdCount.get(remoteId) + 1);
                }
            }
        }
        // Only the number of keys is returned; the per-id counts are not read.
        return remoteIdCount.size();
    }

    public static ParamBean parseParam(String data, int previousCount) {
        ParamBean item = new ParamBean();
        // Without "&" the whole data is the param and count resets to 0.
        if (!data.contains("&")) {
            item.setParam(data);
            item.setCount(0);
        } else {
            // previousCount is zero-based: even values pick the open code, odd values the close
            // code, e.g. previousCount=0 gives count 1 and open, previousCount=1 gives count 2 and
            // close.
            item.setCount(previousCount+1);
            // Text before the first "&" is the open code and the text after it the close code;
            // data needs a second part, so "x&" throws on buttonArray[1], and anything after a
            // second "&" is ignored.
            String[] buttonArray = data.split("&");
            String open = buttonArray[0];
            String close = buttonArray[1];
            if (IrUtils.countOccurrences(open, "|") != 0) {
                // Every "|" is removed from both codes, e.g. "12|34" becomes "1234".
                open = open.replace("|", "");
            }
            if (IrUtils.countOccurrences(close, "|") != 0) {
                close = close.replace("|", "");
            }
            if ((previousCount+1) % 2 == 1) {
                item.setParam(open);
            } else {
                item.setParam(close);
            }
        }
        return item;
    }

    public static int nibbleCodeType(int bitCount) {
        // Maps 2 to 2, 1 and 0 to 1, and every other count, negative ones included, to 0.
        switch (bitCount) {
            case 2: return 2;
            case 1: //回落
            case 0: return 1;
            default:return 0;
        }
    }

}
