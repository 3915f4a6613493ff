/*
 * Tests the my-plan screen. Two plans are added through the API, and the tasks of one have their
 * details cleared. The list is then checked as month groups, filtered by category from a popup
 * menu, and its rows opened. Each group row nests its own RecyclerView of plans, which plans and
 * planName reach through group row 0.
 */
package com.mitedex.education.main.tab5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mitedex.education.R;
import com.mitedex.education.main.tab2.plan.planDetails.PlanDetailsActivity;
import com.mitedex.education.main.tab5.myPlan.MyPlanActivity;
import com.mitedex.education.main.tab5.myPlan.details.MyPlanDetailsActivity;
import com.mitedex.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyPlanTest extends Tab5TestBase {

    /**
     * Adds a one-day plan from 08:00 to 09:00 with one task, supervised by the user. It returns
     * the last key the plans map yields, taken to be the new plan, or 0 if the map is empty.
     */
    private int plan(Store.Category c, String name, String day) {
        api("schedule/add", "category_id", c.id, "subject_id", c.subs.get(0).id, "name", name, "plan_tag", 1,
                "supervision_id", userId, "task_start_time", "08:00:00", "task_end_time", "09:00:00",
                "total_task", 1, "days_task", 1, "schedule_days", new String[]{day});
        int id = 0;
        for (int p : store().plans.keySet()) id = p;
        return id;
    }

    /**
     * Only group 0 is read, which is enough because both dates fall in March 2026 and so form one
     * group.
     */
    private static RecyclerView plans(RecyclerView groups) {
        clickRow(groups, 0, -1);
        return groups.getChildAt(0).findViewById(R.id.recyclerView);
    }

    private static String planName(RecyclerView groups, int row) {
        RecyclerView rows = plans(groups);
        clickRow(rows, row, -1);
        return ((TextView) rows.getChildAt(row).findViewById(R.id.tvPlanName)).getText().toString();
    }

    /** Two plans of one month, the category filter, a plan's details and the year's plans. */
    @Test
    public void listsPlansFiltersByCategoryAndOpensThem() {
        loginNewUser();
        Store.User u = store().users.get(userId);
        int english = plan(u.categories.get(0), "英语计划", "2026-03-02");
        // With its details cleared the English plan has no tasks left, which its row shows as 0/0.
        for (Store.Task t : store().tasks.values()) if (t.scheduleId == english) t.details.clear(); // a plan with no tasks left
        int maths = plan(u.categories.get(1), "数学计划", "2026-03-03");
        MyFragment me = openMe();
        me.mTvPlan.performClick();
        MyPlanActivity myPlan = next(main, MyPlanActivity.class);
        RecyclerView groups = myPlan.findViewById(R.id.recyclerView);
        // Waits for one month group holding two plan rows.
        waitUntil(() -> groups.getAdapter().getItemCount() == 1 && plans(groups).getAdapter().getItemCount() == 2);
        // The order within the group isn't fixed by the test, so the English row is located by its
        // name.
        int row = planName(groups, 0).equals("英语计划") ? 0 : 1;
        assertEquals("0/0", ((TextView) plans(groups).getChildAt(row).findViewById(R.id.tvNumber)).getText().toString());

        click(myPlan, R.id.llCategory);
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recyclerViewMenu);
        // The filter then leaves only the maths plan, in a single group.
        clickRow(menu, 2, R.id.constraintLayout); // 全部类别, first category, second category
        assertEquals(u.categories.get(1).name, ((TextView) myPlan.findViewById(R.id.tvCategory)).getText().toString());
        waitUntil(() -> groups.getAdapter().getItemCount() == 1 && plans(groups).getAdapter().getItemCount() == 1);
        assertEquals("数学计划", planName(groups, 0));

        // Within a row, llyLayout opens the plan's details with its id, while llTop opens the year
        // view.
        clickRow(plans(groups), 0, R.id.llyLayout);
        Intent details = shadowOf(myPlan).getNextStartedActivity();
        assertEquals(PlanDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(maths, details.getBundleExtra("bundle").getInt("id"));

        clickRow(plans(groups), 0, R.id.llTop);
        MyPlanDetailsActivity year = next(myPlan, MyPlanDetailsActivity.class);
        // The year view is titled with the plan's year and lists both plans again, not just the
        // filtered one.
        assertEquals("2026年", ((TextView) year.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView yearGroups = year.findViewById(R.id.recyclerView);
        waitUntil(() -> yearGroups.getAdapter().getItemCount() == 1 && plans(yearGroups).getAdapter().getItemCount() == 2);
    }
}
