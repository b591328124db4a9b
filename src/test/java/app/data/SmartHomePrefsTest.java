/*
 * Checks that the login session kept in SmartHomePrefs reads back as stored. It also checks that
 * logging out, by removing the user info and password, clears only those two and keeps the
 * username for the next login.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.ixdavo.lib.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.ixdavo.lib.base.BaseApplication.class)
public class SmartHomePrefsTest {

    @Test
    public void sessionIsStoredAndClearedOnLogout() {
        // The prefs are given the Robolectric application before the shared instance is taken.
        SmartHomePrefs.setContext(RuntimeEnvironment.getApplication());
        SmartHomePrefs prefs = SmartHomePrefs.getInstance();
        // The user is parsed from JSON with Gson, setting only the account id and email.
        UserInfoBean user = new Gson().fromJson("{\"accountId\":\"acc-1\",\"email\":\"a@b.c\"}", UserInfoBean.class);
        prefs.setUserInfo(user);
        prefs.setUsername("013800000000");
        prefs.setPassword("secret");

        assertEquals("acc-1", prefs.getUserInfo().getAccountId());
        assertEquals("a@b.c", prefs.getUserInfo().getEmail());
        assertEquals("013800000000", prefs.getUsername());
        assertEquals("secret", prefs.getPassword());

        prefs.removeUserInfo();
        prefs.removePassword();
        // After removal the user info reads as null, but the password reads as an empty string
        // rather than null.
        assertNull(prefs.getUserInfo());
        assertEquals("", prefs.getPassword());
        assertEquals("013800000000", prefs.getUsername());
    }
}
