/*
 * Tests the study record opened from the me tab's learning-days item. It uses tasks finished in
 * last year's December and November, so the year has to be switched. A year popup sets the year
 * and a TabLayout of 12 month tabs picks the month. The day list is read through firstDay, which
 * gives the first row's date or an empty string. A task row's details intent and a refused refresh
 * are checked last.
 */
package com.mitedex.education.main.tab5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitedex.education.R;
import com.mitedex.education.main.tab1.task.taskDetails.TaskDetailsActivity;
import com.mitedex.education.main.tab5.study.StudyActivity;
import com.mitedex.education.utils.PreferencesManager;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StudyTest extends Tab5TestBase {

    /**
     * Returning "" when row 0 has no tvTime makes a startsWith check fail, so the surrounding wait
     * keeps polling instead of throwing.
     */
    private static String firstDay(RecyclerView list) {
        clickRow(list, 0, -1);
        TextView time = list.getChildAt(0).findViewById(R.id.tvTime); // null while the empty view shows
        return time == null ? "" : time.getText().toString();
    }

    /** Last year's December and November: the year popup, then the month tab; a task opens its details; a refused reload stops the spinner. */
    @Test
    public void listsFinishedTasksByMonthOfAnotherYear() {
        // The year before the current one keeps both dates in the past whenever the test runs.
        int last = Calendar.getInstance().get(Calendar.YEAR) - 1;
        loginNewUser();
        finishedTask("读书", last + "-12-05");
        finishedTask("写字", last + "-11-20");
        MyFragment me = openMe();
        waitUntil(() -> me.mTvLearning.getText().toString().equals("2天学习"));
        me.mTvLearning.performClick();
        StudyActivity study = next(main, StudyActivity.class);
        assertEquals("2天学习", ((TextView) study.findViewById(R.id.tvTitle)).getText().toString());

        click(study, R.id.tvRight);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Year row 1 is last year, as the tvRight text then confirms.
        clickRow(popup.getContentView().findViewById(R.id.recyclerViewYear), 1, R.id.constraintLayout);
        assertEquals(last + "", ((TextView) study.findViewById(R.id.tvRight)).getText().toString());
        TabLayout tabs = study.findViewById(R.id.tabLayout);
        // For a past year all 12 months get a tab; tab 0 is December, so the December day appears
        // without any tab being chosen.
        assertEquals(12, tabs.getTabCount());
        RecyclerView list = study.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && firstDay(list).startsWith(last + "-12-05"));

        tabs.getTabAt(1).select(); // 11月
        // Idling runs the tab change, which reloads the list for November.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && firstDay(list).startsWith(last + "-11-20"));

        RecyclerView tasks = list.getChildAt(0).findViewById(R.id.recyclerView);
        clickRow(tasks, 0, R.id.constraintLayout);
        Intent details = shadowOf(study).getNextStartedActivity();
        assertEquals(TaskDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The intent carries a positive id, that of the finished task.
        assertTrue(details.getBundleExtra("bundle").getInt("id") > 0);

        // a refused reload (code other than 1, here a lapsed login) stops the spinner
        PreferencesManager.getInstance().setToken("lapsed");
        SwipeRefreshLayout refresh = study.findViewById(R.id.swipeRefreshLayout);
        // The spinner is set by hand and onRefresh is called directly; the refused reply has to
        // turn the spinner off again.
        refresh.setRefreshing(true);
        study.onRefresh();
        waitUntil(() -> !refresh.isRefreshing());
    }
}
