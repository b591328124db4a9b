package com.hzy.tvmao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hzy.tvmao.control.param.IrDataParam;
import com.hzy.tvmao.control.response.ModelBean;
import com.hzy.tvmao.interf.IRequestResult;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.offline.LocaleHelper;
import com.hzy.tvmao.offline.ServiceSession;
import com.kookong.app.data.BrandList;
import com.kookong.app.data.IrDataList;
import com.kookong.app.data.RemoteList;
import com.kookong.app.data.SpList;
import com.kookong.app.data.StbList;
import com.kookong.app.service.RemoteListServlet;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * Stand-in for the Kookong IR SDK entry point (the SDK is not served by any registry). Look-ups
 * run on a worker thread as the offline session's tasks over its own small data set, and answer
 * on the main thread. init checks the app key it is given against the vendor's key registry; the
 * stand-in's registry holds no key, so init refuses every key, like a licence server stand-in,
 * and every look-up then fails with "code 2" (key not known).
 */
public class KookongSDK {

    /** The app keys the vendor registered for this app: none are known to the stand-in. */
    private static final Set<String> REGISTERED_APP_KEYS = Collections.emptySet();

    private static final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "kookong-offline");
        thread.setDaemon(true);
        return thread;
    });
    private static final Config config = new Config();
    private static Context context;
    private static ServiceSession session;
    private static boolean keyVerified;
    private static boolean debugMode;
    private static boolean useHttps;

    public static class Config {
        /** The language tag of LocaleHelper: "zh_CN" style, from the system locale unless set. */
        public String getLanguageCode() {
            return LocaleHelper.getLanguageTag();
        }

        /** Pulses with the repeat burst appended are not asked for by the app. */
        public boolean isRepeatCodeFormat() {
            return false;
        }
    }

    public static boolean init(Context ctx, String appKey, String deviceId) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        keyVerified = appKey != null && REGISTERED_APP_KEYS.contains(appKey);
        if (keyVerified && session == null) {
            session = new ServiceSession(context);
        }
        return keyVerified;
    }

    public static Context getContext() {
        return context;
    }

    public static Config getConfig() {
        return config;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setUseHttps(boolean https) {
        useHttps = https;
    }

    /** The area id of a city (name, English name or area code). */
    public static void getAreaId(String province, String city, String district, IRequestResult<Integer> result) {
        submit(result, () -> session.areaId(province, city, district));
    }

    /** The cable and IPTV operators of an area. */
    public static void getOperaters(int areaId, IRequestResult<SpList> result) {
        submit(result, () -> session.operators(areaId));
    }

    /** The IPTV box brands of one operator, with their remotes. */
    public static void getIPTV(int spId, IRequestResult<StbList> result) {
        submit(result, () -> {
            ApiResponse<Object> response = session.iptvBoxes();
            if (response.data != null) {
                StbList list = new StbList();
                for (StbList.Stb stb : ((StbList) response.data).stbList) {
                    if (stb.spId == spId) {
                        list.stbList.add(stb);
                    }
                }
                response.data = list;
            }
            return response;
        });
    }

    public static void getBrandListFromNet(int categoryId, IRequestResult<BrandList> result) {
        submit(result, () -> session.brands(categoryId, null));
    }

    /**
     * Every remote id of a category, all pages: by brand, or for set-top boxes by operator. The
     * offline data set does not split an operator's boxes by area, so areaId does not narrow it.
     */
    public static void getAllRemoteIds(int categoryId, int brandId, int spId, int areaId, IRequestResult<RemoteList> result) {
        submit(result, () -> {
            RemoteList all = new RemoteList();
            for (int page = 0; ; page++) {
                ApiResponse<Object> part = session.remotes(brandId, categoryId, spId, page, config.getLanguageCode());
                if (part.data == null) {
                    return part;
                }
                List<Integer> rids = ((RemoteList) part.data).rids;
                all.rids.addAll(rids);
                if (rids.size() < RemoteListServlet.PAGE_SIZE) {
                    return all.rids.isEmpty() ? new ApiResponse<>(0, "code 11", null) : new ApiResponse<>(1, "ok", all);
                }
            }
        });
    }

    /** The IR data of the remotes in a comma separated id list. */
    public static void getIRDataById(String remoteIds, int categoryId, boolean compress, IRequestResult<IrDataList> result) {
        submit(result, () -> irData(new IrDataParam(remoteIds, categoryId).setCompress(compress)));
    }

    /** The IR data of one remote being tried while matching. */
    public static void testIRDataById(String remoteIds, int categoryId, boolean compress, IRequestResult<IrDataList> result) {
        submit(result, () -> irData(new IrDataParam(remoteIds, categoryId).setCompress(compress)));
    }

    private static ApiResponse<Object> irData(IrDataParam param) {
        ApiResponse<Object> response = session.irData(param);
        if (response.data != null && ((IrDataList) response.data).getIrDataList().isEmpty()) {
            return new ApiResponse<>(0, "code 11", null);
        }
        return response;
    }

    @SuppressWarnings("unchecked")
    private static <T> void submit(IRequestResult<T> result, Supplier<ApiResponse<Object>> request) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!keyVerified) {
            main.post(() -> result.onFail(0, "code 2"));
            return;
        }
        worker.execute(() -> {
            ModelBean answer = new ModelBean(request.get());
            main.post(() -> {
                if (answer.isSuccess()) {
                    result.onSuccess(answer.getRespMsg(), (T) answer.getData());
                } else {
                    result.onFail(0, answer.getRespMsg());
                }
            });
        });
    }
}
