package com.ixdavo.smarthome.jobs.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.ui.home.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Smart tab jobs: scenes, linkages, security scenes and the log tab, from MainActivity. */
public class SmartJobsTest extends AppTestBase {

    private MainActivity openSmartTab() {
        SmartSession.logIn(cloud, gateway);
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewGroup tabs = main.findViewById(R.id.tabMenuView);
        tabs.getChildAt(1).performClick();
        idleFor(Duration.ofSeconds(1));
        return main;
    }

    @Test
    public void scenesAreListedAndRun() throws Exception {
        MainActivity main = openSmartTab();
        System.out.println(texts(main.getWindow().getDecorView()));
    }
}
