package com.mitedex.education.main.tab1;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.mitedex.education.AppTestBase;

import org.joda.time.LocalDate;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Tasks of the new account made through stubs/server's API, as another phone would; pickers and dialogs. */
@Config(qualifiers = "w360dp-h1400dp")
public abstract class Tab1TestBase extends AppTestBase {
    protected int addTask(String day, String start, String end, String... names) {
        api("task/add", "category_id", category().id, "subject_id", category().subs.get(0).id, "details", names,
                "task_plan_day", day, "task_start_time", start, "task_end_time", end, "supervision_id", userId);
        return new ArrayList<>(store().tasks.keySet()).get(store().tasks.size() - 1);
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
}
