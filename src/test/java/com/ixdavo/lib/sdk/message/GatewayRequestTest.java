/*
 * Drives the app's gateway messaging against a UDP socket on the loopback address that plays the
 * gateway. setUp points UdpClient at this socket, records every LinkKit publish topic, and waits
 * until IotManager reports a connection and LinkKit is initialized. Each test sends a request
 * through DeviceMessage and reads it from the socket. It then answers with hand-built JSON sent
 * back to the app's sender, and the request's uuid picks which callback finishes. Later tests add
 * a loopback TCP server to check gateway reports and reconnection.
 */
package com.ixdavo.lib.sdk.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linkkit.api.LinkKit;
import com.ixdavo.lib.base.BaseApplication;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Requests built by DeviceMessage/CommandJson go to a gateway on 127.0.0.1 through UdpClient and
 * LinkKit; IotManager/IotRequest match its replies by uuid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GatewayRequestTest {
    private static final String PHONE = "phone01";
    private static final String GATEWAY = "gw01";

    private DatagramSocket gateway;
    private final List<String> published = new CopyOnWriteArrayList<>();
    /**
     * Only topics are kept; payloads are not checked.
     */
    private final LinkKit.PublishHook hook = (topic, payload) -> published.add(topic);

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is then given to UdpClient. The 5 s
        // timeout makes a missing request fail the test instead of hanging it.
        gateway = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        gateway.setSoTimeout(5000);
        UdpClient.targetHost = "127.0.0.1";
        UdpClient.port = gateway.getLocalPort();
        LinkKit.publishHooks.add(hook);
        IotManager.newConfig().setDeviceName(PHONE).setGatewayAddr(GATEWAY).setProductKey("pk")
                .setDeviceSecret("secret").setHost("localhost").setPort(1883).apply();
        CountDownLatch connected = new CountDownLatch(1);
        // The latch is released only on a successful start. A failed start leaves it waiting until
        // the 10 s assert fails.
        IotManager.getInstance().start(RuntimeEnvironment.getApplication(), ok -> {
            if (ok) connected.countDown();
        });
        assertTrue(connected.await(10, TimeUnit.SECONDS));
        waitFor(() -> LinkKit.getInstance().isInitialized());
    }

    @After
    public void tearDown() {
        // The hook list is static, so the hook is removed to stop later tests from recording into
        // this instance's list.
        LinkKit.publishHooks.remove(hook);
        gateway.close();
    }

    @Test
    public void levelRequestIsAnsweredByItsUuidOnly() throws Exception {
        Result result = new Result();
        DeviceMessage.create().setLevel(this, 0x0102, 5, 1, 80, result);

        DatagramPacket request = receive();
        JSONObject envelope = JSON.parseObject(new String(request.getData(), 0, request.getLength(), StandardCharsets.UTF_8));
        assertEquals(PHONE, envelope.getString("fromDev"));
        assertEquals(GATEWAY, envelope.getString("toDev"));
        JSONObject data = envelope.getJSONObject("data");
        assertEquals("ctrlDev", data.getString("action"));
        assertEquals("level", data.getString("cmd"));
        // devType 0x0102 appears in the JSON as decimal 258.
        assertEquals(258, data.getIntValue("devType"));
        assertEquals(5, data.getIntValue("devNo"));
        assertEquals(80, data.getIntValue("value"));
        String uuid = data.getString("uuid");
        assertTrue(uuid.matches("[0-9a-f]{32}"));
        // The same request also goes out through LinkKit on the phone's update topic.
        assertTrue(published.contains("/pk/" + PHONE + "/update"));

        // A reply with another uuid and an "ack" for the right uuid must both leave the callback
        // waiting. Only the final "ok" completes it, and calls equal to 1 shows it fired once.
        reply(request, "00000000000000000000000000000000", "ok", 0);
        reply(request, uuid, "ack", 0);
        reply(request, uuid, "ok", 0);
        result.await();
        assertEquals("ok", result.success.getString("result"));
        assertEquals(uuid, result.success.getString("uuid"));
        assertEquals(1, result.calls);
    }

    @Test
    public void errorRepliesCarryErrnoAndDeletesTreat104AsDone() throws Exception {
        Result failed = new Result();
        DeviceMessage.create().setLevel(this, 0x0102, 5, 1, 10, failed);
        DatagramPacket request = receive();
        // errno 7 reaches onError as its type, and the request's action "ctrlDev" as its message;
        // success stays null.
        reply(request, uuidOf(request), "fail", 7);
        failed.await();
        assertNull(failed.success);
        assertEquals(7, failed.errno);
        assertEquals("ctrlDev", failed.action);

        Result deleted = new Result();
        DeviceMessage.create().deleteDevice(this, 5, 1, deleted);
        request = receive();
        // For a device delete, "fail" with errno 104 counts as done and reaches onSuccess with the
        // reply itself. The IR device delete below is handled the same way.
        reply(request, uuidOf(request), "fail", 104);
        deleted.await();
        assertEquals("fail", deleted.success.getString("result"));

        Result irDeleted = new Result();
        DeviceMessage.create().sendDeleteIrDevice(this, 5, 1, 3, 1, irDeleted);
        request = receive();
        reply(request, uuidOf(request), "fail", 104);
        irDeleted.await();
        assertEquals("fail", irDeleted.success.getString("result"));
    }

    @Test
    public void unansweredRequestTimesOut() throws Exception {
        Result result = new Result();
        DeviceMessage.create().setLevel(this, 0x0102, 5, 1, 10, result);
        receive();
        // With no reply, advancing the main looper by 13 s lets the request's timeout fire, and
        // onError reports type -2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        result.await();
        assertEquals(-2, result.errno);
    }

    @Test
    public void gatewayReportsReachListenersOncePerUuid() throws Exception {
        List<JSONObject> reports = new CopyOnWriteArrayList<>();
        DeviceMessage.create().register(this, MessageType.TYPE_OF_DEVICE_INFO, reports::add);
        // Backlog 1 on loopback. TcpClient is pointed at this port before the first UDP reply
        // arrives.
        try (ServerSocket tcpGateway = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            tcpGateway.setSoTimeout(5000);
            TcpClient.port = tcpGateway.getLocalPort();
            // the first UDP reply tells the app the gateway's IP, which it then connects to over TCP
            Result result = new Result();
            DeviceMessage.create().setLevel(this, 0x0102, 5, 1, 10, result);
            DatagramPacket request = receive();
            reply(request, uuidOf(request), "ok", 0);
            result.await();
            // The report carries uuid "r1" and action cmtDevInfo. It is sent once over TCP and
            // then once through LinkKit's get topic.
            String report = "{\"fromDev\":\"" + GATEWAY + "\",\"toDev\":\"" + PHONE + "\",\"data\":{\"uuid\":\"r1\",\"action\":\"cmtDevInfo\",\"devNo\":5}}";
            try (Socket channel = tcpGateway.accept()) {
                channel.getOutputStream().write(report.getBytes(StandardCharsets.UTF_8));
                channel.getOutputStream().flush();
                // Each poll idles the main looper, where reports reach listeners, until the first
                // one arrives or about 5 s pass.
                waitFor(() -> {
                    shadowOf(Looper.getMainLooper()).idle();
                    return !reports.isEmpty();
                });
            }
            // The same uuid arriving through LinkKit must not add a second entry, so the size
            // stays 1.
            LinkKit.getInstance().deliver("/pk/" + PHONE + "/get", report);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, reports.size());
        assertEquals(5, reports.get(0).getIntValue("devNo"));
    }

    @Test
    public void droppedGatewayChannelIsReopenedOnItsNextReply() throws Exception {
        try (ServerSocket tcpGateway = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            tcpGateway.setSoTimeout(5000);
            TcpClient.port = tcpGateway.getLocalPort();
            answerOneRequest();
            // the gateway drops the channel; its next UDP reply must bring the app back
            tcpGateway.accept().close();
            tcpGateway.setSoTimeout(500);
            Socket again = null;
            for (int i = 0; i < 10 && again == null; i++) {
                answerOneRequest();
                try {
                    again = tcpGateway.accept();
                } catch (SocketTimeoutException e) {
                    // not reconnected yet
                }
            }
            assertNotNull(again);
            again.close();
        }
    }

    private void answerOneRequest() throws Exception {
        Result result = new Result();
        DeviceMessage.create().setLevel(this, 0x0102, 5, 1, 10, result);
        DatagramPacket request = receive();
        reply(request, uuidOf(request), "ok", 0);
        result.await();
    }

    private DatagramPacket receive() throws Exception {
        // Datagrams longer than 8192 bytes are cut to the buffer. receive blocks for up to the
        // socket's 5 s timeout.
        DatagramPacket packet = new DatagramPacket(new byte[8192], 8192);
        gateway.receive(packet);
        return packet;
    }

    private static String uuidOf(DatagramPacket request) {
        String text = new String(request.getData(), 0, request.getLength(), StandardCharsets.UTF_8);
        return JSON.parseObject(text).getJSONObject("data").getString("uuid");
    }

    private void reply(DatagramPacket request, String uuid, String result, int errno) throws Exception {
        // errno is written only when non-zero, so an ok reply has no errno field at all. For
        // example, uuid "u", "fail", 7 gives
        // {"fromDev":"gw01","toDev":"phone01","data":{"uuid":"u","result":"fail","errno":7}}.
        String text = "{\"fromDev\":\"" + GATEWAY + "\",\"toDev\":\"" + PHONE + "\",\"data\":{\"uuid\":\"" + uuid
                + "\",\"result\":\"" + result + "\"" + (errno != 0 ? ",\"errno\":" + errno : "") + "}}";
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The reply goes to the request's source address, the app's own UDP socket.
        gateway.send(new DatagramPacket(bytes, bytes.length, request.getSocketAddress()));
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times at 50 ms intervals, about 5 s, then checks once more so a late
        // true still passes.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    private static class Result implements JsonCallback {
        /**
         * Only the first callback releases the latch; later callbacks still count in calls.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * The fields are volatile because the callbacks can run on threads other than the test's.
         */
        volatile JSONObject success;
        volatile int errno;
        volatile String action;
        volatile int calls;

        @Override
        public void onSuccess(JSONObject json) {
            success = json;
            calls++;
            done.countDown();
        }

        @Override
        public void onError(JSONObject json, String message, int type) {
            action = message;
            errno = type;
            calls++;
            done.countDown();
        }

        void await() throws InterruptedException {
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
    }
}
