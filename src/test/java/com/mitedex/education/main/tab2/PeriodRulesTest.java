/*
 * Checks what the plan date screen hands back for a plan of n days. Each test builds the screen
 * with the day count, taps days in one of its mode tabs and confirms. Every mode refuses an
 * incomplete choice with a toast and keeps the screen open. A valid choice finishes the screen
 * with result code 1016 and a "dates" list. The repetition mode sends its rule to the server and
 * counts the dates that come back.
 */
package com.mitedex.education.main.tab2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.mitedex.education.R;
import com.mitedex.education.enties.RepetitionEntity;
import com.mitedex.education.main.tab2.plan.setPeriod.SetPeriodActivity;
import com.mitedex.education.main.tab2.plan.setPeriod.fragment.RepetitionPeriodFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The dates each mode of the date screen hands back for a plan of n days, and its checks. */
public class PeriodRulesTest extends Tab2TestBase {

    /**
     * The day count goes inside a "bundle" extra, which is how the screen reads it; the idle runs
     * the main-looper work posted during setup.
     */
    private static SetPeriodActivity period(int days) {
        Bundle bundle = new Bundle();
        bundle.putInt("days", days);
        SetPeriodActivity period = Robolectric.buildActivity(SetPeriodActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return period;
    }

    @SuppressWarnings("unchecked")
    private static List<String> dates(SetPeriodActivity period) {
        // Confirms, waits for the screen to finish, checks result code 1016, and reads the chosen
        // dates.
        click(period, R.id.ivRight);
        waitUntil(period::isFinishing);
        assertEquals(1016, shadowOf(period).getResultCode());
        return (List<String>) shadowOf(period).getResultIntent().getSerializableExtra("dates");
    }

    /**
     * Turns day-of-month numbers into date strings of the current month: days(7, 9) gives the 7th
     * and 9th.
     */
    private static List<String> days(int... days) {
        String[] out = new String[days.length];
        for (int i = 0; i < days.length; i++) out[i] = dayOfMonth(days[i]).toString();
        return Arrays.asList(out);
    }

    @Test
    public void singleMultipleAndStartStop() {
        SetPeriodActivity period = period(2);
        // Tab 0 takes one date, and a plan of two days is refused with only one.
        tapDays(periodTab(period, 0), dayOfMonth(5));
        click(period, R.id.ivRight);
        assertEquals("请选择计划日期", ShadowToast.getTextOfLatestToast());
        assertFalse(period.isFinishing());
        period = period(1);
        tapDays(periodTab(period, 0), dayOfMonth(5));
        assertEquals(days(5), dates(period));

        period = period(2);
        View multiple = periodTab(period, 1);
        tapDays(multiple, dayOfMonth(3));
        click(period, R.id.ivRight);
        assertEquals("请选择2个计划日期", ShadowToast.getTextOfLatestToast());
        // Multiple mode needs exactly as many dates as days; the 9 and the 7, tapped in that
        // order, come back sorted as 7, 9.
        tapDays(multiple, dayOfMonth(9), dayOfMonth(7));
        assertEquals(days(7, 9), dates(period));

        period = period(3);
        // Start-stop mode keeps only as many days from the start as the plan has: 20 to 26 with 3
        // days gives 20, 21 and 22.
        tapDays(periodTab(period, 2), dayOfMonth(20), dayOfMonth(26));
        assertEquals(days(20, 21, 22), dates(period));
    }

    /** 重复: a start date, and for 每周/每月 the ticked days, are asked for; the rule goes to the server, its dates come back. */
    @Test
    public void repetition() {
        // Needed because the repetition rule is checked by the server.
        loginNewUser();
        SetPeriodActivity period = period(3);
        View page = periodTab(period, 3);
        click(period, R.id.ivRight);
        assertEquals("请选择起始日期", ShadowToast.getTextOfLatestToast());
        // tvAbort opens the start-date picker; its month is zero-based, so month 0 gives
        // 2030-01-01.
        page.findViewById(R.id.tvAbort).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2030, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's fourth page, found by the tag the fragment pager gives it.
        RepetitionPeriodFragment rule = (RepetitionPeriodFragment) period.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":3");
        // Type 1 with start 2030-01-01, 3 days, and nothing chosen.
        assertEquals("1 2030-01-01 3 ", sent(rule.getValue()));
        for (int mode = 1; mode <= 2; mode++) {
            // Spinner item 1 selects weekly repetition and item 2 monthly.
            page.findViewById(R.id.niceSpinnerRepetition).performClick();
            ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                    .performItemClick(null, mode, mode);
            click(period, R.id.ivRight);
            assertEquals(mode == 1 ? "请选择每周提醒的日期" : "请选择每月提醒的日期", ShadowToast.getTextOfLatestToast());
            List<View> grid = rows(page.findViewById(mode == 1 ? R.id.recyclerViewWeek : R.id.recyclerViewMonth));
            // Cells are numbered from 1: week cells 0 and 2 give "1,3", month cells 0 and 14 give
            // "1,15".
            tap(grid.get(0), R.id.tvItem);
            tap(grid.get(mode == 1 ? 2 : 14), R.id.tvItem);
            assertEquals(mode == 1 ? "2 2030-01-01 3 1,3" : "3 2030-01-01 3 1,15", sent(rule.getValue()));
        }
        // The server's answer gives the three dates, and its toast is shown.
        assertEquals(3, dates(period).size());
        assertEquals("日期检验通过", ShadowToast.getTextOfLatestToast());
    }

    /** type, start_day, total_day and choose of a rule, as the screen sends them to schedule/judge_repet. */
    private static String sent(RepetitionEntity rule) {
        return rule.getType() + " " + rule.getStart_day() + " " + rule.getTotal_day() + " " + rule.getChoose();
    }
}
