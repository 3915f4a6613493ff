package com.mitedex.education.main.tab1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.mitedex.education.AppTestBase;
import com.mitedex.education.MainActivity;
import com.mitedex.server.Store;

import org.joda.time.LocalDate;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** A fresh account with two babies and tasks made through stubs/server's API, as another phone would. */
@Config(qualifiers = "w360dp-h1400dp")
public abstract class Tab1TestBase extends AppTestBase {
    protected String token;
    protected int userId, categoryId, subjectId;

    protected static JsonObject api(String path, Object... kv) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) body.add((String) kv[i], new com.google.gson.Gson().toJsonTree(kv[i + 1]));
        return post(path, body.toString());
    }

    /** Logs in a new user (saved as the app's login) with babies "小明" (current) and "小红". */
    protected void freshUser() {
        String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000);
        api("send_sms", "mobile", mobile, "type", 1);
        JsonObject login = api("sms_login", "mobile", mobile, "sms_code", server.lastSmsCode(mobile));
        token = login.get("token").getAsString();
        userId = login.getAsJsonObject("data").get("id").getAsInt();
        api("baby/add", "token", token, "name", "小明", "sex", 1, "birthday", "2018-05-01", "relationship", "爸爸");
        api("baby/add", "token", token, "name", "小红", "sex", 2, "birthday", "2019-06-01", "relationship", "妈妈");
        Store.Category category = store().users.get(userId).categories.get(0);
        categoryId = category.id;
        subjectId = category.subs.get(0).id;
        saveLogin(token, userId);
    }

    protected int addTask(String day, String start, String end, String... names) {
        api("task/add", "token", token, "category_id", categoryId, "subject_id", subjectId, "details", names,
                "task_plan_day", day, "task_start_time", start, "task_end_time", end, "supervision_id", userId);
        return new ArrayList<>(store().tasks.keySet()).get(store().tasks.size() - 1);
    }

    protected static Store store() {
        return server.store();
    }

    protected static MainActivity launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Finishes child as its screen did and hands its result to parent (started with intent). */
    protected static void returnResult(Activity parent, Intent started, Activity child) {
        waitUntil(child::isFinishing);
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the date picker that is showing on that day. */
    protected static void pickDate(LocalDate day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the time picker that is showing at hour:minute. */
    protected static void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the positive button of the dialog showing last. */
    protected static void confirmDialog() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id inside row, or the row itself. */
    protected static View in(View row, int id) {
        return row.getId() == id ? row : row.findViewById(id);
    }

    /** The first view under root with this tag (the calendar tags its day cells with their date). */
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
}
