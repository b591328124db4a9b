/*
 * Drives the Mine tab and the screens behind it as a person would: reading the user and version,
 * the red dot for a pending share application, logging out, editing the nickname and mobile,
 * deleting the account, sending feedback and showing the gateway SDK version. Screens are reached
 * by tapping from MainActivity and opening whatever activity the tap started. Results are checked
 * both in the cloud's account record and in SmartHomePrefs. Views are reached through data
 * bindings that findBinding recovers from one known view id of each layout.
 */
package com.ixdavo.smarthome.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.sdk.message.IotManager;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.binding.ActivityFeedbackBinding;
import com.ixdavo.smarthome.binding.MineFragmentBinding;
import com.ixdavo.smarthome.net.request.ApiRequests;
import com.ixdavo.smarthome.binding.ActivityPersonInfoBinding;
import com.ixdavo.smarthome.binding.PersonInfoChildBinding;
import com.ixdavo.smarthome.binding.PersonInfoIdentifyBinding;
import com.ixdavo.smarthome.service.IotService;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.ui.login.LoginActivity;
import com.ixdavo.smarthome.ui.mine.AboutActivity;
import com.ixdavo.smarthome.ui.mine.FeedbackActivity;
import com.ixdavo.smarthome.ui.mine.PersonInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import androidx.databinding.DataBindingUtil;
import app.data.SmartHomePrefs;

/** The "Mine" tab and the profile screens behind it. */
public class ProfileJobsTest extends AccountJobBase {

    /**
     * Any view of the profile layout gives its binding; the avatar row's id is used, and every row
     * is then reached by field.
     */
    private ActivityPersonInfoBinding profile(PersonInfoActivity screen) {
        return DataBindingUtil.findBinding(screen.findViewById(R.id.itv_person_head));
    }

    /** The profile, opened from the avatar on the Mine tab. */
    private PersonInfoActivity openProfile(Intent mainIntent) throws Exception {
        // The profile is reached as a person reaches it: Mine tab first, then the avatar of that
        // tab's binding, then the activity the tap started.
        MainActivity main = open(MainActivity.class, mainIntent);
        tap(main, "Me");
        tap(DataBindingUtil.<MineFragmentBinding>findBinding(main.findViewById(R.id.tv_logout)).avatarView);
        return (PersonInfoActivity) openStarted(main);
    }

    /**
     * Confirms the latest dialog's positive button and gives the cloud call it starts half a
     * second to answer.
     */
    private static void confirmPrompt() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        idleFor(Duration.ofMillis(500));
    }

    @Test
    public void mineTabShowsTheUserAndVersion() throws Exception {
        MainActivity main = open(MainActivity.class, loggedIn("gil@example.com", "secret123"));
        tap(main, "Me");
        MineFragmentBinding mine = DataBindingUtil.findBinding(main.findViewById(R.id.tv_logout));
        // The binding's versionView is expected to hold the account email.
        assertEquals("gil@example.com", read(mine.versionView));
        // The app version text must appear somewhere in the visible window.
        assertTrue(texts(main.getWindow().getDecorView()).contains("V2.1.41.20251209"));
    }

    @Test
    public void anApplicationToMyHouseShowsTheRedDotOnMineUntilTheSharesAreOpened() throws Exception {
        // A second account is registered but never logged in; it is the one that applies to share
        // the first user's house.
        SmartHomeRepository.newInstance().requestVerifyCode("bea@example.com").blockingFirst();
        SmartHomeRepository.newInstance().registerAccount("bea@example.com", "secret123", cloud.lastVerifyCode("bea@example.com")).blockingFirst();
        loggedIn("owen@example.com", "secret123");
        ApiRequests api = new ApiRequests();
        api.fetchGatewayInfo(gateway.model.udid, "").blockingFirst();
        // createHouse returns the new house's id, whose share code the other account then applies
        // with.
        long houseId = api.createHouse("Home", "secret123").blockingFirst().getData().getHouseId();
        // Another phone scans the house's share code and applies.
        cloud.applyToShare("bea@example.com", api.fetchHouseCode(houseId).blockingFirst().getData());

        // A new login after the application lets MainActivity load the pending count; the
        // controller is kept so the screen can be paused and resumed later.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, logIn("owen@example.com", "secret123")).setup();
        MainActivity main = screen.get();
        idleFor(Duration.ofMillis(500));
        tap(main, "Me");
        MineFragmentBinding mine = DataBindingUtil.findBinding(main.findViewById(R.id.tv_logout));
        // read fails unless the share item can be seen, before its texts are compared.
        read(mine.itemSecond);
        // texts gives the item's visible texts one a line: the title, then the count 1 of the red
        // dot.
        assertEquals("the share item's red dot", "Shares\n1\n", texts(mine.itemSecond));

        // The owner opens the shares from the item, sees the application and comes back.
        mine.itemSecond.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The item gets a raw down and up touch pair, not performClick, so listeners on its
        // touches see them.
        mine.itemSecond.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idleFor(Duration.ofMillis(500));
        assertTrue(openStarted(main) instanceof com.ixdavo.smarthome.ui.family.ShareFamilyActivity);
        idleFor(Duration.ofMillis(800));
        // Pausing and resuming brings the Mine tab back as on returning from the shares screen;
        // the dot is then gone and only the title is left.
        screen.pause().resume();
        idleFor(Duration.ofMillis(500));
        assertEquals("Shares\n", texts(mine.itemSecond));
    }

    @Test
    public void logOutFromMineEndsTheSession() throws Exception {
        MainActivity main = open(MainActivity.class, loggedIn("hal@example.com", "secret123"));
        tap(main, "Me");
        // Logout asks first; after confirming, the login screen is started and the cloud marks the
        // account logged out.
        tap(main.findViewById(R.id.tv_logout));
        confirmPrompt();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(cloud.account("hal@example.com").get("loggedIn").getAsBoolean());
    }

    @Test
    public void nicknameIsSavedInTheCloudAndShown() throws Exception {
        PersonInfoActivity screen = openProfile(loggedIn("ida@example.com", "secret123"));
        // fifthItem opens the nickname page, whose binding is found from a view of that layout.
        tap(profile(screen).fifthItem);
        Activity child = openStarted(screen);
        PersonInfoChildBinding page = DataBindingUtil.findBinding(child.findViewById(R.id.ll_person_info_change_password));
        page.nameEdit.setText("Ida");
        tap(page.saveButton);
        idleFor(Duration.ofMillis(500));
        assertEquals("Ida", cloud.account("ida@example.com").get("nickname").getAsString());
        // The page closes after saving, and the new nickname is stored locally as well as in the
        // cloud.
        assertTrue(child.isFinishing());
        assertEquals("Ida", SmartHomePrefs.getInstance().getUserInfo().getNickname());
    }

    @Test
    public void mobileIsBoundWithItsCode() throws Exception {
        PersonInfoActivity screen = openProfile(loggedIn("jon@example.com", "secret123"));
        // secondItem opens the accounts page, whose phone row opens the identify form; the form's
        // binding is found from its first input row.
        tap(profile(screen).secondItem);
        Activity accounts = openStarted(screen);
        PersonInfoChildBinding page = DataBindingUtil.findBinding(accounts.findViewById(R.id.ll_person_info_change_password));
        tap(page.itemPhone);
        Activity identify = openStarted(accounts);
        PersonInfoIdentifyBinding form = DataBindingUtil.findBinding(fields(identify).get(0));
        type(form.nameEdit, "13800000001");
        // tipText asks the cloud for a code to the typed mobile number, which the test then reads
        // back from the cloud.
        tap(form.tipText);
        idleFor(Duration.ofMillis(500));
        type(form.idEdit, cloud.lastVerifyCode("13800000001"));
        tap(form.submitButton);
        idleFor(Duration.ofMillis(500));
        assertEquals("13800000001", cloud.account("jon@example.com").get("mobile").getAsString());
        assertEquals("13800000001", SmartHomePrefs.getInstance().getUserInfo().getMobile());
    }

    @Test
    public void deletingTheAccountRemovesItAndReturnsToLogin() throws Exception {
        PersonInfoActivity screen = openProfile(loggedIn("kim@example.com", "secret123"));
        // logoutButton on the profile deletes the account once confirmed: the cloud record goes,
        // the local user info is cleared and the login screen opens.
        tap(profile(screen).logoutButton);
        confirmPrompt();
        assertNull(cloud.account("kim@example.com"));
        assertNull(SmartHomePrefs.getInstance().getUserInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentAndListed() throws Exception {
        FeedbackActivity screen = (FeedbackActivity) fromMine(loggedIn("lea@example.com", "secret123"), "Help and feedback");
        // The feedback form's binding is found from its ll_my_help view.
        ActivityFeedbackBinding form = DataBindingUtil.findBinding(screen.findViewById(R.id.ll_my_help));
        form.inputEdit.setText("The door sensor is late");
        tap(form.submitButton);
        idleFor(Duration.ofMillis(500));
        assertEquals("The door sensor is late", cloud.account("lea@example.com").getAsJsonArray("feedback").get(0).getAsJsonObject().get("content").getAsString());
        // The my-feedback text opens the list screen, which loads the sent feedback from the
        // cloud.
        tap(screen, screen.getString(R.string.home_my_feedback));
        Activity list = openStarted(screen);
        idleFor(Duration.ofMillis(500));
        assertEquals("The door sensor is late", read(find(list.getWindow().getDecorView(), "The door sensor is late")));
    }

    @Test
    public void aboutShowsTheAppAndGatewaySdkVersions() throws Exception {
        loggedIn("ray@example.com", "secret123");
        ApiRequests api = new ApiRequests();
        // The house is created for the udid GW0042, and the gateway is given the same udid and
        // name below so the app can match it.
        api.fetchGatewayInfo("GW0042", "").blockingFirst();
        api.createHouse("Home", "secret123").blockingFirst();
        Intent main = logIn("ray@example.com", "secret123");
        gateway.model.udid = "GW0042";
        gateway.setIotName("gw_GW0042");
        // IotManager's singleton is cleared so IotService makes a new one with these gateway
        // values.
        clearStatic(IotManager.class, "instance");
        // startCommand delivers the start with flags 0 and start id 1, as a started service gets
        // it.
        ServiceController<IotService> iot = Robolectric.buildService(IotService.class).create().startCommand(0, 1);
        // 1.5 s lets the gateway link come up and its SDK version arrive before About opens.
        idleFor(Duration.ofMillis(1500));
        AboutActivity about = (AboutActivity) fromMine(main, "About");
        idleFor(Duration.ofMillis(1500));
        String shown = texts(about.getWindow().getDecorView());
        // The service is destroyed before the assertion, so it stops even when the assertion
        // fails.
        iot.destroy();
        assertTrue(shown, shown.contains("2.1.41.20251209") && shown.contains(gateway.model.sdkVersion));
    }
}
