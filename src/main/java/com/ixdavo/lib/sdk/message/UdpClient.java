package com.ixdavo.lib.sdk.message;

import app.util.Logger;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * LAN UDP transport to the gateway: plain JSON text, one message a datagram. Requests go out from
 * one socket; the replies that come back to it are handed to the listener with the sender's IP.
 * <p>
 * Settings: requests go to {@link #targetHost} on {@link #port} (voiceSoftAp names its own port).
 * On the gateway's LAN targetHost is {@link #BROADCAST_HOST}; it defaults to this machine so that
 * no run sends to an address the code names. {@link #localPort} 0 takes any free port.
 */
public class UdpClient {
    private static final String TAG = "UdpClient";
    public static final String BROADCAST_HOST = "255.255.255.255";
    public static String targetHost = "127.0.0.1";
    public static int port = 9090;
    public static int localPort = 0;

    private static UdpClient instance;

    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "udp-sender");
        thread.setDaemon(true);
        return thread;
    });
    private DatagramSocket socket;
    private volatile UdpListener listener;

    public interface UdpListener {
        void onConnect(boolean success);

        void onReceive(String ip, String json);
    }

    public static synchronized UdpClient getInstance() {
        if (instance == null) {
            instance = new UdpClient();
        }
        return instance;
    }

    /**
     * Opens the socket (once) and delivers what it receives to the listener.
     */
    public void start(UdpListener listener) {
        this.listener = listener;
        boolean ok = open() != null;
        if (listener != null) {
            listener.onConnect(ok);
        }
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    public void sendBroadcastAsync(String payload) {
        sendTo(payload, port);
    }

    public void sendTo(String payload, int toPort) {
        sender.execute(() -> {
            DatagramSocket s = open();
            if (s == null || payload == null) {
                return;
            }
            try {
                byte[] data = payload.getBytes(StandardCharsets.UTF_8);
                s.send(new DatagramPacket(data, data.length, InetAddress.getByName(targetHost), toPort));
            } catch (IOException e) {
                Logger.error(TAG, "send failed: " + e.getMessage());
            }
        });
    }

    private synchronized DatagramSocket open() {
        if (socket != null) {
            return socket;
        }
        try {
            DatagramSocket s = new DatagramSocket(localPort);
            s.setBroadcast(true);
            socket = s;
            Thread reader = new Thread(() -> receive(s), "udp-client");
            reader.setDaemon(true);
            reader.start();
            return s;
        } catch (IOException e) {
            Logger.error(TAG, "open failed: " + e.getMessage());
            return null;
        }
    }

    private void receive(DatagramSocket s) {
        byte[] buffer = new byte[64 * 1024];
        while (!s.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                s.receive(packet);
            } catch (IOException e) {
                break;
            }
            UdpListener l = listener;
            if (l != null) {
                String text = new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_8);
                l.onReceive(packet.getAddress().getHostAddress(), text);
            }
        }
    }
}
