/*
 * Maps error code strings to localized messages, which are read from resources when the enum is
 * first loaded. getErrorMsg finds the entry for a code and falls back to OtherError for anything
 * it does not recognise.
 */
package com.ixdavo.smarthome.ui.device.ir.utils;

import com.ixdavo.lib.base.BaseApplication;
import com.ixdavo.lib.bean.R;

public enum IrErrorType {
    /**
     * Codes come in two forms: bare negative numbers such as "-3" and "code N" strings. Matching
     * is exact, so "code 1 " with a trailing space finds nothing.
     */
    OutLimit("-3",BaseApplication.getInstance().getString(R.string.ir_koo_err_3)),
    OutLimitNum("-2",BaseApplication.getInstance().getString(R.string.ir_koo_err_2)),
    OutNologin("-1",BaseApplication.getInstance().getString(R.string.ir_koo_err_1)),
    ErrorSecret("code 1",BaseApplication.getInstance().getString(R.string.ir_koo_err1)),
    NoExistSecret("code 2",BaseApplication.getInstance().getString(R.string.ir_koo_err2)),
    ClientLimit("code 3",BaseApplication.getInstance().getString(R.string.ir_koo_err3)),
    ClientOutTime("code 4",BaseApplication.getInstance().getString(R.string.ir_koo_err4)),
    SpOutNum("code 6",BaseApplication.getInstance().getString(R.string.ir_koo_err6)),
    NoPession("code 7",BaseApplication.getInstance().getString(R.string.ir_koo_err7)),
    SampleOut("code 8",BaseApplication.getInstance().getString(R.string.ir_koo_err8)),
    DeviceOut("code 9",BaseApplication.getInstance().getString(R.string.ir_koo_err9)),
    OneOutNum("code 10",BaseApplication.getInstance().getString(R.string.ir_koo_err10)),
    /**
     * "code -11" differs from OtherError's "code 11" only in its sign.
     */
    NoProblem("code -11",BaseApplication.getInstance().getString(R.string.ir_koo_err_11)),
    OtherError("code 11",BaseApplication.getInstance().getString(R.string.ir_koo_err11))
    ;
    String Code;
    String Msg;

    IrErrorType(String code, String msg) {
        Code = code;
        Msg = msg;
    }

    /**
     * A null code matches no entry, since equals(null) is false, and so does an unlisted code such
     * as "code 5"; both return OtherError.
     */
    public static IrErrorType getErrorMsg(String code) {
        for (IrErrorType item : IrErrorType.values()) {
            if (item.getCode().equals(code)) {
                return item;
            }
        }
        return OtherError;
    }


    public String getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

}
