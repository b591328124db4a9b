/*
 * Supplies the language tag as language_country. An explicitly set tag is used as is; otherwise
 * the tag is built on every call from the system locale of the SDK's Context, falling back to the
 * JVM default locale when that is null.
 */
package com.hzy.tvmao.offline;

import android.text.TextUtils;

import com.hzy.tvmao.KookongSDK;

import java.util.Locale;

public class LocaleHelper {
    /**
     * 当前设置的语言, 格式为 语言_国家
     */
    private static String languageTag;

    /**
     * A null stored tag means no override, so the system locale is read again on each call.
     */
    public static String getLanguageTag() {
        return languageTag == null ? toLanguageTag(getLocale()) : languageTag;
    }

    /**
     * 明确指定语言, null取当前系统语言
     */
    public static void setLanguageTag(String languageTag) {
        LocaleHelper.languageTag = languageTag;
    }

    private static Locale getLocale() {
        Locale sysLocale = KookongSDK.getContext().getResources().getConfiguration().locale;
        return sysLocale == null ? Locale.getDefault() : sysLocale;
    }


    /**
     * The country is appended only when a language exists: zh/CN gives "zh_CN", en with no country
     * gives "en", and an empty language gives an empty string.
     */
    private static String toLanguageTag(Locale loc) {
        String lang = loc.getLanguage();
        String country = loc.getCountry();
        StringBuilder s = new StringBuilder();
        if (!TextUtils.isEmpty(lang)) {
            s.append(lang);
            if (!TextUtils.isEmpty(country)) {
                s.append("_").append(country);
            }
        }
        return s.toString();
    }
}
