/*
 * Fetches infrared-remote reference data from the Kookong cloud SDK and publishes each result
 * through its own SingleLiveEvent for the UI to observe. Each load method shows a loading
 * indicator and then calls the SDK asynchronously. On failure it logs, dismisses the indicator and
 * toasts the SDK message together with the IrUtils error text. loadAreaId chains into
 * loadOperators once the area ID arrives. loadBrands also fills a static brand cache in SDK order,
 * which filterBrands later searches, so brands must be loaded before filtering.
 */
package com.ixdavo.smarthome.ui.device.ir.koo.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import app.thread.ThreadPools;
import app.util.Logger;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.HouseCondition;
import com.ixdavo.lib.bean.ir.BrandBean;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.BrandInitialComparator;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.kookong.app.data.BrandList;
import com.kookong.app.data.RemoteList;
import com.kookong.app.data.SpList;
import com.kookong.app.data.StbList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KooBrandViewModel extends BaseControllerViewModel {


    /**
     * Created on the worker thread on each successful brand load and used only to sort by initial.
     */
    private BrandInitialComparator brandSorter;
    /**
     * Static, so it is shared by every instance of this view model and outlives any one of them.
     * It is set only in loadBrands and holds the brands in the order the SDK returned them.
     */
    private static List<BrandBean> brandCache;

    public KooBrandViewModel(Application application) {
        super(application);
    }

    //KK库返回的品牌列表
    public SingleLiveEvent<List<BrandBean>> brandsResult = new SingleLiveEvent<>();
    //数据状态提示
    public SingleLiveEvent<String> messageResult = new SingleLiveEvent<>();
    //返回的遥控器列表
    public SingleLiveEvent<List<Integer>> remoteIdsResult = new SingleLiveEvent<>();
    //运营商列表
    public SingleLiveEvent<List<SpList.Sp>> operatorsResult = new SingleLiveEvent<>();
    //STB列表
    public SingleLiveEvent<List<StbList.Stb>> stbsResult = new SingleLiveEvent<>();
    //区域ID
    public SingleLiveEvent<Integer> areaIdResult = new SingleLiveEvent<>();

    //搜索文本
    public ObservableField<String> searchText = new ObservableField<>("");


    //转换数据格式
    private static List<BrandBean> toBrandBeans(BrandList brandList) {
        // Maps each SDK brand one-to-one and keeps the SDK order; an empty brand list gives an
        // empty result.
        List<BrandBean> brandBeans = new ArrayList<>();
        for (BrandList.Brand brand : brandList.brandList) {
            brandBeans.add(new BrandBean(brand.brandId, brand.cname, brand.ename, brand.pinyin, brand.initial));
        }
        return brandBeans;
    }

    // 加载区域编码
    public void loadAreaId(String adCode) {
        showDefaultLoading();
        // Only the ad code is passed; the other two arguments are empty strings.
        KookongSDK.getAreaId("", adCode, "", new IRequestResult<Integer>() {
            @Override
            public void onSuccess(String msg, Integer areaId) {
                areaIdResult.postValue(areaId);
                // On success the area ID is both posted and used at once to request operators. The
                // loading indicator stays shown, since only the failure paths here dismiss it.
                loadOperators(areaId);
            }

            @Override
            public void onFail(Integer code, String message) {
                Logger.logError("Koo云端返回：errorCode" + code + " code " + message);
                dismissLoading();
                String errorMessage = IrUtils.getErrorMessage(code, message);
                showToast(message + " " + errorMessage);

            }
        });
    }

    /**
     * @return 家居城市信息
     */
    public String getHouseCity() {
        // Assumes findHouse finds the house of the current device. Returns null when that house
        // has no condition set.
        HouseCondition houseCondition = model.findHouse(deviceItem.getHouseId()).getHouseCondition();
        if (houseCondition != null) {
            return houseCondition.getCity();
        }
        return null;
    }

    // 加载品牌列表
    public void loadBrands(int type) {
        showDefaultLoading();//显示加载动画
        KookongSDK.getBrandListFromNet(type, new IRequestResult<BrandList>() {
            @Override
            public void onSuccess(String msg, BrandList brandList) {
                // 在工作线程执行转换
                ThreadPools.newSingleThreadExecutor("get_brand").execute(new Runnable() {
                    @Override
                    public void run() {
                        // 转换数据格式
                        List<BrandBean> brandBeans = toBrandBeans(brandList);
                        //存储到缓存中
                        brandCache = IrUtils.deepCopyList(brandBeans);
                        List<BrandBean> pinnedBrands = new ArrayList<>();
                        // Brands are pinned only when there are more than ten; with ten or fewer
                        // nothing is pinned. Example: 25 brands give a list of 35 entries, the
                        // first 10 in SDK order followed by all 25 sorted by initial, so each
                        // pinned brand also appears again at its sorted position.
                        if (brandBeans.size() > 10) {
                            for (int i = 0; i < 10; i++) {
                                pinnedBrands.add(brandBeans.get(i));
                            }
                        }
                        //按首字母排序
                        brandSorter = new BrandInitialComparator();
                        Collections.sort(brandBeans, brandSorter);
                        // Prepending after the sort keeps the pinned brands at the top whatever
                        // their initials.
                        brandBeans.addAll(0, pinnedBrands);

                        // 通知主线程
                        brandsResult.postValue(brandBeans);
                    }
                });
            }

            @Override
            public void onFail(Integer code, String message) {
                Logger.logError("Koo云端返回：errorCode" + code + " code " + message);
                dismissLoading();
                String errorMessage = IrUtils.getErrorMessage(code, message);
                showToast(message + " " + errorMessage);
            }
        });
    }

    // 加载IPTV机顶盒列表
    public void loadIptvStbs(int brandId) {
        showDefaultLoading();
        KookongSDK.getIPTV(brandId, new IRequestResult<StbList>() {
            @Override
            public void onSuccess(String msg, StbList stbList) {
                // Posts the SDK's STB list as it is; this path does not dismiss the loading
                // indicator.
                stbsResult.postValue(stbList.stbList);
            }

            @Override
            public void onFail(Integer code, String message) {
                Logger.logError("Koo云端返回：errorCode" + code + " code " + message);
                dismissLoading();
                String errorMessage = IrUtils.getErrorMessage(code, message);
                showToast(message + " " + errorMessage);
            }
        });
    }

    // 获取所有遥控器ID
    public void loadRemoteIds(int categoryId, int brandId, int spId, int areaId) {
        showDefaultLoading();
        KookongSDK.getAllRemoteIds(categoryId, brandId, spId, areaId, new IRequestResult<RemoteList>() {
            @Override
            public void onSuccess(String msg, RemoteList data) {
                List<Integer> rids = data.rids; // 获取遥控器ID列表
                Logger.error(className, "remoteId: " + rids);
                remoteIdsResult.postValue(rids); // 加载遥控器ID
            }

            @Override
            public void onFail(Integer code, String message) {
                Logger.logError("Koo云端返回：errorCode" + code + " code " + message);
                dismissLoading();
                String errorMessage = IrUtils.getErrorMessage(code, message);
                showToast(message + " " + errorMessage);
            }
        });
    }

    /**
     * Runs either from loadAreaId's success or on its own. It shows no loading indicator itself
     * but dismisses it on failure.
     */
    public void loadOperators(int areaId) {
        KookongSDK.getOperaters(areaId, new IRequestResult<SpList>() {
            @Override
            public void onSuccess(String msg, SpList data) {
                operatorsResult.postValue(data.spList); // 加载运营商列表
            }

            @Override
            public void onFail(Integer code, String message) {
                Logger.logError("Koo云端返回：errorCode" + code + " code " + message);
                dismissLoading();
                String errorMessage = IrUtils.getErrorMessage(code, message);
                showToast(message + " " + errorMessage);
            }
        });
    }


    //过滤品牌
    public List<BrandBean> filterBrands(String key) {
        List<BrandBean> filteredBrands = new ArrayList<>();
        // Iterates brandCache, so loadBrands must have succeeded first. Results follow SDK order,
        // not the sorted display order.
        for (BrandBean brandBean : brandCache) {
            // 转换为小写以便进行大小写不敏感的搜索
            if (key.matches("[a-zA-Z]+")) {
                key = key.toLowerCase();
            }
            // 检查品牌名称中是否包含过滤文本
            if (brandBean.getCname().contains(key) || brandBean.getPingyin().contains(key)
                    || brandBean.getEname().toLowerCase().contains(key)) {
                filteredBrands.add(brandBean);
            }
        }
        return filteredBrands;
    }
}
