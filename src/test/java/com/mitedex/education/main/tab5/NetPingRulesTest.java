package com.mitedex.education.main.tab5;

import static org.junit.Assert.assertEquals;

import com.mitedex.education.utils.NetPingManager;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The network diagnosis: a host that answers (even by refusing) gives a delay, an unknown one an error. */
public class NetPingRulesTest {

    private static String ping(String host) throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        new NetPingManager(null, host, new NetPingManager.IOnNetPingListener() {
            @Override
            public void ontDelay(long delay) {
                result.complete(delay >= 0 ? "delay" : "negative");
            }

            @Override
            public void onError() {
                result.complete("error");
            }
        }).startGetDelay();
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void answeringHostGivesDelayUnknownHostError() throws Exception {
        assertEquals("delay", ping("127.0.0.1"));
        assertEquals("error", ping("no-such-host.invalid"));
    }
}
