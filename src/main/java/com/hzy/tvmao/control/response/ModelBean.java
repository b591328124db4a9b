/*
 * Wraps the outcome of a request as a response code, a message and a payload. It is filled either
 * from an ApiResponse or from values given directly. isSuccess and isAborted test the code against
 * fixed values, and the setters let a caller change the outcome afterwards.
 */
package com.hzy.tvmao.control.response;

import com.hzy.tvmao.model.legacy.api.ApiResponse;

import java.util.List;

public class ModelBean {
    private String taskKey = null;

    private int respCode;
    private String respMsg;

    private byte[] rawData = null;
    private Object data = null;
    private List<?> items = null;

    public ModelBean(int respCode) {
        this.respCode = respCode;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public Object getData() {
        return data;
    }

    /**
     * Only a code of exactly 1 counts as success; isAborted is true only for -2, so any other code
     * is neither.
     */
    public boolean isSuccess() {
        return respCode == 1;
    }

    public boolean isAborted() {
        return respCode == -2;
    }

    @Override
    public String toString() {
        return "ModelBean [ taskKey=" + taskKey
                + ", respCode=" + respCode
                + ", respMsg=" + respMsg
                + ", data=" + data + "]";
    }

    public int getRespCode() {
        return respCode;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Copies code, message, data and raw bytes from the response; items is never set by any
     * constructor.
     */
    public ModelBean(ApiResponse<?> apiresp) {
        if (apiresp != null) {
            this.respCode = apiresp.respCode;
            this.respMsg = apiresp.respMsg;
            this.data = apiresp.data;
            this.rawData = apiresp.rawData;
        } else {
            // A null response becomes code 0 with a fixed message, so isSuccess() and isAborted()
            // both return false instead of failing on null.
            this.respCode = 0;
            this.respMsg = "null was responsed";
        }

    }

    public ModelBean(int respCode, String respMsg, Object data) {
        this.respCode = respCode;
        this.respMsg = respMsg;
        this.data = data;
    }

}
