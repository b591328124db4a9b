/*
 * Helpers for the room fragment. saveZoneSetting sends a zone update on an IO thread, handles the
 * reply on the main thread and signals success through a new event for each call. The query
 * methods read zones and devices straight from the model without any loading indicator.
 */
package com.ixdavo.smarthome.ui.family.viewmodel;

import android.app.Application;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.List;

public class RoomFragmentViewModel extends SmartBaseViewModel {

    public RoomFragmentViewModel(Application application) {
        super(application);
    }

    /**
     * Each call returns its own event, which fires only on success. A failure shows a toast with
     * the returned message.
     */
    public SingleLiveEvent<Void> saveZoneSetting(long houseId, long floorId, long zoneId, String zoneName, String type,
                                                 String imgType, String isPublic, boolean isLoad) {
        SingleLiveEvent<Void> refreshResult = new SingleLiveEvent<>();
        // No loading indicator is shown or dismissed around this request, so a failure is reported
        // only through the toast.
        model.updateZone(houseId, floorId, zoneId, zoneName, type,
                        imgType, isPublic)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String code, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        refreshResult.call();
                    }
                });
        return refreshResult;
    }

    public void syncDevices(long houseId, long floorId, long zoneId) {
        // Forwards the three ids to model.deleteZone unchanged.
        model.deleteZone(houseId, floorId, zoneId);
    }

    public List<DeviceItemBean> queryDevices(long houseId, long floorId, long zoneId) {
        // Reads from the model only: the shown non-security devices of one house, floor and zone.
        return model.getShownNonSecurityDevices(houseId, floorId, zoneId);
    }

    public List<ZoneItemBean> queryZones(long houseId) {
        return model.listZonesInHouse(houseId);
    }

    public List<ZoneItemBean> queryZonesByFloor(long houseId, long floorId) {
        // A floor id of 0 or below removes the floor filter. For example, floorId -1 lists every
        // zone in the house, while floorId 5 lists only the zones of floor 5.
        return floorId <= 0 ? model.listZonesInHouse(houseId) : model.loadZones(houseId, floorId);
    }
}
