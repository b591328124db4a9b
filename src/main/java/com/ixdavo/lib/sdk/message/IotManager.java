/*
 * Runs a singleton device link that receives gateway messages over three channels and routes them
 * to pending requests or to a shared dispatcher. Messages arrive through the UDP and TCP listeners
 * and the LinkKit push listener, and each is parsed to JSON and passed to dispatchMessage.
 * dispatchMessage drops acks and unwanted replies, learns the gateway IP from UDP senders, and
 * then sends typed messages to MessageDispatcher or completes the matching RequestHandler.
 * Requests are registered in two maps, by request id and by owner key, so they can be completed,
 * cancelled per owner or released together. Callers set values with IotConfig.apply before start;
 * start runs shutdown, then initialises LinkKit and the UDP/TCP channels, and stop runs the same
 * teardown without restarting.
 */
package com.ixdavo.lib.sdk.message;

import android.content.Context;
import android.text.TextUtils;

import app.thread.ThreadPools;
import app.util.Logger;
import app.util.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.dm.api.DeviceInfo;
import com.aliyun.alink.linkkit.api.ILinkKitConnectListener;
import com.aliyun.alink.linkkit.api.IoTH2Config;
import com.aliyun.alink.linkkit.api.IoTMqttClientConfig;
import com.aliyun.alink.linkkit.api.LinkKit;
import com.aliyun.alink.linkkit.api.LinkKitInitParams;
import com.aliyun.alink.linksdk.channel.core.persistent.mqtt.MqttConfigure;
import com.aliyun.alink.linksdk.cmp.connect.channel.MqttSubscribeRequest;
import com.aliyun.alink.linksdk.cmp.core.base.AMessage;
import com.aliyun.alink.linksdk.cmp.core.base.ConnectState;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectNotifyListener;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSubscribeListener;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectUnscribeListener;
import com.aliyun.alink.linksdk.id2.Id2ItlsSdk;
import com.ixdavo.lib.base.BaseApplication;
import com.ixdavo.lib.sdk.callback.BooleanCallback;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.callback.PairCallback;
import com.ixdavo.lib.sdk.callback.VoidCallback;
import com.ixdavo.lib.sdk.iot.distribute.DistributeMessage;
import com.ixdavo.lib.sdk.iot.distribute.MessageDispatcher;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.link.IotRequest;
import com.ixdavo.lib.sdk.link.RequestHandler;
import com.ixdavo.lib.sdk.net.command.DeviceCommands;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Reached only through getInstance; all state lives on that one instance, and methods touching the
 * request maps lock on it.
 */
public class IotManager {
    private static IotManager instance;
    private final String tag = IotManager.class.getSimpleName();
    /**
     * Pending requests keyed by the uuid the gateway echoes back in data.uuid.
     */
    private final Map<String, RequestHandler> requests = new ConcurrentHashMap<>();
    /**
     * Owner key to the request ids that owner created. The lists are plain ArrayLists, so they are
     * changed only while holding this instance's monitor.
     */
    private final Map<String, List<String>> requestIdsByOwner = new ConcurrentHashMap<>();
    /**
     * Ids of recent unsolicited messages, used to drop repeats; dispatchMessage keeps it to at
     * most 11 entries.
     */
    private final ConcurrentLinkedQueue<String> recentMessageIds = new ConcurrentLinkedQueue<>();
    private String deviceName;
    private String gatewayAddr;
    /**
     * Learned from the source address of UDP messages; cleared when the TCP link fails or on
     * shutdown so the next UDP message sets it again.
     */
    private String gatewayIp;
    private String host;
    private String productKey;
    private String deviceSecret;
    private int port;
    private BooleanCallback connectionListener;
    private ExecutorService executor;
    /**
     * Volatile because LinkKit subscribe and unsubscribe callbacks write it while shutdown reads
     * it.
     */
    private volatile boolean subscribed;
    /**
     * Counts consecutive unsubscribe failures that report code 4201.
     */
    private int reconnectFailures;
    private MessageDispatcher distributor = MessageDispatcher.getInstance();

    /**
     * UDP messages carry the sender IP, which dispatchMessage uses to learn or update the gateway
     * address.
     */
    private final UdpClient.UdpListener udpListener = new UdpClient.UdpListener() {
        @Override
        public void onConnect(boolean success) {
            Logger.debug(tag, "Iot onConnect udp: " + success);
        }

        @Override
        public void onReceive(String ip, String payload) {
            try {
                Logger.debug(tag, "Iot receive UDP: ip=" + ip + "; json: " + payload);
                JSONObject json = JSON.parseObject(payload);
                dispatchMessage(ip, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * TCP messages are dispatched with a null IP, so they never change the learned gateway
     * address.
     */
    private final TcpClient.TcpListener tcpListener = new TcpClient.TcpListener() {
        @Override
        public void onConnect(boolean success) {
            Logger.debug(tag, "Iot onConnect tcp: " + success);
            // Dropping the address forces the next UDP message to set it again and point TcpClient
            // at the new host.
            if (!success) {
                gatewayIp = null;
            }
        }

        @Override
        public void onReceive(String json) {
            try {
                Logger.debug(tag, "Iot receive TCP: ip=" + gatewayIp + "; json: " + json);
                JSONObject jo = JSON.parseObject(json);
                dispatchMessage(null, jo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private IotManager() {
    }

    /**
     * Topic requests are published on; for productKey "a1" and deviceName "d1" it is
     * "/a1/d1/update".
     */
    private String getUpdateTopic() {
        return "/" + productKey + "/" + deviceName + "/update";
    }

    /**
     * Teardown runs on the release executor, and the callback then re-initialises LinkKit and the
     * channels on that same thread, so init never overlaps an unfinished teardown.
     */
    private void restart(final Context context) {
        Logger.debug(tag, "Iot initialize: ");
        shutdown(new VoidCallback() {
            @Override
            public void call() {
                Logger.debug(tag, "Iot exit success, start Init");
                initLinkKit(context);
                startChannels(context);
            }
        });
    }

    /**
     * Does nothing until a device name has been applied, so start before IotConfig.apply leaves
     * LinkKit uninitialised.
     */
    private void initLinkKit(Context context) {
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.productKey = productKey;
        deviceInfo.deviceName = deviceName;
        deviceInfo.deviceSecret = deviceSecret;
        LinkKitInitParams params = new LinkKitInitParams();
        params.deviceInfo = deviceInfo;

        // Keep-alive is 65 seconds; auto reconnect is turned back on here because stop turns it
        // off.
        MqttConfigure.setKeepAliveInterval(65);
        MqttConfigure.automaticReconnect = true;
        IoTH2Config iotH2Config = new IoTH2Config();
        iotH2Config.clientId = "client-id";
        // Prefixes the scheme and product key onto whatever default endpoint the new config holds.
        iotH2Config.endPoint = "https://" + productKey + iotH2Config.endPoint;
        params.iotH2InitParams = iotH2Config;
        IoTMqttClientConfig config = new IoTMqttClientConfig(deviceInfo.productKey, deviceInfo.deviceName, deviceInfo.deviceSecret);
        config.receiveOfflineMsg = false;
        // With productKey "a1", host "h" and port 1883 this yields "a1.h:1883".
        config.channelHost = productKey + "." + host + ":" + port;
        params.mqttClientConfig = config;

        Id2ItlsSdk.init(context);
        LinkKit.getInstance().registerOnPushListener(alinkListener);
        LinkKit.getInstance().init(context, params, new ILinkKitConnectListener() {
            @Override
            public void onError(com.aliyun.alink.linksdk.tools.AError aError) {
                Logger.debug(tag, "Iot initializeALink onError: " + new Gson().toJson(aError));
            }

            @Override
            public void onInitDone(Object data) {
                Logger.debug(tag, "Iot initializeALink onInitDone() called with : data = [ " + data + " ]");
                // The reply topic is subscribed only when a gateway is configured, since
                // dispatchMessage needs gatewayAddr to accept unsolicited messages anyway.
                if (!TextUtils.isEmpty(gatewayAddr)) {
                    subscribeTopic();
                }
            }
        });
    }

    /**
     * UDP is started before TCP; TCP gets whatever gatewayIp currently holds, which shutdown has
     * set to null.
     */
    private void startChannels(Context context) {
        UdpClient.getInstance().start(udpListener);
        TcpClient.getInstance().start(gatewayIp, tcpListener);
    }

    /**
     * 接收并分发由阿里云推送的消息
     */
    private IConnectNotifyListener alinkListener = new IConnectNotifyListener() {
        @Override
        public void onNotify(String connectId, String topic, AMessage aMessage) {
            try {
                // The payload bytes are decoded with the platform default charset before JSON
                // parsing.
                String payload = new String((byte[]) aMessage.data);
                Logger.debug(tag, "Iot receive ALink: " + payload);
                JSONObject json = JSON.parseObject(payload);
                dispatchMessage(null, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldHandle(String connectId, String topic) {
            return true;
        }

        @Override
        public void onConnectStateChange(String connectId, ConnectState connectState) {
            Logger.debug(tag, "Iot IConnectNotifyListener connectId = " + connectId);
            switch (connectState) {
                case CONNECTED:
                    Logger.debug(tag, "Iot 连接成功");
                    if (connectionListener != null) {
                        connectionListener.onResult(true);
                    }
                    break;
                case DISCONNECTED:
                    Logger.debug(tag, "Iot 断开连接");
                    if (connectionListener != null) {
                        connectionListener.onResult(false);
                    }
                    break;
                case CONNECTING:
                    Logger.debug(tag, "Iot 正在连接");
                    break;
                // A failed connection triggers a full LinkKit init again with the application
                // context, without the teardown that restart performs.
                case CONNECTFAIL:
                    Logger.debug(tag, "Iot 连接失败");
                    initLinkKit(BaseApplication.getInstance().getApplicationContext());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Synchronized so parsing results from the UDP, TCP and LinkKit threads update gatewayIp, the
     * dedupe queue and the request maps one at a time.
     */
    private synchronized void dispatchMessage(String ip, JSONObject json) {
        if (json == null) {
            return;
        }
        Logger.debug(tag, "Iot onReceive: ---> ip=" + ip + "; json=" + json.toJSONString());

        JSONObject data = json.getJSONObject("data");
        if (data == null) {
            return;
        }
        // The uuid both matches replies to pending requests and serves as the dedupe key for
        // unsolicited messages.
        String requestId = data.getString("uuid");
        // 筛选ack消息
        if (data.containsKey("result") && data.getString("result").equals("ack")) {
            return;
        }
        // Branch for replies to a request this instance is waiting on.
        if (requests.containsKey(requestId)) {
            RequestHandler handler = requests.get(requestId);
            String fromId = json.getString("fromDev");
            String action = data.getString("action");
            // Any message whose action is "match" is dropped here, before the sender checks.
            if (action != null && action.equals("match")) {
                return;
            }
            // A reply passes only if it comes from a device other than the handler's fromDev, or
            // from the broadcast address, and carries a result; a "no" result for a pending match
            // request is dropped too.
            if ((handler != null && !handler.getFromDev().equals(fromId)) || fromId.equals("255.255.255.255")) {
                if (data.containsKey("result")) {
                    IotRequest iotRequest = (IotRequest) requests.get(requestId);
                    if (iotRequest != null && "match".equals(iotRequest.getAction()) && data.getString("result").equals("no")) {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            // 被动上报的消息
            String fromId = json.getString("fromDev");
            String toId = json.getString("toDev");
            if (deviceName != null && gatewayAddr != null && deviceName.equals(toId) && gatewayAddr.equals(fromId)) {
                if (recentMessageIds.contains(requestId)) {
                    return;
                }
                // Polls before adding, so the queue peaks at 11: at size 11 one id is removed and
                // the new one brings it back to 11.
                if (recentMessageIds.size() > 10) {
                    recentMessageIds.poll();
                }
                recentMessageIds.add(requestId);
            } else {
                return;
            }
        }

        // Only UDP messages pass an IP; a new one replaces gatewayIp and retargets TcpClient to
        // that host.
        if (!TextUtils.isEmpty(ip) && (TextUtils.isEmpty(gatewayIp) || !gatewayIp.equals(ip))) {
            gatewayIp = ip;
            TcpClient.getInstance().setHost(gatewayIp);
        }

        // The type is picked by checking whether any value in data equals a marker, in this fixed
        // order: device info, scene number, alarm, lock event, lock alarm, percent. A reply that
        // carries one of these markers goes to the dispatcher, and its handler stays registered.
        boolean isDeviceInfo = data.containsValue("cmtDevInfo");
        if (isDeviceInfo) {
            Logger.info(tag, "Iot publisher");
            DistributeMessage dm = new DistributeMessage(MessageType.TYPE_OF_DEVICE_INFO, data);
            distributor.dispatch(dm);
        } else {
            boolean isSceneId = data.containsValue("cmtSceneNo");
            if (isSceneId) {
                DistributeMessage dm = new DistributeMessage(MessageType.TYPE_OF_SCENE_NO, data);
                distributor.dispatch(dm);
            } else {
                boolean isAlarm = data.containsValue("cmtAlarm");
                if (isAlarm) {
                    DistributeMessage dm = new DistributeMessage(MessageType.TYPE_OF_ALARM, data);
                    distributor.dispatch(dm);
                } else {
                    boolean isLockEvent = data.containsValue("cmtLockEvt");
                    if (isLockEvent) {
                        DistributeMessage dm = new DistributeMessage(MessageType.TYPE_OF_LOCK_EVENT, data);
                        distributor.dispatch(dm);
                    } else {
                        boolean isLockError = data.containsValue("cmtLockAlarm");
                        if (isLockError) {
                            DistributeMessage dm = new DistributeMessage(MessageType.TYPE_OF_LOCK_ALARM, data);
                            distributor.dispatch(dm);
                        } else {
                            boolean isPercentData = data.containsValue("cmtPercent");
                            if (isPercentData) {
                                DistributeMessage dm = new DistributeMessage(MessageType.TYPE_OF_PERCENT, data);
                                distributor.dispatch(dm);
                            } else {
                                // 将请求消息结果回调
                                RequestHandler rh = requests.get(requestId);
                                if (rh != null) {
                                    rh.handleResponse(data);
                                    removeRequest(rh.getOwnerKey(), requestId);
                                } else {
                                    Logger.debug(tag, "onReceive: 网关主动消息: " + data.toJSONString());
                                    // Unmatched gateway messages are forwarded only when they
                                    // carry the default control command value, and then as device
                                    // info.
                                    if (data.containsValue(DeviceCommands.ctrlDefCmd)) {
                                        DistributeMessage dm = new DistributeMessage(MessageType.TYPE_OF_DEVICE_INFO, data);
                                        distributor.dispatch(dm);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Aborts and disposes every handler, then empties both maps and the dedupe queue so nothing
     * from the old session matches later messages.
     */
    private synchronized void releaseRequests() {
        Logger.debug(tag, "Iot releaseRequest: Iot关闭，释放请求");
        for (String requestId : this.requests.keySet()) {
            RequestHandler handler = this.requests.get(requestId);
            if (handler != null) {
                handler.abort();
                handler.dispose();
            }
        }
        this.requests.clear();
        this.requestIdsByOwner.clear();
        this.recentMessageIds.clear();
    }

    /**
     * Callers hold this instance's monitor because the owner list it edits is not thread-safe.
     */
    private void removeRequest(String ownerKey, String requestId) {
        this.requests.remove(requestId);
        if (this.requestIdsByOwner.get(ownerKey) != null) {
            this.requestIdsByOwner.get(ownerKey).remove(requestId);
        }
    }

    /**
     * Copies the values only; they take effect at the next start, since initLinkKit and the topics
     * read them then.
     */
    private void applyConfig(IotConfig config) {
        deviceName = config.getDeviceName();
        gatewayAddr = config.getGatewayAddr();
        productKey = config.getProductKey();
        deviceSecret = config.getDeviceSecret();
        port = config.getPort();
        host = config.getHost();
    }

    /**
     * Subscribes with QoS 0 to the "/get" topic where replies arrive; the flag records the outcome
     * so unsubscribeTopic knows whether to act.
     */
    private void subscribeTopic() {
        MqttSubscribeRequest subRequest = new MqttSubscribeRequest();
        subRequest.isSubscribe = true;
        subRequest.topic = getRequestTopic();
        subRequest.qos = 0;
        LinkKit.getInstance().subscribe(subRequest, new IConnectSubscribeListener() {
            @Override
            public void onSuccess() {
                Logger.debug(tag, "Iot subscribe onSuccess: 订阅成功");
                subscribed = true;
            }

            @Override
            public void onFailure(com.aliyun.alink.linksdk.tools.AError aError) {
                Logger.debug(tag, "Iot subscribe onFailure: " + aError.getCode() + ";订阅失败");
                subscribed = false;
            }
        });
    }

    /**
     * Skipped when no subscription succeeded. Either outcome clears the flag.
     */
    private void unsubscribeTopic() {
        if (subscribed) {
            MqttSubscribeRequest unSubRequest = new MqttSubscribeRequest();
            unSubRequest.isSubscribe = false;
            unSubRequest.topic = getRequestTopic();
            unSubRequest.qos = 0;
            LinkKit.getInstance().unsubscribe(unSubRequest, new IConnectUnscribeListener() {
                @Override
                public void onSuccess() {
                    subscribed = false;
                    reconnectFailures = 0;
                    Logger.debug(tag, "Iot unsubscribe onSuccess;取消订阅成功");
                }

                @Override
                public void onFailure(com.aliyun.alink.linksdk.tools.AError aError) {
                    subscribed = false;
                    Logger.debug(tag, "Iot unsubscribe onFailure: 取消订阅失败 code=" + aError.getCode());
                    // The sixth consecutive 4201 failure shows a toast and resets the count; any
                    // success or other code also resets it.
                    if (aError.getCode() == 4201) {
                        reconnectFailures++;
                        if (reconnectFailures > 5) {
                            ToastUtils.show("取消订阅4201：Iot异常");
                            reconnectFailures = 0;
                        }
                    } else {
                        reconnectFailures = 0;
                    }
                }
            });
        }
    }

    /**
     * The handler is stored before it is returned, so the caller can send only after it is
     * registered.
     */
    private synchronized RequestHandler newRequest(Object owner, String jsonId, int timeout, JsonCallback callback) {
        String topic = getUpdateTopic();
        IotRequest req = new IotRequest();
        // Owner key is the class name plus the identity hash in hex, e.g. "com.x.Foo@ff" for hash
        // 255; cancelRequests builds the same string and must stay in step.
        req.setOwnerKey(owner.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(owner)));
        req.setTopic(topic);
        req.setGatewayIp(gatewayIp);
        req.setRequestId(jsonId);
        req.setStartTimeMs(System.currentTimeMillis());
        req.setTimeoutSeconds(timeout);
        req.setCallback(callback);
        req.setFailureListener(new PairCallback() {
            @Override
            public void onResult(String ownerKey, String requestId) {
                synchronized (IotManager.this) {
                    removeRequest(ownerKey, requestId);
                }
            }
        });
        String ownerKey = req.getOwnerKey();
        // A reused id replaces the earlier handler in the map while the owner list gains a second
        // copy of the id.
        this.requests.put(jsonId, req);
        // Creates the owner's list on first use, otherwise appends the id to it.
        if (!this.requestIdsByOwner.containsKey(ownerKey)) {
            List<String> list = new ArrayList<>();
            list.add(jsonId);
            this.requestIdsByOwner.put(ownerKey, list);
        } else {
            this.requestIdsByOwner.get(ownerKey).add(jsonId);
        }
        return req;
    }

    /**
     * With a callback it tears down and then runs the callback for a restart; with null it also
     * stops UDP and disables MQTT auto reconnect.
     */
    private void shutdown(VoidCallback cb) {
        Logger.debug(tag, "Iot exit: ");
        // Created lazily and reused, so every teardown runs on one thread in order.
        if (executor == null) {
            executor = ThreadPools.newSingleThreadExecutor("release_iot");
        }
        synchronized (IotManager.this) {
            // 下面轮询方式实现阻塞式调用
            while (((ThreadPoolExecutor) executor).getActiveCount() > 0) {
                try {
                    IotManager.this.wait(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The steps run in order: forget the gateway, release requests, unsubscribe, detach
            // the push listener, deinit LinkKit, pause, then stop TCP.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger.debug(tag, "Iot exit: releaseExecutor ");
                        gatewayIp = null;
                        releaseRequests();
                        unsubscribeTopic();
                        LinkKit.getInstance().unRegisterOnPushListener(alinkListener);
                        LinkKit.getInstance().deinit();
                        // One-second pause after deinit before TCP is stopped and any restart
                        // begins.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        TcpClient.getInstance().stop();
                        // The restart callback runs on the executor thread, so initLinkKit and
                        // startChannels happen there too.
                        if (cb != null) {
                            cb.call();
                        } else {
                            UdpClient.getInstance().stop();
                            MqttConfigure.automaticReconnect = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.logError(e.getLocalizedMessage());
                    }
                }
            });
        }
    }

    public static IotConfig newConfig() {
        return new IotConfig();
    }

    /**
     * Topic replies are subscribed on; for productKey "a1" and deviceName "d1" it is "/a1/d1/get".
     */
    private String getRequestTopic() {
        return "/" + productKey + "/" + deviceName + "/get";
    }

    /**
     * Lazy singleton; every call locks the class, so concurrent first calls create one instance.
     */
    public static IotManager getInstance() {
        // 类对象加锁
        synchronized (IotManager.class) {
            if (IotManager.instance == null) {
                IotManager.instance = new IotManager();
            }
            return IotManager.instance;
        }
    }

    public String getGatewayAddr() {
        return gatewayAddr;
    }

    /**
     * The listener is stored first so the LinkKit state callbacks set up during restart can report
     * to it.
     */
    public void start(Context context, BooleanCallback callback) {
        this.connectionListener = callback;
        restart(context);
    }

    /**
     * Disposes and forgets every request made by this owner, so late replies find no handler;
     * unlike releaseRequests it does not abort them. A null owner is ignored.
     */
    public synchronized void cancelRequests(Object owner) {
        if (owner == null) {
            return;
        }
        String ownerKey = owner.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(owner));
        List<String> requestIds = this.requestIdsByOwner.get(ownerKey);
        if (requestIds != null) {
            for (String jsonId : requestIds) {
                RequestHandler handler = this.requests.get(jsonId);
                if (handler != null) {
                    handler.dispose();
                }
                this.requests.remove(jsonId);
            }
        }
        this.requestIdsByOwner.remove(ownerKey);
    }

    /**
     * Registers the handler before sending so a fast reply can find it in the request map.
     */
    public void sendRequest(Object owner, String requestId, int timeoutSeconds, boolean isLocal, String json, JsonCallback callback) {
        RequestHandler req = newRequest(owner, requestId, timeoutSeconds, callback);
        // isLocal is passed on to the handler, which picks the send path from it.
        req.send(json, isLocal);
    }

    /**
     * Full teardown with no restart: also stops UDP and turns off MQTT auto reconnect.
     */
    public void stop() {
        shutdown(null);
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Fluent holder for connection settings; nothing changes in the manager until apply is called.
     */
    public static class IotConfig {
        private String deviceName;
        private String gatewayAddr;
        private String productKey;
        private String deviceSecret;
        private String host;
        private int port;

        /**
         * Copies these values into the singleton; call it before start, which reads them during
         * init.
         */
        public void apply() {
            IotManager.getInstance().applyConfig(this);
        }

        public String getHost() {
            return host;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public int getPort() {
            return port;
        }

        public String getProductKey() {
            return productKey;
        }

        public String getDeviceSecret() {
            return deviceSecret;
        }

        public String getGatewayAddr() {
            return gatewayAddr;
        }

        public IotConfig setHost(String host) {
            this.host = host;
            return this;
        }

        public IotConfig setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public IotConfig setPort(int port) {
            this.port = port;
            return this;
        }

        public IotConfig setProductKey(String productKey) {
            this.productKey = productKey;
            return this;
        }

        public IotConfig setDeviceSecret(String deviceSecret) {
            this.deviceSecret = deviceSecret;
            return this;
        }

        public IotConfig setGatewayAddr(String gatewayAddr) {
            this.gatewayAddr = gatewayAddr;
            return this;
        }
    }
}
