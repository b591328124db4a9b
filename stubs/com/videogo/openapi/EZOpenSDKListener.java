/*
 * Stand-in for the EZVIZ camera SDK (not served by any registry): the listener of a local
 * recording. Plain in-process code, see StandInDevices.
 */
package com.videogo.openapi;

public class EZOpenSDKListener {

    public enum EZStreamDownloadError {
        ERROR_NOT_RECORDING, ERROR_WRITE_FILE
    }

    public interface EZStreamDownloadCallback {
        void onSuccess(String filePath);

        void onError(EZStreamDownloadError error);
    }
}
