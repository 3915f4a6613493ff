package com.mitedex.education.main.tab2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.AppTestBase;
import com.mitedex.education.MainActivity;
import com.mitedex.education.R;
import com.mitedex.server.Store;

import org.joda.time.LocalDate;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Plans of the new account made through stubs/server's API, as another phone would. */
@Config(qualifiers = "w360dp-h2000dp")
public abstract class Tab2TestBase extends AppTestBase {
    /** A plan of total tasks, daily a day, on these days (08:00-09:00, supervised by the user); its id. */
    protected int addPlan(String name, int total, int daily, String... days) {
        api("schedule/add", "category_id", category().id, "subject_id", category().subs.get(0).id, "plan_tag", 1, "name", name,
                "supervision_id", userId, "total_task", total, "days_task", daily, "task_start_time", "08:00:00",
                "task_end_time", "09:00:00", "schedule_days", days);
        return lastPlan().id;
    }

    protected static Store.Plan lastPlan() {
        return Collections.max(store().plans.values(), (a, b) -> a.id - b.id);
    }

    /** Task days of a plan, in order. */
    protected static List<String> planDays(int planId) {
        List<String> days = new ArrayList<>();
        for (Store.Task t : store().tasks.values()) if (t.scheduleId == planId) days.add(t.day);
        Collections.sort(days);
        return days;
    }

    protected static String day(int plus) {
        return new LocalDate().plusDays(plus).toString();
    }

    /** A day of the shown month (its page always shows it). */
    protected static LocalDate dayOfMonth(int day) {
        return new LocalDate().withDayOfMonth(day);
    }

    /** Taps tab index of the bottom bar; the shown tab's fragment. */
    protected static Fragment tab(MainActivity main, int index) {
        bottomTabs(main).getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        throw new AssertionError("no tab shown");
    }

    protected static TabLayout bottomTabs(MainActivity main) {
        return (TabLayout) ((ViewGroup) main.findViewById(R.id.flContent).getParent()).getChildAt(1);
    }

    /** The plan list of a status (1-4), reached through the plan tab's strip, once loaded. */
    protected static RecyclerView planList(MainActivity main, int status) {
        Fragment plans = tab(main, 1);
        ((TabLayout) plans.getView().findViewById(R.id.tabLayout)).getTabAt(status - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page(plans.getChildFragmentManager(), plans.getView().findViewById(R.id.viewPager), status - 1)
                .findViewById(R.id.recyclerView);
        waitUntil(() -> !((android.support.v4.widget.SwipeRefreshLayout) list.getParent()).isRefreshing());
        return list;
    }

    /** The view of a FragmentPagerAdapter's page. */
    protected static View page(FragmentManager fm, ViewPager pager, int index) {
        return fm.findFragmentByTag("android:switcher:" + pager.getId() + ":" + index).getView();
    }

    protected static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** Clicks the view with this id in row (or the row itself). */
    protected static void tap(View row, int id) {
        (row.getId() == id ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the calendar day cells (tagged with their dates) under root. */
    protected static void tapDays(View root, LocalDate... days) {
        for (LocalDate d : days) {
            tagged(root, d).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps tab index of the date screen's strip; that tab's page. */
    protected static View periodTab(Activity period, int index) {
        ((ViewGroup) ((ViewGroup) period.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return page(((android.support.v4.app.FragmentActivity) period).getSupportFragmentManager(),
                period.findViewById(R.id.viewPager), index);
    }
}
