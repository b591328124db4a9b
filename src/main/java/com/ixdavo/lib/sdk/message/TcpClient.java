package com.ixdavo.lib.sdk.message;

import android.text.TextUtils;

import app.util.Logger;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * LAN TCP channel from the gateway: a connection to the gateway's IP (learnt from its UDP
 * replies) on {@link #port}, carrying plain JSON objects one after another (whitespace or
 * newlines between them are allowed). Each object is handed to the listener as text. A lost or
 * failed connection is reported with onConnect(false); a new setHost connects again.
 */
public class TcpClient {
    private static final String TAG = "TcpClient";
    public static int port = 9091;
    public static int connectTimeoutMs = 5000;

    private static TcpClient instance;

    private volatile TcpListener listener;
    private String host;
    private Socket socket;
    private int generation;

    public interface TcpListener {
        void onConnect(boolean success);

        void onReceive(String json);
    }

    public static synchronized TcpClient getInstance() {
        if (instance == null) {
            instance = new TcpClient();
        }
        return instance;
    }

    public void start(String host, TcpListener listener) {
        this.listener = listener;
        setHost(host);
    }

    /**
     * Connects to host, dropping the connection to any other host; an empty host only disconnects.
     */
    public synchronized void setHost(String host) {
        if (host != null && host.equals(this.host) && socket != null && !socket.isClosed()) {
            return;
        }
        close();
        this.host = host;
        if (TextUtils.isEmpty(host)) {
            return;
        }
        int current = ++generation;
        Thread thread = new Thread(() -> run(host, current), "tcp-client");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        host = null;
        generation++;
        close();
    }

    private synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
            socket = null;
        }
    }

    private void run(String host, int current) {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), connectTimeoutMs);
            synchronized (this) {
                if (current != generation) {
                    s.close();
                    return;
                }
                socket = s;
            }
        } catch (IOException e) {
            Logger.error(TAG, "connect " + host + " failed: " + e.getMessage());
            notifyConnect(current, false);
            return;
        }
        notifyConnect(current, true);
        try {
            read(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8), current);
        } catch (IOException e) {
            Logger.debug(TAG, "connection closed: " + e.getMessage());
        }
        synchronized (this) {
            if (socket == s) {
                close();
            }
        }
        notifyConnect(current, false);
    }

    /**
     * Splits the stream into top-level JSON objects by counting braces outside strings.
     */
    private void read(Reader in, int current) throws IOException {
        StringBuilder message = new StringBuilder();
        int depth = 0;
        boolean inString = false;
        boolean escaped = false;
        int c;
        while ((c = in.read()) != -1) {
            char ch = (char) c;
            if (depth == 0 && ch != '{') {
                continue;
            }
            message.append(ch);
            if (inString) {
                if (escaped) {
                    escaped = false;
                } else if (ch == '\\') {
                    escaped = true;
                } else if (ch == '"') {
                    inString = false;
                }
            } else if (ch == '"') {
                inString = true;
            } else if (ch == '{') {
                depth++;
            } else if (ch == '}' && --depth == 0) {
                TcpListener l = listener;
                if (l != null && current == generation) {
                    l.onReceive(message.toString());
                }
                message.setLength(0);
            }
        }
    }

    private void notifyConnect(int current, boolean success) {
        TcpListener l = listener;
        if (l != null && current == generation) {
            l.onConnect(success);
        }
    }
}
