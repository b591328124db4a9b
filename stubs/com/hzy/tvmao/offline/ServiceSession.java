package com.hzy.tvmao.offline;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.kookong.sdk.db.KKDatabase;

/**
 * Stand-in for the Kookong IR SDK's offline session: holds the offline code database and runs
 * service tasks against it, wrapping each result (or failure) in an ApiResponse.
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

    /** respCode 1 with the task's result; 0 with "code 11" when it failed or found nothing. */
    public ApiResponse<Object> run(ServiceTask task) {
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
