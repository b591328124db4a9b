/*
 * Stand-in for the EZVIZ camera SDK (not served by any registry): the local check of a camera
 * serial number before it is sent anywhere. A serial is letters and digits only.
 */
package com.videogo.util;

import com.videogo.exception.BaseException;
import com.videogo.openapi.StandInDevices;

public class LocalValidate {
    public void localValidatSerialNo(String serialNo) throws BaseException {
        if (serialNo == null || serialNo.isEmpty() || !serialNo.matches("[A-Za-z0-9]+")) {
            throw new BaseException("invalid serial number: " + serialNo, StandInDevices.ERROR_INVALID_SERIAL);
        }
    }
}
