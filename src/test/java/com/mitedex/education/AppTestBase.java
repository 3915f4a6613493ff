package com.mitedex.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.utils.StringUtils;
import com.mitedex.server.StubServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: stubs/server runs in-process and the app is pointed at it by the setting
 * "mitedex.server", as App reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.shared();
        System.setProperty("mitedex.server", server.url());
    }

    /** PreferencesManager is a static singleton: it would keep the previous test's login in the sandbox. */
    @Before
    public void loggedOut() {
        PreferencesManager.getInstance().clear();
    }

    /** Runs the main looper until the condition holds (replies come on OkHttp's threads); fails after 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a toast with this text was shown. */
    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Saves a login as LoginActivity does after a successful login. */
    protected static void saveLogin(String token, int userId) {
        PreferencesManager.getInstance().setToken(token);
        PreferencesManager.getInstance().setUserId(userId);
        PreferencesManager.getInstance().setLogin(true);
    }

    /**
     * Registers a fresh account with a baby on stubs/server through its API (SMS login, profile, baby) and saves
     * the login as the app does. Returns the token.
     */
    protected static String loginNewUser() {
        String mobile = "139" + String.format("%08d", (int) (Math.random() * 1e8));
        post("send_sms", "{\"mobile\":\"" + mobile + "\",\"type\":1}");
        JsonObject login = post("sms_login", "{\"mobile\":\"" + mobile + "\",\"sms_code\":\"" + server.lastSmsCode(mobile) + "\"}");
        String token = login.get("token").getAsString();
        post("user/add", "{\"token\":\"" + token + "\",\"name\":\"家长\",\"avatar\":\"\",\"password\":\"" + StringUtils.getMD5Str("123456") + "\"}");
        post("baby/add", "{\"token\":\"" + token + "\",\"name\":\"宝宝\",\"avatar\":\"\",\"sex\":1,\"birthday\":\"2018-01-01\",\"custom_education\":\"未入学\",\"relationship\":\"爸爸\"}");
        saveLogin(token, login.getAsJsonObject("data").get("id").getAsInt());
        return token;
    }

    /** POSTs a JSON body to an endpoint of stubs/server and returns the reply; fails unless its code is 1. */
    protected static JsonObject post(String endpoint, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/api/" + endpoint).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (reply.get("code").getAsInt() != 1) {
                throw new AssertionError(endpoint + ": " + reply);
            }
            return reply;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that the given one started last, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Text of the view with this id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The laid-out rows of a list (the header too, where it has one). */
    protected static List<View> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    protected static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
