/*
 * Turns a string into every possible sequence of its pinyin initials and gives a string's
 * uppercase first letter or "#". toPinyinInitials writes one space-separated token per character,
 * with comma-separated initials for characters that have several readings. splitToCounts turns
 * each token into a map of distinct initials, and combinePinyin takes the cross product of those
 * maps and joins the results with commas.
 */
package com.ixdavo.smarthome.ui.device.ir.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

    private static PinyinUtil instance = new PinyinUtil();

    /**
     * 获取字符串的拼音首字母组合，多音字的所有组合以逗号分隔
     */
    public static String toPinyinInitials(String input) {
        // Null or empty input gives "".
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        StringBuffer output = new StringBuffer();

        char[] chars = input.toCharArray();
        // Lowercase with no tone mark, so readings are plain letters such as "zhong".
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        for (int i = 0; i < chars.length; i++) {

            // Characters above 128 go to pinyin4j, and the rest are copied as they are. A non-Han
            // character above 128 gets null readings, so only its separating space is written.
            if (chars[i] > 128) {//非ASCⅡ码
                try {
                    String[] readings = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
                    if (readings != null) {
                        // 读音中含 guang 或 chang 时只保留该读音
                        for (int j = 0; j < readings.length; j++) {
                            if (readings[j].equals("guang")) {
                                Arrays.fill(readings, "guang");
                                break;
                            } else if (readings[j].equals("chang")) {
                                Arrays.fill(readings, "chang");
                                break;
                            }
                        }
                        for (int j = 0; j < readings.length; j++) {
                            // Only the first letter is kept, so "zhang" and "zi" both give "z".
                            output.append(readings[j].charAt(0));// 只取拼音首字母
                            if (j != readings.length - 1) {
                                output.append(",");// 多音字的各个首字母以逗号分隔
                            }
                        }
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {//ASCⅡ码可见字符区直接添加
                output.append(chars[i]);
            }

            output.append(" ");//每个输出的（汉字、ASCⅡ） 用空格分割
        }

        return combinePinyin(splitToCounts(output.toString()));
    }

    // 按空格拆分出每个字，再按逗号统计各首字母出现的次数
    private static List<Map<String, Integer>> splitToCounts(String pinyin) {
        List<Map<String, Integer>> dictionarys = new ArrayList<>();
        // An input space is copied and then followed by the separator, so "a b" becomes "a   b "
        // and splits into "a", "", "", "b". Each empty token maps to {"":1}, which adds nothing
        // when combined, giving "ab".
        for (String word : pinyin.split(" ")){
            Map<String, Integer> dictionary = new Hashtable<>();
            for (String letter : word.split(",")){
                Integer count = dictionary.get(letter);
                // combinePinyin reads only the keys, so this map works as the set of distinct
                // initials for one character.
                if (null == count) {
                    dictionary.put(letter, new Integer(1));
                } else {
                    // 已包含，直接自增
                    dictionary.remove(letter);
                    dictionary.put(letter, count + 1);
                }
            }

            dictionarys.add(dictionary);
        }
        return dictionarys;
    }

    /**
     * 获取字符串的首字母（大写）
     * @return 首字符为字母时返回该字母，否则返回 #
     */
    public static String firstLetter(String input) {
        // Null or empty input gives "#".
        if (TextUtils.isEmpty(input)){
            return "#";
        }
        String result = "#";
        try {
            // Only an ASCII letter A to Z counts; a leading Chinese character, digit or symbol
            // gives "#", because no pinyin conversion happens here.
            String first = input.substring(0, 1).toUpperCase(Locale.CHINESE);
            if (first.matches("[A-Z]")){
                result = first.toUpperCase(Locale.CHINESE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



    /**
     * Builds the cross product token by token. For example, maps {c} and {x, s} give {cx, cs},
     * then "cx,cs", in Hashtable iteration order, which is not fixed.
     */
    private static String combinePinyin(List<Map<String, Integer>> input) {
        Map<String, Integer> lastDic = null;
        for (int i=0; i<input.size(); i++){
            Map<String, Integer> dictionary = new Hashtable<>();
            if (null != lastDic) {
                for (String lastKey : lastDic.keySet()){
                    for (String key : input.get(i).keySet()){
                        // 将前一个字符串的所有可能情况与当前字进行组合
                        dictionary.put(lastKey + key, 1);
                    }
                }
                if (dictionary.size() > 0)// 如果存在有效的字符
                    lastDic.clear();//清理
            } else {
                for (String key : input.get(i).keySet()){
                    // 第一个集合
                    dictionary.put(key, 1);
                }
            }

            if (dictionary.size() > 0){
                lastDic = dictionary;
            }

        }

        // 以逗号拼接所有组合
        String combinePinyin = "";
        // With no tokens at all, lastDic stays null and the result is "".
        if (null != lastDic) {
            for (String letter : lastDic.keySet()) {
                combinePinyin += letter + ",";
            }
        }

        // Removes the trailing comma that the loop adds after the last combination.
        if (combinePinyin.length() > 0)
            return combinePinyin.substring(0, combinePinyin.length()-1);
        else
            return combinePinyin;
    }

}
