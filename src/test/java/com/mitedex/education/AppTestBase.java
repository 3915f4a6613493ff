package com.mitedex.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.utils.StringUtils;
import com.mitedex.server.Store;
import com.mitedex.server.StubServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
    /** The account that loginNewUser made. */
    protected String token, mobile;
    protected int userId;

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

    /** Registers a new account (小红, password 123456) with a baby (小明) through stubs/server's API and saves its login. */
    protected void loginNewUser() {
        mobile = "139" + String.format("%08d", (int) (Math.random() * 1e8));
        api("send_sms", "mobile", mobile, "type", 1);
        JsonObject login = api("sms_login", "mobile", mobile, "sms_code", server.lastSmsCode(mobile));
        token = login.get("token").getAsString();
        userId = login.getAsJsonObject("data").get("id").getAsInt();
        api("user/add", "name", "小红", "avatar", "", "password", StringUtils.getMD5Str("123456"));
        api("baby/add", "name", "小明", "avatar", "", "sex", 1, "birthday", "2018-05-01", "custom_education", "未入学", "relationship", "妈妈");
        saveLogin(token, userId);
    }

    /** POSTs {token (once logged in), kv...} as JSON to an endpoint of stubs/server; fails unless the reply's code is 1. */
    protected JsonObject api(String endpoint, Object... kv) {
        Map<String, Object> body = new HashMap<>();
        if (token != null) body.put("token", token);
        for (int i = 0; i < kv.length; i += 2) body.put((String) kv[i], kv[i + 1]);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/api/" + endpoint).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.getOutputStream().write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (reply.get("code").getAsInt() != 1) {
                throw new AssertionError(endpoint + ": " + reply);
            }
            return reply;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static Store store() {
        return server.store();
    }

    /** The logged-in user's first category (its first subject is subs.get(0)). */
    protected Store.Category category() {
        return store().users.get(userId).categories.get(0);
    }

    /** The launcher activity, created and resumed. */
    protected static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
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

    /** Finishes child as its screen did and hands its result to parent, which started it. */
    protected static void returnResult(Activity parent, Activity child) {
        waitUntil(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view under root with this tag (the calendars tag their day cells with their date). */
    protected static View tagged(View root, Object tag) {
        if (tag.equals(root.getTag()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = tagged(((ViewGroup) root).getChildAt(i), tag);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Lays the list out and clicks the view with this id in the row at position (0: the row; -1: lays out only). */
    protected static void clickRow(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (id == -1) return;
        (id == 0 ? holder.itemView : holder.itemView.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
