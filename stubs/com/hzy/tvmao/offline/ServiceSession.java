package com.hzy.tvmao.offline;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.hzy.tvmao.control.param.IrDataParam;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.kookong.sdk.db.KKDatabase;

/**
 * Stand-in for the Kookong IR SDK's offline session: holds the offline code database and runs
 * the offline service tasks (AddressTask, SpListTask, ...) against it, wrapping each result (or
 * failure) in an ApiResponse.
 */
public class ServiceSession {

    public interface ServiceTask {
        Object execute() throws Exception;
    }

    private final KKDatabase database;

    public ServiceSession(Context context) {
        this.database = new KKDatabase(context);
    }

    public SQLiteDatabase getDatabase() {
        return database.getReadableDatabase();
    }

    /** The area id of a city. */
    public ApiResponse<Object> areaId(String province, String city, String district) {
        return run(new AddressTask(this, province, city, district));
    }

    public ApiResponse<Object> operators(int areaId) {
        return run(new SpListTask(this, areaId));
    }

    public ApiResponse<Object> iptvBoxes() {
        return run(new IptvListTask(this));
    }

    public ApiResponse<Object> brands(int categoryId, String searchKey) {
        return run(new BrandListTask(this, categoryId, searchKey));
    }

    public ApiResponse<Object> remotes(int brandId, int categoryId, int spId, int pageIndex, String languageCode) {
        return run(new RemoteListTask(this, brandId, categoryId, spId, pageIndex, languageCode));
    }

    public ApiResponse<Object> irData(IrDataParam param) {
        return run(new IrListTask(this, param.isBinary(), param.getRemoteids(), param.isCompress()));
    }

    /** respCode 1 with the task's result; 0 with "code 11" when it failed or found nothing. */
    private ApiResponse<Object> run(ServiceTask task) {
        try {
            Object result = task.execute();
            if (result == null) {
                return new ApiResponse<>(0, "code 11", null);
            }
            return new ApiResponse<>(1, "ok", result);
        } catch (Exception e) {
            return new ApiResponse<>(0, "code 11", null);
        }
    }
}
