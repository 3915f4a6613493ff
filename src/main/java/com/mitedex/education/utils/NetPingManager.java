package com.mitedex.education.utils;

import android.content.Context;
import android.net.Uri;

import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Measures how long the host takes to answer (name lookup plus a TCP connect to its web port) on a
 * background thread; hands the delay in ms to ontDelay, or calls onError when it does not answer.
 * A refused connection is an answer too; with the setting "mitedex.server" the connect goes to the port
 * it names, and a refused connection is an error there (nothing listens).
 */
public class NetPingManager {
    private static final int TIMEOUT = 3000;

    public interface IOnNetPingListener {
        void ontDelay(long delay);

        void onError();
    }

    private final String host;
    private final Uri server;
    private final IOnNetPingListener listener;

    public NetPingManager(Context context, String host, IOnNetPingListener listener) {
        // Setting "mitedex.server" (see App): the app's hosts all live on that machine, so it is the one pinged.
        String server = System.getProperty("mitedex.server");
        this.server = server != null ? Uri.parse(server) : null;
        this.host = server != null ? this.server.getHost() : host;
        this.listener = listener;
    }

    public void startGetDelay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                boolean reachable;
                Socket socket = new Socket();
                try {
                    socket.connect(new InetSocketAddress(host, server != null ? server.getPort() : 80), TIMEOUT);
                    reachable = true;
                } catch (ConnectException e) {
                    reachable = server == null && String.valueOf(e.getMessage()).contains("refused");
                } catch (Exception e) {
                    reachable = false;
                } finally {
                    try {
                        socket.close();
                    } catch (Exception ignored) {
                    }
                }
                if (reachable) {
                    listener.ontDelay(System.currentTimeMillis() - start);
                } else {
                    listener.onError();
                }
            }
        }).start();
    }
}
