/*
 * Tests the camera features end to end: listing cameras and syncing them to the house in the
 * cloud, adding by manual entry, a scanned label or Wi-Fi setup, the settings screen, alarms,
 * recording playback with its date picker and access codes, and the live-view controls. Before
 * each test the device records are reset, the open-API server is started, YsApi points at it, and
 * the logged-in account gets a gateway and a house whose id later checks rely on. Helpers open
 * screens with the extras those screens read and find views such as the latest prompt dialog or
 * the first RecyclerView. Tests then tap, run the looper for a while and assert on StandInDevices
 * state, open-API grants, cloud records and shown text.
 */
package com.ixdavo.smarthome.jobs.cameras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.ui.base.viewmodel.SyncRemoteViewModel;
import com.ixdavo.smarthome.net.request.YsApi;
import com.ixdavo.smarthome.storage.StoragePaths;
import com.ixdavo.smarthome.ui.yingshi.YsCameraListActivity;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.StandInDevices;
import com.videogo.openapi.StandInOpenApiServer;

import android.app.Activity;
import android.widget.EditText;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.yingshi.YsAddCameraActivity;
import com.ixdavo.smarthome.ui.yingshi.YsAddCompleteActivity;
import com.ixdavo.smarthome.ui.yingshi.YsAddExpandActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Camera jobs: a logged-in owner of one house, the camera SDK and open API
 * stand-ins emptied for each test.
 */
public class CameraJobsTest extends AppTestBase {
    private static final String ACCOUNT = "cam@example.com";
    private static final String PASSWORD = "secret123";
    /**
     * Id of the house registered in setup. Grants are checked under "ys_" plus this id, and cloud
     * records are read and written by it.
     */
    private long houseId;

    @Before
    public void ownerOfAHouse() throws Exception {
        // Device records are reset and the server started before each test, so no camera or grant
        // carries over from an earlier test.
        StandInDevices.reset();
        StandInOpenApiServer.start();
        // YsApi.host is static, so pointing it at the local server makes every open-API call the
        // app makes in this test reach that server.
        YsApi.host = StandInOpenApiServer.baseUrl();
        loggedIn(ACCOUNT, PASSWORD);
        SmartHomeRepository repo = SmartHomeRepository.newInstance();
        repo.fetchGatewayInfo(gateway.model.udid, "").blockingFirst();
        // The call blocks until the house exists, so its id is known before any test body runs.
        houseId = repo.registerHouse("Home", "").blockingFirst().getData().getHouseId();
        // The app's house sync stores the house and makes it the user's current one.
        new SyncRemoteViewModel(RuntimeEnvironment.getApplication()).loadHouses();
        // The wait lets loadHouses finish storing the house before tests open screens that read
        // it.
        idleFor(Duration.ofMillis(500));
    }

    /** A camera of the field that is online and in the account, as after adding it. */
    private static void addedCamera(String serial, String code) throws Exception {
        // The camera joins a network first, so it is online when addDevice puts it in the account
        // under the given verify code.
        StandInDevices.joinWifi(serial, "HomeNet");
        EZOpenSDK.getInstance().addDevice(serial, code);
    }

    /** The prompt dialog shown last (loading dialogs aside). */
    private static android.app.Dialog prompt() {
        // Scans the dialogs shown so far from the last backwards and returns the most recent one
        // still showing that has a positive button. Dialogs without tv_positive, such as loading
        // dialogs, are passed over. A null result means no prompt is up.
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.tv_positive) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search of the view tree that returns the first RecyclerView found, or null.
     * Children are searched in index order, so when a screen has several lists the one earliest in
     * the tree wins.
     */
    private static androidx.recyclerview.widget.RecyclerView recycler(android.view.View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = recycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsTheHouseCamerasAndSyncsThemToTheCloud() throws Exception {
        addedCamera("C12345678", "ABCDEF");
        YsCameraListActivity list = open(YsCameraListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YsCameraListActivity.class));
        idleFor(Duration.ofMillis(1500));
        // The first row of the list must show the camera's serial as its device name.
        assertEquals("C12345678", read(recycler(list.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.tv_device_name)));
        // The house's thirdDevices in the cloud must hold the serial, which proves the list screen
        // synced the camera.
        assertEquals("C12345678", cloud.house(houseId).getAsJsonArray("thirdDevices").get(0).getAsJsonObject().get("thirdDeviceId").getAsString());
    }

    /** The list screen loads the house's camera config, as a person passes it on the way to add. */
    private YsCameraListActivity openList() {
        YsCameraListActivity list = open(YsCameraListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YsCameraListActivity.class));
        // One second of idle time lets that load finish before the caller opens the next screen.
        idleFor(Duration.ofMillis(1000));
        return list;
    }

    @Test
    public void addsACameraBySerialAndVerifyCodeAndGrantsTheHouseRights() throws Exception {
        // The camera is put online before adding, so the add screen can reach it.
        StandInDevices.joinWifi("C23456789", "HomeNet");
        openList();
        Activity expand = open(YsAddExpandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YsAddExpandActivity.class).putExtra("KEY_BOOLEAN", false));
        tap(expand.findViewById(R.id.tv_next));
        Activity manual = openStarted(expand);
        ((EditText) manual.findViewById(R.id.et_serial_no)).setText("C23456789");
        ((EditText) manual.findViewById(R.id.et_code)).setText("QWERTY");
        tap(manual.findViewById(R.id.tv_next));
        // The looper must run before the activity the manual screen's next button started can be
        // opened.
        idle();
        Activity add = openStarted(manual);
        idleFor(Duration.ofMillis(800));
        // The add screen gets time to load the camera before its add button is tapped.
        tap(add.findViewById(R.id.tv_add));
        idleFor(Duration.ofMillis(1500));
        // A successful add starts YsAddCompleteActivity, and the account's first entry must carry
        // the entered serial and code.
        assertEquals(YsAddCompleteActivity.class.getName(), org.robolectric.Shadows.shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertEquals("C23456789", StandInDevices.account().get(0).serial);
        assertEquals("QWERTY", StandInDevices.account().get(0).verifyCode);
        // Grants are keyed by "ys_" plus the house id from setup, so the add must also have
        // granted the camera to this house.
        assertTrue(StandInOpenApiServer.grantsOf("ys_" + houseId).contains("C23456789"));
    }

    @Test
    public void aScannedCodeOpensTheAddScreenWithItsSerialAndCode() throws Exception {
        openList();
        YsAddExpandActivity expand = open(YsAddExpandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YsAddExpandActivity.class).putExtra("KEY_BOOLEAN", true));
        // Camera permission is granted before the tap, so the tap opens the scanner without a
        // permission prompt.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tap(expand.findViewById(R.id.tv_next));
        idle();
        Intent scanner = org.robolectric.Shadows.shadowOf(expand).getNextStartedActivity();
        // The scanner hands back the text of the camera's label.
        org.robolectric.Shadows.shadowOf(expand).receiveResult(scanner, 200,
                new Intent().putExtra("captureResult", "www.example.com\nC34567890\nZXCVBN\nCS-C6N"));
        // The scan result starts the add screen from the expand screen, and it is opened from
        // there.
        Activity add = openStarted(expand);
        idleFor(Duration.ofMillis(800));
        // The assertions show the label's second line becomes the serial and its fourth the device
        // type.
        assertEquals("C34567890", read(add.findViewById(R.id.tv_serial_no)));
        // This camera never joined a network, so the add screen must show the network error.
        assertEquals(add.getString(R.string.ys_camera_network_error), read(add.findViewById(R.id.tv_error)));
        // The device record's type shows that the scanned type reached the SDK.
        assertEquals("CS-C6N", StandInDevices.device("C34567890").deviceType);
    }

    @Test
    public void setsUpWifiOfAnOfflineCameraThenAddsItWithRights() throws Exception {
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        // A connected Wi-Fi network is reported as active, so the Wi-Fi setup screens see the
        // phone on Wi-Fi.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // Location permissions are granted up front, so no permission prompt interrupts the Wi-Fi
        // steps.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        openList();
        // The add screen is opened directly with a serial, verify code and empty device type.
        // Because this camera never joined a network, the test uses the Wi-Fi connect path.
        Activity add = open(YsAddCameraActivity.class, new Intent(RuntimeEnvironment.getApplication(), YsAddCameraActivity.class)
                .putExtra("KEY_SERIAL_NO", "C45678901").putExtra("KEY_VERY_CODE", "PLMOKN").putExtra("KEY_DEVICE_TYPE", ""));
        idleFor(Duration.ofMillis(800));
        tap(add.findViewById(R.id.tv_connect));
        idle();
        Activity config = openStarted(add);
        ((EditText) config.findViewById(R.id.et_wifi_name)).setText("HomeNet");
        ((EditText) config.findViewById(R.id.et_password)).setText("wifi-pass");
        tap(config.findViewById(R.id.tv_next));
        idle();
        Activity connect = openStarted(config);
        // Four seconds let the Wi-Fi configuration, the add and the grant finish. The camera must
        // then be on HomeNet, added and granted to the house, and the screen must report success.
        idleFor(Duration.ofMillis(4000));
        StandInDevices.Device camera = StandInDevices.device("C45678901");
        assertEquals("HomeNet", camera.wifiSsid);
        assertTrue(camera.added);
        assertTrue(StandInOpenApiServer.grantsOf("ys_" + houseId).contains("C45678901"));
        assertEquals(connect.getString(R.string.ys_camera_wifi_connect_success), read(connect.findViewById(R.id.tv_connect)));
    }

    @Test
    public void settingsRenameArmAndDeleteTheCamera() throws Exception {
        addedCamera("C56789012", "ABCDEF");
        openList();
        // The device info comes from the SDK and is passed to settings with its first camera and
        // position 0, as the list screen would pass it.
        com.videogo.openapi.bean.EZDeviceInfo info = EZOpenSDK.getInstance().getDeviceInfo("C56789012");
        Activity settings = open(com.ixdavo.smarthome.ui.yingshi.YsSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.ixdavo.smarthome.ui.yingshi.YsSettingActivity.class)
                        .putExtra("KEY_EZ_DEVICE_INFO", info).putExtra("KEY_EZ_CAMERA_INFO", info.getCameraInfoList().get(0))
                        .putExtra("KEY_EZ_CAMERA_POSITION", 0));
        idleFor(Duration.ofMillis(500));
        tap(settings.findViewById(R.id.layout_device_name));
        // Tapping the name row shows a prompt. Its input takes the new name and its positive
        // button confirms it.
        android.app.Dialog rename = prompt();
        ((EditText) rename.findViewById(R.id.et_input)).setText("Porch");
        tap(rename.findViewById(R.id.tv_positive));
        // Toggling check_switch arms the camera, so the device's defence value must become 1.
        tap(settings.findViewById(R.id.check_switch));
        idleFor(Duration.ofMillis(800));
        assertEquals("Porch", StandInDevices.device("C56789012").name);
        assertEquals(1, StandInDevices.device("C56789012").defence);

        tap(settings.findViewById(R.id.tv_delete));
        // Delete asks for confirmation through another prompt. Once it is confirmed, the account
        // must hold no cameras.
        tap(prompt().findViewById(R.id.tv_positive));
        idleFor(Duration.ofMillis(800));
        assertTrue(StandInDevices.account().isEmpty());
    }

    @Test
    public void settingsTurnEncryptionOffFormatTheCardAndUpgradeTheFirmware() throws Exception {
        addedCamera("C91234567", "ABCDEF");
        // Sets the card status the format step starts from. After formatting it must read 0.
        StandInDevices.device("C91234567").storageStatus = 2;
        // The add screen keeps the camera's verify code, as YsAddCameraActivity does.
        app.data.SmartHomePrefs.getInstance().setYsVerityCodeMap(java.util.Collections.singletonMap("C91234567", "ABCDEF"));
        openList();
        com.videogo.openapi.bean.EZDeviceInfo info = EZOpenSDK.getInstance().getDeviceInfo("C91234567");
        Activity settings = open(com.ixdavo.smarthome.ui.yingshi.YsSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.ixdavo.smarthome.ui.yingshi.YsSettingActivity.class)
                        .putExtra("KEY_EZ_DEVICE_INFO", info).putExtra("KEY_EZ_CAMERA_INFO", info.getCameraInfoList().get(0))
                        .putExtra("KEY_EZ_CAMERA_POSITION", 0));
        idleFor(Duration.ofMillis(500));
        StandInDevices.Device camera = StandInDevices.device("C91234567");

        // The encryption switch starts on and one tap turns it off, which the device record must
        // reflect.
        tap(settings.findViewById(R.id.encrypt_switch));
        idleFor(Duration.ofMillis(500));
        assertEquals(false, camera.encrypted);

        // An unformatted card is formatted: it records anew from now.
        long before = camera.recordingSince;
        tap(settings.findViewById(R.id.layout_sd_set));
        idleFor(Duration.ofMillis(800));
        assertEquals(0, camera.storageStatus);
        // recordingSince must move later, which shows the format restarted recording.
        assertTrue(camera.recordingSince > before);
        assertEquals(settings.getString(R.string.ys_camera_sd_card_init_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The update check shows a prompt. Confirming it must bring the firmware to NEW_FIRMWARE
        // within the 1.5 second wait.
        tap(settings.findViewById(R.id.layout_check_update));
        tap(prompt().findViewById(R.id.tv_positive));
        idleFor(Duration.ofMillis(1500));
        assertEquals(StandInDevices.NEW_FIRMWARE, camera.firmware);
    }

    @Test
    public void theCardCheckOfAnOfflineCameraEndsItsLoading() throws Exception {
        addedCamera("C92345678", "ABCDEF");
        // The camera is marked offline after it is added, so the card check runs against an
        // offline camera.
        StandInDevices.device("C92345678").online = false;
        openList();
        com.videogo.openapi.bean.EZDeviceInfo info = EZOpenSDK.getInstance().getDeviceInfo("C92345678");
        Activity settings = open(com.ixdavo.smarthome.ui.yingshi.YsSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.ixdavo.smarthome.ui.yingshi.YsSettingActivity.class)
                        .putExtra("KEY_EZ_DEVICE_INFO", info).putExtra("KEY_EZ_CAMERA_INFO", info.getCameraInfoList().get(0))
                        .putExtra("KEY_EZ_CAMERA_POSITION", 0));
        idleFor(Duration.ofMillis(500));
        tap(settings.findViewById(R.id.layout_sd_set));
        idleFor(Duration.ofMillis(800));
        // No LoadDialog may still be showing, so the card check must close its loading dialog even
        // though the camera is offline.
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof com.ixdavo.lib.widget.dialog.LoadDialog && d.isShowing()));
    }

    @Test
    public void listsTheCameraAlarmsFromTheCloud() throws Exception {
        // Adds one alarm for this serial to the house's cloud records.
        cloud.addCameraAlarm(houseId, "C67890123", "Gate", "10000", "Motion");
        Activity alarms = open(com.ixdavo.smarthome.ui.yingshi.YsAlarmListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.ixdavo.smarthome.ui.yingshi.YsAlarmListActivity.class)
                        .putExtra("KEY_EZ_DEVICE_INFO", "C67890123"));
        idleFor(Duration.ofMillis(1000));
        String shown = read(recycler(alarms.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.tv_content));
        // The shown text is the failure message, so a failure reports what the row actually
        // displayed.
        assertTrue(shown, shown.contains("Gate") && shown.contains("Motion"));
    }

    /** Opens the playback screen of a camera that records since yesterday 10:00; returns that day. */
    private static java.util.Calendar recordingSinceYesterday(String serial, boolean encrypted) throws Exception {
        addedCamera(serial, "ABCDEF");
        // Steps the calendar back one day and sets its hour to 10. The same calendar is returned
        // so callers can pick that day in the history screen.
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DAY_OF_MONTH, -1);
        yesterday.set(java.util.Calendar.HOUR_OF_DAY, 10);
        StandInDevices.device(serial).recordingSince = yesterday.getTimeInMillis();
        // encrypted decides whether the history screen asks for an access code before playing
        // back.
        StandInDevices.device(serial).encrypted = encrypted;
        return yesterday;
    }

    private static Activity openHistory(String serial) throws Exception {
        com.videogo.openapi.bean.EZDeviceInfo info = EZOpenSDK.getInstance().getDeviceInfo(serial);
        Activity history = open(com.ixdavo.smarthome.ui.yingshi.YsHistoryListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.ixdavo.smarthome.ui.yingshi.YsHistoryListActivity.class)
                        .putExtra("KEY_EZ_DEVICE_INFO", info).putExtra("KEY_EZ_CAMERA_INFO", info.getCameraInfoList().get(0)));
        // The wait lets the history screen load the camera before the caller picks a date.
        idleFor(Duration.ofMillis(800));
        return history;
    }

    /** Picks the given day, checks the first record is of that day, taps it; returns the list. */
    private static android.view.ViewGroup playFirstRecordOf(Activity history, java.util.Calendar day) {
        tap(history.findViewById(R.id.tv_date_select));
        Intent picker = org.robolectric.Shadows.shadowOf(history).getNextStartedActivity();
        // Moves the caller's calendar to hour 0, which changes it in place. The end is start plus
        // 86,400,000 − 1,000 = 86,399,000 ms, one second short of a full day.
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        long start = day.getTimeInMillis();
        // The picker activity is never opened. Its result is delivered straight back with
        // RESULT_OK and the two range extras the history screen reads.
        org.robolectric.Shadows.shadowOf(history).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("KEY_START_TIME", start).putExtra("KEY_END_TIME", start + 24L * 3600 * 1000 - 1000));
        idleFor(Duration.ofMillis(1000));
        android.view.ViewGroup list = history.findViewById(R.id.recyclerView);
        android.view.View first = list.getChildAt(0);
        // The first record's name must be the picked day in yyyyMMdd form, which proves the list
        // was loaded for that day.
        assertEquals(new java.text.SimpleDateFormat("yyyyMMdd").format(day.getTime()), read(first.findViewById(R.id.tv_name)));
        tap(first);
        // idleFor and then idle flush work that is posted after the delay, so playback has started
        // before the caller checks the play icon.
        idleFor(Duration.ofMillis(1000));
        idle();
        return list;
    }

    @Test
    public void playsBackARecordingOfAPickedDate() throws Exception {
        java.util.Calendar yesterday = recordingSinceYesterday("C78901234", false);
        android.view.ViewGroup list = playFirstRecordOf(openHistory("C78901234"), yesterday);
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_play).isSelected());
    }

    /** Opens the date picker from the playback screen, shows last month on the calendar and returns its view. */
    private static View lastMonthOnThePicker(Activity history) throws Exception {
        tap(history.findViewById(R.id.tv_date_select));
        Activity picker = openStarted(history);
        androidx.recyclerview.widget.RecyclerView calendar = picker.findViewById(R.id.calendarListView);
        // The item at count minus 2 is the one treated as last month. tapDay works out its grid
        // from the month before now, so the two must agree.
        calendar.scrollToPosition(calendar.getAdapter().getItemCount() - 2);
        idleFor(Duration.ofMillis(300));
        View month = calendar.findViewHolderForAdapterPosition(calendar.getAdapter().getItemCount() - 2).itemView;
        read(month);
        return month;
    }

    /** Taps a day of last month's grid (first column Sunday), or its title row for day 0. */
    private static void tapDay(View month, int day) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.add(java.util.Calendar.MONTH, -1);
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives the column of day 1, and day − 1
        // steps on from there. Example: if the month starts on a Wednesday (4), the offset is 3
        // and day 10 is cell 12, which is row 1 and column 5.
        int cell = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + day - 1;
        int title = month.getResources().getDimensionPixelSize(R.dimen.calendar_title_height);
        int row = month.getResources().getDimensionPixelSize(R.dimen.calendar_row_height);
        // Each column is width/7 wide, and x is the centre of the column. Day 0 uses 6.5, the
        // centre of the last column on the title band. Continuing the example, cell 12 gives x =
        // 5.5·width/7.
        float x = (day == 0 ? 6.5f : cell % 7 + 0.5f) * month.getWidth() / 7;
        // For a day, y is the title height plus the middle of its row. For cell 12 that is title +
        // 1.5·row. Day 0 uses half the title height.
        float y = day == 0 ? title / 2f : title + (cell / 7 + 0.5f) * row;
        // A DOWN and an UP at the same point make a tap that the month view's own touch handling
        // receives.
        month.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Completes the picker; returns the start and end it hands back as yyyy-MM-dd, or 0s. */
    private static String pickedRange(View month) {
        Activity picker = (Activity) month.getContext();
        // The complete button comes from the library's R, not the app's.
        tap(picker.findViewById(com.ixdavo.lib.bean.R.id.complete));
        Intent result = org.robolectric.Shadows.shadowOf(picker).getResultIntent();
        long start = result.getLongExtra("KEY_START_TIME", 0);
        long end = result.getLongExtra("KEY_END_TIME", 0);
        // A missing extra reads as 0. In that case the raw pair is returned, for example "0/0"
        // when no range is left.
        if (start == 0 || end == 0) {
            return start + "/" + end;
        }
        // The picker hands back midnight of each day in Asia/Shanghai time.
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        // Formatting in the same zone as the picker keeps the day from shifting when the JVM's
        // default zone differs.
        day.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        return day.format(new java.util.Date(start)) + "/" + day.format(new java.util.Date(end));
    }

    @Test
    public void theCalendarPicksTheTappedDaysAndDropsACleared() throws Exception {
        recordingSinceYesterday("C91234567", false);
        Activity history = openHistory("C91234567");
        java.util.Calendar lastMonth = java.util.Calendar.getInstance();
        lastMonth.add(java.util.Calendar.MONTH, -1);
        String prefix = new java.text.SimpleDateFormat("yyyy-MM-").format(lastMonth.getTime());

        // A tap on the month's title picks no day: the 10th and the 12th make the range.
        View month = lastMonthOnThePicker(history);
        tapDay(month, 0);
        tapDay(month, 10);
        tapDay(month, 12);
        // The title tap must add nothing, so the range is the 10th to the 12th of last month.
        assertEquals(prefix + "10/" + prefix + "12", pickedRange(month));

        // The 14th to the 16th, then the 14th again drops it: no range is left to hand back.
        month = lastMonthOnThePicker(history);
        tapDay(month, 14);
        tapDay(month, 16);
        tapDay(month, 14);
        assertEquals("0/0", pickedRange(month));
    }

    @Test
    public void anEncryptedCameraPlaysBackOnceItsAccessCodeIsEntered() throws Exception {
        java.util.Calendar yesterday = recordingSinceYesterday("C80123456", true);
        Activity history = openHistory("C80123456");
        // Opening an encrypted camera's history first shows the access-code prompt.
        android.app.Dialog code = prompt();
        ((EditText) code.findViewById(R.id.et_input)).setText("ABCDEF");
        tap(code.findViewById(R.id.tv_positive));
        idle();
        android.view.ViewGroup list = playFirstRecordOf(history, yesterday);
        // The record plays only if the entered code was accepted.
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_play).isSelected());
    }

    @Test
    public void anAccessCodeEnteredForOneCameraKeepsTheCodeOfAnother() throws Exception {
        recordingSinceYesterday("C81234567", true);
        // The add screen kept this camera's verify code, as YsAddCameraActivity does.
        app.data.SmartHomePrefs.getInstance().setYsVerityCodeMap(java.util.Collections.singletonMap("C81234567", "ABCDEF"));
        recordingSinceYesterday("C80123456", true);
        openHistory("C80123456");
        android.app.Dialog code = prompt();
        ((EditText) code.findViewById(R.id.et_input)).setText("ABCDEF");
        tap(code.findViewById(R.id.tv_positive));
        idle();
        // The first camera still plays back without asking for its code again.
        openHistory("C81234567");
        // No prompt means the first camera's kept code was still used after the second camera's
        // code was entered.
        assertEquals(null, prompt());
    }

    /** The live view of a camera without encryption, opened from the list as a person does. */
    private Activity openLiveView(String serial) throws Exception {
        addedCamera(serial, "ABCDEF");
        // Encryption is turned off so the live view opens without an access-code prompt.
        StandInDevices.device(serial).encrypted = false;
        YsCameraListActivity list = openList();
        // Tapping the first row opens the live view; each test that uses this helper has added
        // only one camera.
        tap(recycler(list.getWindow().getDecorView()).getChildAt(0));
        Activity live = openStarted(list);
        idleFor(Duration.ofMillis(1000));
        return live;
    }

    @Test
    public void liveViewControlsDriveTheCameraAndPlayer() throws Exception {
        Activity live = openLiveView("C89012345");
        // The binding is read from layout_content's parent, the root view the binding is attached
        // to.
        com.ixdavo.smarthome.binding.YsCameraControllerBinding screen = androidx.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) live.findViewById(R.id.layout_content).getParent()));
        StandInDevices.Device camera = StandInDevices.device("C89012345");

        // PTZ: holding the left button turns the camera until it is let go.
        read(screen.nextButton);
        // ACTION_DOWN holds the button. ptzMoving must be Left while it is held, and null after
        // ACTION_UP releases it.
        screen.nextButton.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        idleFor(Duration.ofMillis(300));
        assertEquals(com.videogo.openapi.EZConstants.EZPTZCommand.EZPTZCommandLeft, camera.ptzMoving);
        screen.nextButton.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        idleFor(Duration.ofMillis(300));
        assertEquals(null, camera.ptzMoving);

        tap(live.findViewById(R.id.iv_flip));
        tap(live.findViewById(R.id.iv_sound));
        idleFor(Duration.ofMillis(800));
        // The flip tap must mirror the camera, and the sound tap must leave the sound icon
        // selected.
        assertTrue(camera.mirrored);
        assertTrue(live.findViewById(R.id.iv_sound).isSelected());

        // The alarm and history controls open the camera's alarms and recordings.
        tap(live.findViewById(R.id.tv_alarm));
        // Each started activity is checked right after its tap, because getNextStartedActivity
        // pops the queue.
        assertEquals(com.ixdavo.smarthome.ui.yingshi.YsAlarmListActivity.class.getName(), org.robolectric.Shadows.shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        tap(live.findViewById(R.id.iv_history));
        assertEquals(com.ixdavo.smarthome.ui.yingshi.YsHistoryListActivity.class.getName(), org.robolectric.Shadows.shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveViewTalksSetsQualityTakesSnapshotsAndRecords() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // The app's package is tied to its own uid, and an external directory under the cache is
        // added and mounted, so snapshot and record files can be written under StoragePaths.
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).setPackagesForUid(android.os.Process.myUid(), app.getPackageName());
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(app.getCacheDir().getPath());
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity live = openLiveView("C90123456");
        com.ixdavo.smarthome.binding.YsCameraControllerBinding screen = androidx.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) live.findViewById(R.id.layout_content).getParent()));

        // Quality: the level menu offers the other levels; the first one is set on the camera.
        tap(live.findViewById(R.id.iv_level));
        // The level menu is a separate window added through the window manager rather than part of
        // the activity's views. It is found among the window manager's views by the level1 text it
        // contains.
        android.view.View menu = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(live.getWindowManager())).getViews().stream()
                .filter(v -> texts(v).contains(live.getString(R.string.ys_camera_controller_video_level1))).findFirst().get();
        // Child 0 of the menu list is the first level offered, and the camera's videoLevel must
        // then be 0.
        tap(((android.view.ViewGroup) menu.findViewById(R.id.layout_list)).getChildAt(0));
        idleFor(Duration.ofMillis(300));
        assertEquals(0, StandInDevices.device("C90123456").videoLevel);

        // Talk-back after the quality change: the talk panel opens, and pressing it talks.
        tap(live.findViewById(R.id.iv_mike));
        idleFor(Duration.ofMillis(300));
        assertEquals(live.getString(R.string.ys_press_talk_release), read(screen.cancelButton));
        screen.cancelButton.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        // talking is a private field read by reflection. While the button is pressed it must be
        // true and the loading ring visible.
        assertTrue(org.robolectric.util.ReflectionHelpers.<Boolean>getField(live, "talking"));
        assertEquals(View.VISIBLE, screen.loadingRing.getVisibility());
        screen.cancelButton.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));

        // Two snapshots and a recording started and stopped land as files, each with its message.
        for (int i = 0; i < 2; i++) {
            // Toasts are reset on each pass so that each snapshot's own success toast is the one
            // checked.
            org.robolectric.shadows.ShadowToast.reset();
            tap(live.findViewById(R.id.iv_screenshot));
            idleFor(Duration.ofMillis(300));
            assertEquals(live.getString(R.string.ys_camera_controller_capture_picture_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        tap(live.findViewById(R.id.iv_video_record));
        idleFor(Duration.ofMillis(300));
        // The first tap starts recording and the second stops it, after which the success toast is
        // expected.
        tap(live.findViewById(R.id.iv_video_record));
        idleFor(Duration.ofMillis(300));
        assertEquals(live.getString(R.string.ys_camera_controller_video_record_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The counts of two images and one video hold only if both directories start empty.
        assertEquals(2, new java.io.File(StoragePaths.getImagePath("")).list().length);
        assertEquals(1, new java.io.File(StoragePaths.getVideoPath("")).list().length);
    }
}
