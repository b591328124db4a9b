/*
 * Tracks one IoT command from sending until a reply, timeout or abort, and reports the outcome
 * through a JsonCallback. send reads fromDev, action and cmd from the JSON payload and always
 * sends it over UDP. Unless isLocal is set, it also publishes the payload over MQTT through
 * LinkKit, then arms a main-thread timeout. handleResponse cancels that timer and turns result and
 * errno into onSuccess or onError. If the timer fires first, it reports error -2 and passes
 * ownerKey and requestId to the failure listener. Topic, timeout and callback are read while send
 * runs, so they must be set first.
 */
package com.ixdavo.lib.sdk.link;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.util.Logger;
import app.util.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linkkit.api.LinkKit;
import com.aliyun.alink.linksdk.cmp.connect.channel.MqttPublishRequest;
import com.aliyun.alink.linksdk.cmp.core.base.ARequest;
import com.aliyun.alink.linksdk.cmp.core.base.AResponse;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSendListener;
import com.aliyun.alink.linksdk.tools.AError;
import com.aliyun.alink.linksdk.tools.log.IDGenerater;
import com.ixdavo.lib.sdk.message.UdpClient;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.callback.PairCallback;
import com.ixdavo.lib.sdk.net.command.DeviceCommands;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;

public class IotRequest implements RequestHandler {
    private static final String TAG = "b";
    private String fromDev;
    private String ownerKey;
    private String gatewayIp;
    private String requestId;
    private String topic;
    private long startTimeMs;
    private int timeoutSeconds;
    private JsonCallback callback;
    private PairCallback failureListener;
    private Runnable timeoutTask;
    private Handler handler;
    private String action;
    private String cmd;

    /**
     * Creates the main-looper Handler on first use and removes any pending timer, so repeated
     * sends leave only one timeout armed.
     */
    private void scheduleTimeout() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                // The failure listener is told before the callback error; dispose then clears
                // both, so a late reply or abort reports nothing.
                notifyFailure();
                if (callback != null) {
                    callback.onError(null, "", -2);
                    Logger.error(TAG, "Iot request Timeout: -2");
                }
                dispose();
            }
        };
        // The delay is in milliseconds, so a value of 10 gives 10000 ms; 0 fires on the next
        // main-loop pass.
        handler.postDelayed(timeoutTask, timeoutSeconds * 1000);
    }

    private void notifyFailure() {
        if (failureListener != null) {
            failureListener.onResult(ownerKey, requestId);
        }
    }

    private void cancelTimeout() {
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    private void sendToCloud(String payload) {
        MqttPublishRequest request = new MqttPublishRequest();
        // QoS 0 without RPC: the publish listener only logs, and the outcome reaches the callback
        // only through handleResponse or the timeout.
        request.qos = 0;
        request.isRPC = false;
        request.topic = topic;
        request.msgId = String.valueOf(IDGenerater.generateId());
        request.payloadObj = payload;
        Logger.error(TAG, "Iot sendALink");
        LinkKit.getInstance().publish(request, new IConnectSendListener() {
            @Override
            public void onResponse(ARequest request, AResponse response) {
                Logger.error(TAG, "Iot sendALink publish success.");
            }

            @Override
            public void onFailure(ARequest request, AError error) {
                Logger.error(TAG, "Iot sendALink publish fail.");
            }
        });
    }

    private void sendLocal(String payload) {
        Logger.error(TAG, "Iot sendLocalLink");
        // The voiceSoftAp action goes to port 12345 through sendTo; every other action is
        // broadcast.
        if ("voiceSoftAp".equals(action)) {
            UdpClient.getInstance().sendTo(payload, 12345);
        } else {
            UdpClient.getInstance().sendBroadcastAsync(payload);
        }
    }

    @Override
    public void handleResponse(JSONObject json) {
        // The timer is cancelled before reporting, so the timeout does not also fire after this
        // reply.
        cancelTimeout();
        if (callback != null) {
            if (json != null) {
                String result = json.getString("result");
                Logger.error(TAG, "Iot ---> response : " + json.toJSONString());
                // Only a result of "ok" counts as success; a missing or different result goes to
                // the errno path.
                if (!TextUtils.isEmpty(result) && result.equals("ok")) {
                    callback.onSuccess(json);
                } else {
                    // -1 marks a failed reply that carries no errno.
                    int errno = -1;
                    if (json.containsKey("errno")) {
                        errno = json.getInteger("errno");
                    }
                    // Only errno 104 shows a toast; any other errno goes straight to onError, with
                    // the action as the message.
                    if (errno == 104) {
                        if (DeviceCommands.delDevCmd.equals(action)) {// 错误码104时该动作按成功处理
                            callback.onSuccess(json);
                        } else {
                            if (!TextUtils.isEmpty(cmd) && cmd.startsWith("irDel")) { // irDel 类指令在错误码104时也按成功处理，并提示错误信息
                                callback.onSuccess(json);
                                ToastUtils.show(ErrorMessages.getErrorMessage(errno));
                            } else {
                                callback.onError(json, action, errno);
                                ToastUtils.show(ErrorMessages.getErrorMessage(errno));
                            }
                        }
                    } else {
                        callback.onError(json, action, errno);
                    }
                }
            } else {
                // A null reply reports -1 with an empty message, the same code abort uses.
                callback.onError(null, "", -1);
            }
        }
        // Clearing the callback makes a later reply or abort a no-op; the failure listener is
        // kept.
        this.callback = null;
    }

    @Override
    public String getOwnerKey() {
        return ownerKey;
    }

    @Override
    public String getFromDev() {
        return fromDev;
    }

    @Override
    public void send(String payload, boolean isLocal) {
        Logger.error(TAG, "Iot ---> request: " + payload);
        // An empty payload skips parsing, so fromDev, action and cmd keep their earlier values,
        // but the payload is still sent and the timer still armed.
        if (!TextUtils.isEmpty(payload)) {
            JSONObject json = JSON.parseObject(payload);
            fromDev = json.getString("fromDev");
            // action and cmd inside data take precedence over the top-level fields.
            JSONObject data = json.getJSONObject("data");
            if (data != null) {
                action = data.getString("action");
                cmd = data.getString("cmd");
            } else {
                action = json.getString("action");
                cmd = json.getString("cmd");
            }
        }
        sendLocal(payload);
        if (!isLocal) {
            sendToCloud(payload);
        }
        scheduleTimeout();
    }

    @Override
    public void dispose() {
        callback = null;
        failureListener = null;
        cancelTimeout();
    }

    @Override
    public void abort() {
        if (callback != null) {
            callback.onError(null, "", -1);
            Logger.error(TAG, "Iot request Timeout: -1;Iot断开");
            callback = null;
        }
    }

    public String getAction() {
        return action;
    }

    public void setGatewayIp(String gatewayIp) {
        this.gatewayIp = gatewayIp;
    }

    public void setCallback(JsonCallback callback) {
        // A null argument installs a no-op callback, so handleResponse and the timeout never see a
        // null callback before one is cleared.
        if (callback != null) {
            this.callback = callback;
        } else {
            this.callback = new JsonCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    // noop
                }

                @Override
                public void onError(JSONObject json, String message, int type) {
                    // noop
                }
            };
        }
    }

    public void setFailureListener(PairCallback listener) {
        this.failureListener = listener;
    }

    public void setOwnerKey(String ownerKey) {
        this.ownerKey = ownerKey;
    }

    public void setStartTimeMs(long startTimeMs) {
        this.startTimeMs = startTimeMs;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
