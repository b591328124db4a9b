/*
 * Backs the room add and edit screen. loadZone fills the bound fields with a default floor of the
 * house, and when a zone is given it overwrites them with that zone's values. The icon and
 * public-toggle commands keep imgType and isPublic in step with their checkbox flags. onSaveClick
 * validates the input, then calls updateRoom or addRoom depending on isEditing; both report
 * through the shared saveResult event. A successful update also broadcasts a ZoneItemEvent and
 * moves the stored devices of editingZone to the new values, so loadZone must have received a
 * non-null zone before an update is saved.
 */
package com.ixdavo.smarthome.ui.family.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.lifecycle.Observer;

import app.binding.Action;
import app.binding.ConditionalCallback;
import app.binding.ValueConsumer;
import app.util.ToastUtils;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.compoment.bus.event.ZoneItemEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SyncRemoteViewModel;
import com.ixdavo.smarthome.ui.family.FloorChooseActivity;
import com.ixdavo.smarthome.ui.family.RoomAddActivity;
import com.ixdavo.smarthome.ui.family.RoomManagerActivity;

import java.util.List;

/**
 * <b>功能描述：</b>< 房间添加/编辑页面 ><br>
 */
public class RoomAddViewModel extends SyncRemoteViewModel {

    /**
     * Written only by loadZone: cleared at the start of every call, and set to true once a zone
     * bean is supplied; onSaveClick uses it to choose between updateRoom and addRoom.
     */
    public ObservableBoolean isEditing = new ObservableBoolean(false);
    public ObservableLong houseId = new ObservableLong();
    /**
     * Replaced only when loadZone gets a positive house id and queryFloors returns a non-null
     * list; otherwise it keeps its earlier value.
     */
    public ObservableField<List<FloorItemBean>> floorList = new ObservableField<>(); // 数据绑定用的楼层集合
    /**
     * Icon code: the icon commands set it to "1" to "5", and applyImgType sets it to the zone's
     * own value. onSaveClick refuses to save while it is null or empty.
     */
    public ObservableField<String> imgType = new ObservableField<>();
    public ObservableField<String> zoneName = new ObservableField<>();
    public ObservableLong floorId = new ObservableLong();
    public ObservableLong zoneId = new ObservableLong();
    public ObservableField<String> floorName = new ObservableField<>();
    /**
     * Value sent to the server as a string; publicChangeCommand keeps it at 1 or 0 to match
     * publicChecked, and both start in the public state.
     */
    public ObservableInt isPublic = new ObservableInt(1);

    public ObservableBoolean publicChecked = new ObservableBoolean(true);
    /**
     * One-based position of the default floor picked by loadZone: n picks entry n-1 and 0 picks
     * the last entry.
     */
    public ObservableInt selectedFloorIndex = new ObservableInt(1);

    // 常用图标选择变量
    public ObservableBoolean icon1Checked = new ObservableBoolean(false);
    public ObservableBoolean icon2Checked = new ObservableBoolean(false);
    public ObservableBoolean icon3Checked = new ObservableBoolean(false);
    public ObservableBoolean icon4Checked = new ObservableBoolean(false);
    public ObservableBoolean icon5Checked = new ObservableBoolean(false);

    /**
     * Kept from loadZone; updateDevicesZone reads its old house, floor and zone ids to find the
     * devices to move, so it must be set before an update succeeds.
     */
    public ZoneItemBean editingZone;

    public RoomAddViewModel(Application application) {
        super(application);
    }

    /**
     * Each icon command clears all five flags first, then sets its own code and flag, so the icons
     * behave like a radio group; the next four commands repeat this with codes "2" to "5".
     */
    public ConditionalCallback icon1Command = new ConditionalCallback(new Action() {
        @Override
        public void call() {
            resetIconSelection();
            imgType.set("1");
            icon1Checked.set(true);
        }
    });
    public ConditionalCallback icon2Command = new ConditionalCallback(new Action() {
        @Override
        public void call() {
            resetIconSelection();
            imgType.set("2");
            icon2Checked.set(true);
        }
    });
    public ConditionalCallback icon3Command = new ConditionalCallback(new Action() {
        @Override
        public void call() {
            resetIconSelection();
            imgType.set("3");
            icon3Checked.set(true);
        }
    });
    public ConditionalCallback icon4Command = new ConditionalCallback(new Action() {
        @Override
        public void call() {
            resetIconSelection();
            imgType.set("4");
            icon4Checked.set(true);
        }
    });
    public ConditionalCallback icon5Command = new ConditionalCallback(new Action() {
        @Override
        public void call() {
            resetIconSelection();
            imgType.set("5");
            icon5Checked.set(true);
        }
    });

    // 绑定前端跳转命令
    public ConditionalCallback floorSelectCommand = new ConditionalCallback(new Action() {
        @Override
        public void call() {
            // Opens the floor chooser, passing the value 200 and the current house id.
            openTarget(FloorChooseActivity.class, 200, houseId.get());
        }
    }); // 绑定公开状态变化
    /**
     * A null toggle value counts as unchecked; the choice is then stored twice, as publicChecked
     * for the switch and as isPublic 1 or 0 for the request.
     */
    public ConditionalCallback<Boolean> publicChangeCommand = new ConditionalCallback<>(new ValueConsumer<Boolean>() {
        @Override
        public void accept(Boolean checked) {
            boolean isChecked = checked != null && checked;
            publicChecked.set(isChecked);
            isPublic.set(isChecked ? 1 : 0);
        }
    });

    /**
     * Shared by addRoom and updateRoom, which both post to it and return it: true after a
     * successful request, false after a failure. Because it is one object, anything observing it
     * sees the results of both methods.
     */
    public SingleLiveEvent<Boolean> saveResult = new SingleLiveEvent();

    // 查询楼层
    public List<FloorItemBean> queryFloors(long houseId) {
        return model.loadFloors(houseId);
    }

    /**
     * Always clears isEditing and records the house id first. For a positive house id it then
     * loads and publishes the floors and, if there are any, picks a default floor from
     * selectedFloorIndex. A non-null zoneBean switches to edit mode and overwrites the name,
     * floor, public flag and icon with the zone's values, which replaces that default floor. With
     * houseId 0 and a null bean only the house id and the cleared flag change.
     */
    public void loadZone(long houseId, ZoneItemBean zoneBean) {
        // 记录当前屋宇 ID
        this.houseId.set(houseId);
        this.isEditing.set(false);
        if (houseId > 0) {
            List<FloorItemBean> currentFloors = queryFloors(houseId);
            if (currentFloors != null) {
                floorList.set(currentFloors); // 将集合推送给 View 进行 DataBinding
                // 默认选中楼层，同步 floorName, floorId
                if (currentFloors.size() > 0) {
                    // Example with floors [A, B, C]: index 0 selects C, the default index 1
                    // selects A, and index 2 selects B.
                    if (selectedFloorIndex.get() == 0) {
                        floorName.set(currentFloors.get(currentFloors.size() - 1).getFloorName());
                        floorId.set(currentFloors.get(currentFloors.size() - 1).getFloorId());
                    } else {
                        floorName.set(currentFloors.get(selectedFloorIndex.get() - 1).getFloorName());
                        floorId.set(currentFloors.get(selectedFloorIndex.get() - 1).getFloorId());
                    }
                }
            }
        }
        // 如果是编辑模式，覆盖原有数据
        if (zoneBean != null) {
            editingZone = zoneBean;
            isEditing.set(true);
            zoneId.set(zoneBean.getZoneId());
            zoneName.set(zoneBean.getZoneName());
            floorName.set(zoneBean.getFloorName());
            floorId.set(zoneBean.getFloorId());
            int isPublicVal = zoneBean.getIsPublic();
            // Only 1 turns the switch on, while isPublic keeps the bean's raw value unchanged.
            publicChecked.set(isPublicVal == 1);
            isPublic.set(isPublicVal);
            applyImgType(zoneBean.getImgType());
        }
    }

    /**
     * Sends the new zone on an IO thread and handles the reply on the main thread, then returns
     * the shared saveResult. A failure toasts the server message and posts false. Success raises
     * the static RoomManagerActivity.needReload flag, toasts the success text and posts true.
     */
    public SingleLiveEvent<Boolean> addRoom(long houseId, long floorId, String zoneName, String zoneType, String imgType, String isPublic) {
        model.addZone(houseId, floorId, zoneName, zoneType, imgType,
                        isPublic)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String code, String message) {
                        showToast(message);
                        saveResult.postValue(false);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        RoomManagerActivity.needReload = true;
                        showToast(getString(R.string.toast_add_room_success));
                        saveResult.postValue(true);
                    }
                });
        return saveResult;
    }

    /**
     * Uses the same threading and result handling as addRoom. On success it builds a ZoneItemBean
     * from the arguments plus the current floorName field. It posts that bean as a ZoneItemEvent
     * on the live bus, moves editingZone's devices to it, and only then posts true.
     */
    public SingleLiveEvent<Boolean> updateRoom(long houseId, long floorId, long zoneId, String zoneName, String zoneType, String imgType, String isPublic) {
        model.updateZone(houseId, floorId, zoneId, zoneName, zoneType, imgType,
                        isPublic)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String code, String message) {
                        showToast(message);
                        saveResult.postValue(false);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        RoomManagerActivity.needReload = true;
                        ZoneItemBean newZoneItem = new ZoneItemBean();
                        newZoneItem.setHouseId(houseId);
                        newZoneItem.setFloorName(RoomAddViewModel.this.floorName.get());
                        newZoneItem.setFloorId(floorId);
                        newZoneItem.setImgType(imgType);
                        // isPublic must be a decimal integer string here; onSaveClick always
                        // passes String.valueOf of the int field.
                        newZoneItem.setIsPublic(Integer.parseInt(isPublic));
                        newZoneItem.setZoneName(zoneName);
                        newZoneItem.setZoneId(zoneId);
                        showToast(getString(R.string.toast_update_room_success));
                        liveBus.post(ZoneItemEvent.TAG, new ZoneItemEvent(newZoneItem));
                        updateDevicesZone(newZoneItem);
                        saveResult.postValue(true);
                    }
                });
        return saveResult;
    }

    /**
     * Finds the shown non-security devices still filed under editingZone's old house, floor and
     * zone ids. It copies the new zone id, zone name, floor id and floor name onto each one and
     * writes the list back with replaceDevices; the house id of each device is left as it was.
     */
    private void updateDevicesZone(ZoneItemBean newZone) {
        List<DeviceItemBean> devices = model.getShownNonSecurityDevices(editingZone.getHouseId(), editingZone.getFloorId(), editingZone.getZoneId());
        for (int i = 0; i < devices.size(); i++) {
            devices.get(i).setZoneId(newZone.getZoneId());
            devices.get(i).setZoneName(newZone.getZoneName());
            devices.get(i).setFloorName(newZone.getFloorName());
            devices.get(i).setFloorId(newZone.getFloorId());
        }
        model.replaceDevices(devices);
    }

    /**
     * Clears all five icon flags. Every icon command and applyImgType call this before checking
     * one flag, so after those calls at most one flag is checked.
     */
    public void resetIconSelection() {
        icon1Checked.set(false);
        icon2Checked.set(false);
        icon3Checked.set(false);
        icon4Checked.set(false);
        icon5Checked.set(false);
    }

    /**
     * Stores the given icon code and checks the matching flag. A code other than "1" to "5" leaves
     * every flag cleared while imgType still holds that code.
     */
    private void applyImgType(String type) {
        resetIconSelection();
        imgType.set(type);
        switch (type) {
            case "1":
                icon1Checked.set(true);
                break;
            case "2":
                icon2Checked.set(true);
                break;
            case "3":
                icon3Checked.set(true);
                break;
            case "4":
                icon4Checked.set(true);
                break;
            case "5":
                icon5Checked.set(true);
                break;
        }
    }

    /**
     * 保存按钮行为（新增/编辑），成功后刷新屋宇数据并关闭页面
     */
    public void onSaveClick(RoomAddActivity context) {
        // The checks run in the order icon, room name, floor. The first empty value shows its hint
        // and stops the save before any loading indicator or request starts.
        String icon = imgType.get();
        String roomName = zoneName.get();
        String floor = floorName.get();
        if (TextUtils.isEmpty(icon)) {
            ToastUtils.showShort(getString(R.string.family_select_icon_hint));
            return;
        }
        if (TextUtils.isEmpty(roomName)) {
            ToastUtils.showShort(getString(R.string.family_room_name_hint));
            return;
        }
        if (TextUtils.isEmpty(floor)) {
            ToastUtils.showShort(getString(R.string.family_floor_select_hint));
            return;
        }
        long lh = houseId.get();
        long lf = floorId.get();
        long lz = zoneId.get();
        boolean editing = isEditing.get();
        // 显示 Loading，再发起请求
        showDefaultLoading();
        // The zone type is always sent as "1", and the public flag as the int field turned into a
        // string.
        if (editing) {
            updateRoom(lh, lf, lz, roomName, "1", icon, String.valueOf(isPublic.get()))
                    .observe(context, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean b) {
                            // On success the houses are reloaded first; the loading indicator is
                            // dismissed and the page finished only when that data arrives. On
                            // failure only the loading is dismissed, and the page stays open.
                            if (b) {
                                // 关闭 Loading 后再关闭页面
                                loadHouses().observe(context, (List<HouseItemBean> data) -> {
                                    dismissLoading();
                                    finish();
                                });
                            } else dismissLoading();
                        }
                    });
        } else {
            // Same flow as the edit branch, except that no zone id is sent.
            addRoom(lh, lf, roomName, "1", icon, String.valueOf(isPublic.get()))
                    .observe(context, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean b) {
                            if (b) {
                                loadHouses().observe(context, (List<HouseItemBean> data) -> {
                                    dismissLoading();
                                    finish();
                                });
                            } else dismissLoading();
                        }
                    });
        }
    }
}
