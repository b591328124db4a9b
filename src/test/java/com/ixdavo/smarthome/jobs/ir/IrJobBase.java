package com.ixdavo.smarthome.jobs.ir;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.jobs.devices.DeviceJobBase;
import com.ixdavo.smarthome.net.request.IrApi;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import standin.ir.FeibiIrCloud;
import standin.ir.HlIrCloud;

/**
 * IR jobs: a logged-in user with an IR blaster in the gateway stand-in, and the two IR code
 * clouds on this machine with IrApi pointed at them.
 */
public abstract class IrJobBase extends DeviceJobBase {
    protected final HlIrCloud hl = new HlIrCloud();
    protected final FeibiIrCloud feibi = new FeibiIrCloud();

    @Before
    public void startIrClouds() throws Exception {
        IrApi.smartHomeBaseUrl = hl.start();
        IrApi.irDataBaseUrl = feibi.start();
        // The user allows storage when the save asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopIrClouds() {
        hl.stop();
        feibi.stop();
    }

    /** An IR blaster of the model in the gateway stand-in, as the app keeps it after reading the device list. */
    protected DeviceItemBean blaster(String modelId) {
        int devNo = gateway.addDevice(modelId, 0, "0500");
        DeviceItemBean item = device(devNo, 1, "0500", modelId);
        item.setDeviceUid("uid-blaster-" + devNo);
        SmartHomeRepository.newInstance().saveDeviceLocal(item);
        return item;
    }

    /** A TV remote linked on the blaster from the HL library, as a save leaves it; returns its device number. */
    protected int linkedTvRemote(DeviceItemBean blaster, String kfid) {
        JSONObject save = JSONObject.parseObject("{\"uuid\":\"1\",\"action\":\"ctrlDev\",\"cmd\":\"irSave\",\"devCh\":1,\"irDevType\":2,\"code\":1}");
        save.put("devNo", blaster.getDeviceNum());
        save.put("kfid", kfid);
        return gateway.model.handle(save).getIntValue("id");
    }

    /** Opens the blaster's screen and picks the remote type to add, as IrDetailActivity offers it. */
    protected static Activity addRemote(DeviceItemBean blaster, String type) throws Exception {
        Activity types = remoteTypes(blaster);
        tap(row(types, type).findViewById(com.ixdavo.ifationhome.R.id.layout_content));
        return openStarted(types);
    }

    /** The blaster's screen, then its menu's add-remote entry: the remote type list. */
    protected static Activity remoteTypes(DeviceItemBean blaster) throws Exception {
        Activity detail = openController(blaster);
        menu(detail, detail.getString(com.ixdavo.lib.bean.R.string.ir_add_remote));
        return openStarted(detail);
    }

    /** Opens the title bar's menu and picks the entry with the text. */
    protected static void menu(Activity screen, String entry) {
        tap(screen.findViewById(com.ixdavo.lib.bean.R.id.setting));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
    }

    /** Taps the view showing the text (or its nearest clickable parent) as a person would. */
    protected static void tap(Activity screen, String text) {
        tap(laidOut(screen), text);
    }

    private static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(root));
        }
        while (!view.isClickable()) {
            if (!(view.getParent() instanceof View)) {
                throw new AssertionError("\"" + text + "\" does nothing when tapped");
            }
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The list row showing the text, as a child of its RecyclerView. */
    protected static View row(Activity screen, String text) {
        View view = find(laidOut(screen), text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("no row \"" + text + "\" on " + screen.getClass().getSimpleName() + ":\n" + texts(screen.getWindow().getDecorView()));
        }
        return view;
    }

    /** The texts on the screen once its lists are laid out. */
    protected static String shown(Activity screen) {
        return texts(laidOut(screen));
    }

    private static View laidOut(Activity screen) {
        idle();
        return screen.getWindow().getDecorView();
    }
}
