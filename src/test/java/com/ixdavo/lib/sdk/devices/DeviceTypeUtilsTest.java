/*
 * Checks device type codes in both directions between hex text and int. It also checks how the
 * stored third-party type table decides whether a device counts as security and can be matched.
 * Without a table, built-in answers apply. With one, an exact type-and-model key wins and the
 * type-only key is the fallback.
 */
package com.ixdavo.lib.sdk.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixdavo.lib.base.BaseApplication;
import com.ixdavo.lib.bean.DeviceTypeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import app.data.SmartHomePrefs;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DeviceTypeUtilsTest {

    @Test
    public void hexTypeCodesRoundTrip() {
        // Parsing ignores letter case, and empty text yields -1.
        assertEquals(0x0102, DeviceTypeUtils.parseHexCode("0102"));
        assertEquals(0x0D01, DeviceTypeUtils.parseHexCode("0d01"));
        assertEquals(-1, DeviceTypeUtils.parseHexCode(""));
        // Formatting gives upper-case digits padded to four, the same form the table keys use.
        assertEquals("0D01", DeviceTypeUtils.toFourDigitHex(0x0D01));
    }

    @Test
    public void typeTableDecidesSecurityAndMatchElsePrefix() {
        SmartHomePrefs.setContext(RuntimeEnvironment.getApplication());
        SmartHomePrefs prefs = SmartHomePrefs.getInstance();
        // With no table, "0d01" still counts as security while "0102" is neither security nor
        // matchable.
        prefs.setThirdTypeList(null);
        assertTrue(DeviceTypeUtils.isSecurityDevice("0d01", null));
        assertFalse(DeviceTypeUtils.isSecurityDevice("0102", "ABC"));
        assertFalse(DeviceTypeUtils.canMatch("0102", "ABC"));

        Map<String, DeviceTypeBean> table = new HashMap<>();
        // Each key is the four-digit upper-case type, a dash, then the model, which is empty for
        // the type-only entry. Lower-case "0d01" still finds "0D01-".
        table.put("0D01-", type(0, 0));
        table.put("0102-ABC", type(1, 0));
        table.put("0102-", type(0, 1));
        prefs.setThirdTypeList(table);
        // The table overrides the built-in answer, so "0D01-" now says not security. "0102" with
        // "ABC" hits its exact key. "XYZ" has no key and falls back to "0102-", which is not
        // security but matchable. "0103" has no key at all and cannot match.
        assertFalse(DeviceTypeUtils.isSecurityDevice("0d01", null));
        assertTrue(DeviceTypeUtils.isSecurityDevice("0102", "ABC"));
        assertFalse(DeviceTypeUtils.isSecurityDevice("0102", "XYZ"));
        assertTrue(DeviceTypeUtils.canMatch("0102", "XYZ"));
        assertFalse(DeviceTypeUtils.canMatch("0103", null));
    }

    private static DeviceTypeBean type(int isSecurity, int canMatch) {
        DeviceTypeBean bean = new DeviceTypeBean();
        bean.setIsSecurity(isSecurity);
        bean.setCanMatch(canMatch);
        return bean;
    }
}
