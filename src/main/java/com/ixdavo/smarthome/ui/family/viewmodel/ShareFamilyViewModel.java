/*
 * Holds the state of the house-sharing screen and turns each user action into one server call
 * through the inherited model. Outcomes reach the screen through single-shot LiveData events. Add
 * and delete both post to the same operationResult event, so an observer cannot tell which call
 * produced a given true or false. The house list is read once in the constructor and later drives
 * shareHouseCommand, which publishes the houses and then asks for the share code of the first one.
 * Every request except fetchShareCode shows a loading indicator and dismisses it in both its
 * success and failure callbacks.
 */
package com.ixdavo.smarthome.ui.family.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import app.binding.Action;
import app.binding.ConditionalCallback;
import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.BaseResponseLists;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ShareBean;
import com.ixdavo.lib.bean.ShareListBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShareFamilyViewModel extends SmartBaseViewModel {
    /**
     * Each fetch method returns the same event instance it posts to, so observing the returned
     * object or the field gives the same updates.
     */
    public SingleLiveEvent<List<ShareListBean>> shareListResult = new SingleLiveEvent<>();
    public SingleLiveEvent<List<ShareBean>> shareResult = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> operationResult = new SingleLiveEvent<>();
    public SingleLiveEvent<List<HouseItemBean>> houseListResult = new SingleLiveEvent<>();
    public SingleLiveEvent<String> shareCodeResult = new SingleLiveEvent<>();
    public ConditionalCallback refreshCommand = new ConditionalCallback<>(new Action() {
        @Override
        public void call() {
            finish();
        }
    });
    public ObservableBoolean loading = new ObservableBoolean();
    public ConditionalCallback shareHouseCommand = new ConditionalCallback<>(
            new Action() {
                @Override
                public void call() {
                    // The null-or-empty guard means that with no houses nothing is posted and no
                    // code request is sent; the user only sees a toast.
                    if (houseList != null && houseList.size() > 0) {
                        houseListResult.postValue(houseList);
                        // Only the first house gets a share code here; another house gets one only
                        // if fetchShareCode is called again with its id.
                        fetchShareCode(houseList.get(0).getHouseId());
                    } else {
                        showToast(getString(R.string.family_no_house_share));
                    }
                }
            });

    /**
     * Starts as an empty list and is replaced in the constructor by whatever reference the model
     * returns; the null check in shareHouseCommand covers a null result.
     */
    private List<HouseItemBean> houseList = new ArrayList<>();

    public ShareFamilyViewModel(Application application) {
        super(application);
        // Read once at construction; the field is not reassigned anywhere below.
        houseList = model.getHouses();
    }

    /**
     * 添加分享
     */
    public SingleLiveEvent<Boolean> addShare(long houseId, String accountId, String name) {
        // Loading is shown before parsing, so every exit path, including the early parse-failure
        // return, has to dismiss it.
        showDefaultLoading();
        int id;
        // A non-numeric accountId is rejected. No request is sent and false is posted.
        try {
            // For example, "1024" becomes 1024, while "abc" or a value beyond int range such as
            // "3000000000" throws NumberFormatException.
            id = Integer.parseInt(accountId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            dismissLoading();
            operationResult.postValue(false);
            return operationResult;
        }
        ApiObserver<BaseResponse> observer = model.addShare(houseId, id, name)
                .compose(RxSchedulers.<BaseResponse>applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String code, String message) {
                        dismissLoading();
                        showToast(message);
                        operationResult.postValue(false);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoading();
                        operationResult.postValue(true);
                    }
                });
        // The observer is handed to the model after subscribing, and the event is returned at
        // once; its value arrives later through postValue.
        model.registerCloseable(observer);
        return operationResult;
    }

    /**
     * Shows no loading indicator and posts nothing on failure, so shareCodeResult observers only
     * ever receive codes from successful responses; failures appear only as a toast.
     */
    public void fetchShareCode(long houseId) {
        ApiObserver<BaseResponse<String>> observer = model.fetchHouseCode(houseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseResponse<String>>() {
                    @Override
                    public void onFail(String code, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        String shareCode = response.getData();
                        shareCodeResult.postValue(shareCode);
                    }
                });
        model.registerCloseable(observer);
    }

    /**
     * True only when the account type is 1 and the logged-in user's account id equals specialId.
     * For example, type 1 with ids "42" and "42" gives true, type 2 with the same ids gives false,
     * and no user info gives false.
     */
    public boolean isOwner(int acountType, String specialId) {
        UserInfoBean userInfo = userManager.getUserInfo();
        if (null != userInfo) {
            String accountId = userInfo.getAccountId();
            return acountType == 1 && accountId.equals(specialId);
        }
        return false;
    }

    /**
     * 获取分享列表
     *
     * @param page     当前页数
     * @param pageSize 分页大小
     */
    public SingleLiveEvent<List<ShareBean>> fetchShares(int page, int pageSize) {
        showDefaultLoading();
        ApiObserver<BaseResponseLists<ShareBean>> observer = model.fetchShares(page, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseResponseLists<ShareBean>>() {
                    @Override
                    public void onFail(String code, String message) {
                        dismissLoading();
                        showToast(message);
                        // Null rather than an empty list is posted on failure, so observers can
                        // tell an error apart from an empty page.
                        shareResult.postValue(null);
                    }

                    @Override
                    public void onSuccess(BaseResponseLists<ShareBean> baseResponseLists) {
                        dismissLoading();
                        List<ShareBean> list = baseResponseLists.getData();
                        shareResult.postValue(list);
                    }
                });
        model.registerCloseable(observer);
        return shareResult;
    }

    /**
     * 获取分享列表
     *
     * @param page     当前页数
     * @param pageSize 分页大小
     */
    public SingleLiveEvent<List<ShareListBean>> fetchShareList(int page, int pageSize) {
        // Same flow as fetchShares but for ShareListBean rows posted to shareListResult; failure
        // again posts null.
        showDefaultLoading();
        model.fetchShareList(page, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponseLists<ShareListBean>>() {
                    @Override
                    public void onFail(String code, String message) {
                        dismissLoading();
                        showToast(message);
                        shareListResult.postValue(null);
                    }

                    @Override
                    public void onSuccess(BaseResponseLists<ShareListBean> baseResponseLists) {
                        dismissLoading();
                        List<ShareListBean> list = baseResponseLists.getData();
                        shareListResult.postValue(list);
                    }
                });
        return shareListResult;
    }

    /**
     * 删除分享
     *
     * @param accountId 账号id
     */
    public SingleLiveEvent<Boolean> deleteShare(long accountId) {
        // Shares operationResult with addShare, so an add and a delete in flight together post to
        // one event, and the screen receives both results on it.
        showDefaultLoading();
        ApiObserver<BaseResponse> observer = model.deleteShare(accountId)
                .compose(RxSchedulers.<BaseResponse>applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String code, String message) {
                        dismissLoading();
                        showToast(message);
                        operationResult.postValue(false);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoading();
                        operationResult.postValue(true);
                    }
                });
        model.registerCloseable(observer);
        return operationResult;
    }
}
