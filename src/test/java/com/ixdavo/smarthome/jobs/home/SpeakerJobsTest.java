package com.ixdavo.smarthome.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.add.AddXbSpeakerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

/** Speakers: an XB speaker gets the house's gateway and a set-up QR code. */
public class SpeakerJobsTest extends HomeJobBase {

    /** The phone is on the home Wi-Fi and the user allowed location (for the Wi-Fi name). */
    @Before
    public void onHomeWifi() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Home-WiFi");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void xbSpeakerGetsTheGatewayAndAQrCode() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // What DeviceSortActivity opens for the catalogue's XB_SPEAKER type.
        AddXbSpeakerActivity.open(from);
        Activity screen = openStarted(from);
        idle();
        assertEquals("Home-WiFi", ((EditText) screen.findViewById(R.id.et_wifi_name)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_password)).setText("wifi-pass");
        screen.findViewById(R.id.tv_create_qr).performClick();
        idleFor(Duration.ofSeconds(2));
        // The speaker's account list on the gateway holds the house's gateway.
        assertEquals(1, gateway.model.accounts.size());
        assertEquals("gw_" + gateway.model.udid, gateway.model.accounts.get(0).getString("iotDeviceName"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_qr_code).getVisibility());
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_qr_code)).getDrawable());
    }
}
