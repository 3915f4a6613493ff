package com.mitedex.education.main.tab5;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.mitedex.education.AppTestBase;
import com.mitedex.education.MainActivity;
import com.mitedex.education.R;
import com.mitedex.server.Store;

import org.junit.After;

/** Tab 5 tests: the new account's finished tasks, seeded through the stub server's API, and the "me" tab open. */
public abstract class Tab5TestBase extends AppTestBase {
    protected MainActivity main;

    /** Butter Knife's debounce flag is static and is set again by a posted runnable: let it run. */
    @After
    public void enableClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A task on that day, finished on doneDay. */
    protected void finishedTask(String name, String doneDay) {
        api("task/add", "category_id", category().id, "subject_id", category().subs.get(0).id, "details", new String[]{name}, "task_plan_day", doneDay,
                "task_start_time", "08:00:00", "task_end_time", "08:30:00", "supervision_id", userId);
        Store.Task t = null;
        for (Store.Task task : store().tasks.values()) t = task;
        t.status = 1;
        t.realDay = doneDay;
    }

    /** Launches the app and opens the fifth tab (MyFragment); waits for its counts. */
    protected MyFragment openMe() {
        main = launch();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        MyFragment me = null;
        for (Object f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) me = (MyFragment) f;
        final MyFragment shown = me;
        waitUntil(() -> shown.mTvName.getText().length() > 0 && shown.mTvCollectNumber.getText().length() > 0);
        return shown;
    }
}
