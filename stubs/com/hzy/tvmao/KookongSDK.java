package com.hzy.tvmao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hzy.tvmao.interf.IRequestResult;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.offline.ServiceSession;
import com.kookong.app.data.BrandList;
import com.kookong.app.data.IrDataList;
import com.kookong.app.data.RemoteList;
import com.kookong.app.data.SpList;
import com.kookong.app.data.StbList;
import com.kookong.app.service.AddressServlet;
import com.kookong.app.service.BrandListServlet;
import com.kookong.app.service.IPTVListServlet;
import com.kookong.app.service.IRListServlet;
import com.kookong.app.service.RemoteListServlet;
import com.kookong.app.service.SpListServlet;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Kookong IR SDK entry point (the SDK is not served by any registry). Look-ups
 * run on a worker thread against the offline session's own small data set and answer on the main
 * thread. init checks the app key it is given against the vendor's key registry; the stand-in's
 * registry holds no key, so init refuses every key, like a licence server stand-in, and every
 * look-up then fails with "code 2" (key not known).
 */
public class KookongSDK {

    /** The app keys the vendor registered for this app: none are known to the stand-in. */
    private static final Set<String> REGISTERED_APP_KEYS = Collections.emptySet();

    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static final Config config = new Config();
    private static Context context;
    private static ServiceSession session;
    private static boolean keyVerified;
    private static boolean debugMode;
    private static boolean useHttps;

    public static class Config {
        public String getLanguageCode() {
            Locale locale = Locale.getDefault();
            return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + locale.getCountry();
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
        submit(result, () -> new AddressServlet().serviceImpl(session.getDatabase(), province, city, district));
    }

    /** The cable and IPTV operators of an area. */
    public static void getOperaters(int areaId, IRequestResult<SpList> result) {
        submit(result, () -> new SpListServlet().serviceImpl(session.getDatabase(), areaId));
    }

    /** The IPTV box brands of one operator, with their remotes. */
    public static void getIPTV(int spId, IRequestResult<StbList> result) {
        submit(result, () -> {
            StbList all = new IPTVListServlet().serviceImpl(session.getDatabase());
            StbList list = new StbList();
            for (StbList.Stb stb : all.stbList) {
                if (stb.spId == spId) {
                    list.stbList.add(stb);
                }
            }
            return list;
        });
    }

    public static void getBrandListFromNet(int categoryId, IRequestResult<BrandList> result) {
        submit(result, () -> new BrandListServlet().serviceImpl(session.getDatabase(), categoryId, null,
                config.getLanguageCode()));
    }

    /**
     * Every remote id of a category, all pages: by brand, or for set-top boxes by operator. The
     * offline data set does not split an operator's boxes by area, so areaId does not narrow it.
     */
    public static void getAllRemoteIds(int categoryId, int brandId, int spId, int areaId, IRequestResult<RemoteList> result) {
        submit(result, () -> {
            RemoteList all = new RemoteList();
            for (int page = 0; ; page++) {
                RemoteList part = new RemoteListServlet().serviceImpl(session.getDatabase(), brandId, categoryId, spId,
                        page, config.getLanguageCode());
                all.rids.addAll(part.rids);
                if (part.rids.size() < RemoteListServlet.PAGE_SIZE) {
                    return all.rids.isEmpty() ? null : all;
                }
            }
        });
    }

    /** The IR data of the remotes in a comma separated id list. */
    public static void getIRDataById(String remoteIds, int categoryId, boolean compress, IRequestResult<IrDataList> result) {
        submit(result, () -> irData(remoteIds, compress));
    }

    /** The IR data of one remote being tried while matching. */
    public static void testIRDataById(String remoteIds, int categoryId, boolean compress, IRequestResult<IrDataList> result) {
        submit(result, () -> irData(remoteIds, compress));
    }

    private static IrDataList irData(String remoteIds, boolean compress) {
        int order = config.isRepeatCodeFormat() ? 3 : 0;
        IrDataList list = new IRListServlet().serviceImpl(session.getDatabase(), remoteIds, order, compress,
                config.getLanguageCode());
        return list.getIrDataList().isEmpty() ? null : list;
    }

    @SuppressWarnings("unchecked")
    private static <T> void submit(IRequestResult<T> result, ServiceSession.ServiceTask task) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!keyVerified) {
            main.post(() -> result.onFail(0, "code 2"));
            return;
        }
        worker.execute(() -> {
            ApiResponse<Object> response = session.run(task);
            main.post(() -> {
                if (response.respCode == 1) {
                    result.onSuccess(response.respMsg, (T) response.data);
                } else {
                    result.onFail(0, response.respMsg);
                }
            });
        });
    }
}
