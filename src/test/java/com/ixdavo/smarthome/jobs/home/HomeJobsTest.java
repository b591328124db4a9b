package com.ixdavo.smarthome.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baidu.speech.EventManagerFactory;
import com.google.android.material.tabs.TabLayout;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.AirBox;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.HouseCondition;
import com.ixdavo.lib.bean.HouseExtraAttr;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.PermitJoinResultBean;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.binding.DeviceSortBinding;
import com.ixdavo.smarthome.binding.HomeFragmentBinding;
import com.ixdavo.smarthome.ui.device.add.AddDeviceActivity;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import standin.gateway.GatewayModel;

/** Home tab jobs from MainActivity: device list by room, quick on/off, scenes, banner, voice, adding. */
public class HomeJobsTest extends HomeJobBase {

    @Test
    public void devicesAreListedByRoomAndSwitchedFromTheirCard() {
        int lamp = gateway.addDevice("LIGHT-1", 0, "0102");
        int fan = gateway.addDevice("PLUG-1", 0, "0102");
        storeDevice("Lamp", "0102", lamp, 11, "Kitchen");
        storeDevice("Fan", "0102", fan, 12, "Bedroom");
        MainActivity main = openMain();
        TabLayout tabs = main.findViewById(com.ixdavo.lib.bean.R.id.layout_tab);
        RefreshListView list = main.findViewById(R.id.refreshListView);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Bedroom", tabs.getTabAt(2).getText().toString());
        String all = shown(list);
        assertTrue(all, all.contains("Lamp") && all.contains("Fan"));

        tap(tabs.getTabAt(2).view);
        // The tab reads its devices' states from the gateway; a person sees them before tapping.
        idleFor(Duration.ofSeconds(1));
        String bedroom = shown(list);
        assertTrue(bedroom, bedroom.contains("Fan") && !bedroom.contains("Lamp"));
        assertEquals("Fan", read(list.recyclerView.getChildAt(0).findViewById(R.id.tv_dev_name)));

        tap(list.recyclerView.getChildAt(0).findViewById(R.id.iv_dev_type));
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(fan, 1).getIntValue("state"));
        shown(list);
        // The card of a device that is on shows its selected background, dark under its white name.
        View card = list.recyclerView.getChildAt(0);
        assertTrue(card.isSelected());
        TextView name = card.findViewById(R.id.tv_dev_name);
        assertEquals("Fan", read(name));
        int background = ((ColorDrawable) card.getBackground().getCurrent()).getColor();
        assertTrue(ColorUtils.calculateContrast(name.getCurrentTextColor(), background) >= 4.5);
    }

    @Test
    public void dimmerLightShowsInTheLightsTab() {
        storeDevice("Desk lamp", "0101", gateway.addDevice("DIM-1", 0, "0101"), 11, "Kitchen");
        MainActivity main = openMain();
        // The tabs by device type instead of by room.
        tap(DataBindingUtil.<HomeFragmentBinding>findBinding(main.findViewById(R.id.refreshListView)).iconOne);
        TabLayout tabs = main.findViewById(com.ixdavo.lib.bean.R.id.layout_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Lights", tabs.getTabAt(1).getText().toString());
        tap(tabs.getTabAt(1).view);
        String lights = shown(main.findViewById(R.id.refreshListView));
        assertTrue(lights, lights.contains("Desk lamp"));
    }

    @Test
    public void sceneIsRunFromHome() {
        int lamp = gateway.addDevice("LIGHT-1", 0, "0102");
        gateway.model.handle(JSON.parseObject("{\"action\":\"setScene\",\"uuid\":\"seed\",\"sceneNo\":1,"
                + "\"linkage\":[{\"devNo\":" + lamp + ",\"devCh\":1,\"cmd\":\"on\"}]}"));
        SceneDeviceBean light = new SceneDeviceBean();
        light.setHouseId(houseId);
        light.setSceneNum(1);
        light.setDeviceNum(lamp);
        light.setDeviceChannel(1);
        light.setDeviceType("0102");
        light.setDeviceStatus("1");
        SmartHomeRepository.newInstance().replaceSceneDevices(Collections.singletonList(light));
        MainActivity main = openMain();
        // The first default scene of the house, on the first page of the home scene strip.
        View leave = find(main.findViewById(R.id.scene_view), main.getString(R.string.smart_scene_leave));
        assertNotNull(texts(main.findViewById(R.id.scene_view)), leave);
        tap((View) leave.getParent());
        idleFor(Duration.ofSeconds(2));
        assertEquals(1, gateway.deviceState(lamp, 1).getIntValue("state"));
        assertEquals(main.getString(R.string.smart_scene_do_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerShowsTheAirBoxAndTheWeather() {
        GatewayModel.Device box = gateway.model.addDevice("AIRBOX-1", 0, "0B00");
        box.channels.get(1).state.fluentPut("temp", 2410).fluentPut("humi", 5100).fluentPut("pm2.5", 12);
        DeviceItemBean boxItem = storeDevice("Air box", "0B00", box.devNo, 11, "Hall");
        // The house's location (FamilyInfoActivity) and air box (SetAirBoxActivity) as stored.
        HouseItemBean house = SmartHomeRepository.newInstance().findHouse(houseId);
        HouseCondition condition = new HouseCondition();
        condition.setProvince("Zhejiang");
        condition.setCity("Hangzhou");
        house.setHouseCondition(condition);
        HouseExtraAttr extra = new HouseExtraAttr();
        extra.setAirBox(new AirBox(String.valueOf(box.devNo), "1"));
        house.setExtraAttribute(extra);
        SmartHomeRepository.newInstance().saveHouse(house);
        MainActivity main = openMain();
        idleFor(Duration.ofSeconds(1));
        String banner = texts(main.findViewById(R.id.home_banner_view));
        // The house's address is set: the prompt to set it is gone.
        assertFalse(banner, banner.contains(main.getString(com.ixdavo.lib.bean.R.string.home_no_set_area_master)));
        assertEquals("24°C", read(main.findViewById(R.id.tv_in_temp)));
        // Indoors from the air box, outdoors from the cloud's weather for the house's city.
        assertTrue(banner, banner.contains("24°C") && banner.contains("Humidity 51%") && banner.contains("PM2.5 12"));
        assertTrue(banner, banner.contains("22°C") && banner.contains("Humidity 45%"));

        // A second house with no address or air box, chosen from Home's house header, shows neither;
        // back on the first house, Home asks for that house's weather and air box again.
        SmartHomeRepository repo = SmartHomeRepository.newInstance();
        repo.fetchGatewayInfo("fedcba9876543210fedcba9876543210", "").blockingFirst();
        HouseItemBean flat = new HouseItemBean();
        flat.setHouseId(repo.registerHouse("Flat", "").blockingFirst().getData().getHouseId());
        flat.setHouseName("Flat");
        repo.saveHouse(flat);
        // The first house's address and air box on the cloud too, as its settings screens save them.
        repo.updateHouseCondition(houseId, "Zhejiang", "Hangzhou", "", "", "", "", "", "").blockingFirst();
        repo.updateSubAccount(houseId, 0, "", "", house.getExtraAttributesJson()).blockingFirst();
        // Its devices too, and none on the phone (adding another house empties the database): the
        // first house gets its air box device from the sync after the switch back.
        repo.syncDevices(houseId, 1, Collections.singletonList(boxItem)).blockingFirst();
        repo.deleteDevicesInHouse(houseId);
        for (String name : new String[] {"Flat", house.getHouseName()}) {
            tap(DataBindingUtil.<HomeFragmentBinding>findBinding(main.findViewById(R.id.refreshListView)).titleText);
            tap((View) find(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView(), name).getParent());
            idleFor(Duration.ofSeconds(2));
            banner = texts(main.findViewById(R.id.home_banner_view));
            assertEquals(banner, name.equals("Flat"), !banner.contains("22°C"));
            assertEquals(banner, name.equals("Flat"), !banner.contains("Humidity 51%"));
        }
    }

    @Test
    public void spokenPhraseSwitchesTheNamedDevice() throws Exception {
        int lamp = gateway.addDevice("LIGHT-1", 0, "0102");
        storeDevice("Lamp", "0102", lamp, 11, "Kitchen");
        // The sounds it plays (res/raw) as the platform's player would load them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MainActivity main = openMain();
        HomeFragmentBinding home = DataBindingUtil.findBinding(main.findViewById(R.id.refreshListView));
        tap(home.iconSix);
        Activity voice = openStarted(main);
        // The panel slides in, then recognition starts with the house's names as keywords.
        idleFor(Duration.ofSeconds(2));
        assertEquals(1, EventManagerFactory.hear("open Lamp"));
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(lamp, 1).getIntValue("state"));
        assertTrue(read(voice.findViewById(R.id.tv_result)), read(voice.findViewById(R.id.tv_result)).contains("open Lamp"));
        // The success sound plays, then the panel closes.
        idleFor(Duration.ofSeconds(3));
        assertTrue(voice.isFinishing());
    }

    @Test
    public void deviceTypeIsSearchedAndItsPairingOpens() throws Exception {
        MainActivity main = openMain();
        HomeFragmentBinding home = DataBindingUtil.findBinding(main.findViewById(R.id.refreshListView));
        tap(home.iconTwo);
        Activity sort = openStarted(main);
        idleFor(Duration.ofSeconds(1));
        DeviceSortBinding screen = DataBindingUtil.findBinding(sort.findViewById(R.id.et_keyword));
        screen.searchEdit.setText("dimmable");
        screen.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleFor(Duration.ofSeconds(1));
        assertEquals("Dimmable light", read(screen.firstList.getChildAt(0).findViewById(R.id.tv_device_type)));
        tap(screen.firstList.getChildAt(0));
        // The gateway's firmware version is read first, then the Zigbee pairing screen opens.
        idleFor(Duration.ofSeconds(2));
        Activity add = openStarted(sort);
        assertTrue(String.valueOf(add), add instanceof AddDeviceActivity);
        assertEquals("Dimmable light", read(add.findViewById(R.id.tv_device_type)));
    }

    @Test
    public void panelKeyIsBoundWhileThePanelIsAdded() throws Exception {
        int lamp = gateway.addDevice("LIGHT-1", 0, "0102");
        storeDevice("Lamp", "0102", lamp, 11, "Kitchen");
        MainActivity main = openMain();
        tap(DataBindingUtil.<HomeFragmentBinding>findBinding(main.findViewById(R.id.refreshListView)).iconTwo);
        Activity sort = openStarted(main);
        idleFor(Duration.ofSeconds(1));
        tap((View) find(sort.findViewById(R.id.categoryRecyclerView), "Light panel (3 keys)").getParent());
        idleFor(Duration.ofSeconds(2));
        Activity add = openStarted(sort);
        tap(add.findViewById(R.id.layout_check));
        tap(add.findViewById(R.id.tv_add_device));
        gateway.addJoiningDevice("KEY-3", "0104", "0104", "0104");
        idleFor(Duration.ofSeconds(2));
        Activity param = openStarted(add);
        PermitJoinResultBean joined = param.getIntent().getParcelableExtra("KEY_DEVICE_INFO");
        // Each key has its row; the first key's arrow lists the lights it can drive.
        View firstKey = ((ViewGroup) param.findViewById(R.id.layout_content)).getChildAt(2);
        tap(firstKey.findViewById(R.id.iv_bind));
        Activity select = openStarted(param);
        View lampRow = find(select.findViewById(R.id.refreshListView), "Lamp");
        assertNotNull(texts(select.findViewById(R.id.refreshListView)), lampRow);
        while (!(lampRow.getParent() instanceof RecyclerView)) {
            lampRow = (View) lampRow.getParent();
        }
        tap(lampRow.findViewById(R.id.cl_content));
        idleFor(Duration.ofSeconds(2));
        assertEquals(Collections.singletonList(lamp + "_1"), gateway.model.channel(joined.getDevNo(), 1).binds);
        assertEquals("Lamp", read(firstKey.findViewById(R.id.tv_name)));
    }
}
