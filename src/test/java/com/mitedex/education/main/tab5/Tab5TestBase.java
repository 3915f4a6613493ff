package com.mitedex.education.main.tab5;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mitedex.education.AppTestBase;
import com.mitedex.education.MainActivity;
import com.mitedex.education.R;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.server.Store;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Tab 5 tests: a fresh user with a baby, seeded through the stub server's API, and the "me" tab open. */
public abstract class Tab5TestBase extends AppTestBase {
    protected String token, mobile;
    protected int userId, babyId;
    protected ActivityController<MainActivity> main;

    /** POSTs {token, kv...} to the API; fails unless code is 1. */
    protected JsonObject api(String path, Object... kv) {
        Map<String, Object> body = new HashMap<>();
        if (token != null) body.put("token", token);
        for (int i = 0; i < kv.length; i += 2) body.put((String) kv[i], kv[i + 1]);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/api/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            JsonObject r = new Gson().fromJson(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next(), JsonObject.class);
            if (r.get("code").getAsInt() != 1) throw new AssertionError(path + ": " + r);
            return r;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * PreferencesManager outlives the test's application: leave no login to the next test. Butter
     * Knife's debounce flag is static and is set again by a posted runnable: let it run.
     */
    @After
    public void clearLogin() {
        shadowOf(Looper.getMainLooper()).idle();
        PreferencesManager.getInstance().clear();
    }

    protected Store store() {
        return server.store();
    }

    /** A new account (name 小红) with one baby (小明), logged in as LoginActivity leaves it. */
    protected void newUser() {
        mobile = "139" + (10000000 + (int) (Math.random() * 89999999));
        api("send_sms", "mobile", mobile, "type", 1);
        JsonObject r = api("sms_login", "mobile", mobile, "sms_code", server.lastSmsCode(mobile));
        token = r.get("token").getAsString();
        userId = r.getAsJsonObject("data").get("id").getAsInt();
        api("user/add", "name", "小红", "password", "e10adc3949ba59abbe56e057f20f883e");
        api("baby/add", "name", "小明", "sex", 1, "birthday", "2018-03-01", "relationship", "妈妈");
        babyId = store().users.get(userId).currentBaby;
        saveLogin(token, userId);
    }

    /** The first category and subject of the user: {category_id, subject_id}. */
    protected int[] subject() {
        Store.Category c = store().users.get(userId).categories.get(0);
        return new int[]{c.id, c.subs.get(0).id};
    }

    /** A task on that day, finished on doneDay. */
    protected void finishedTask(String name, String doneDay) {
        int[] s = subject();
        api("task/add", "category_id", s[0], "subject_id", s[1], "details", new String[]{name}, "task_plan_day", doneDay,
                "task_start_time", "08:00:00", "task_end_time", "08:30:00", "supervision_id", userId);
        Store.Task t = null;
        for (Store.Task task : store().tasks.values()) t = task;
        t.status = 1;
        t.realDay = doneDay;
    }

    /** Launches the app and opens the fifth tab (MyFragment); waits for its counts. */
    protected MyFragment openMe() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout tabs = main.get().findViewById(R.id.tabLayout);
        tabs.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        MyFragment me = null;
        for (Object f : main.get().getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) me = (MyFragment) f;
        final MyFragment shown = me;
        waitUntil(() -> shown.mTvName.getText().length() > 0 && shown.mTvCollectNumber.getText().length() > 0);
        return shown;
    }

    /** Clicks the view with this id inside the list row at position. */
    protected static void clickRow(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (id == -1) return; // laid out only
        View view = id == 0 ? holder.itemView : holder.itemView.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
