/*
 * Exercises the plan screens against the stub server. Plans are seeded through addPlan and the
 * API, then main is launched and the tests look at each status list, opening rows into details or
 * a review. Other tests walk the release tab, the category editor, the new-plan form with its
 * child screens, plan details, a quality-plan template and a review plan. Child screens hand
 * results back through returnResult. Checks read the server store directly, then wait for the
 * screens to reload. Refused inputs are checked by their toasts before the valid value is entered.
 */
package com.mitedex.education.main.tab2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitedex.education.MainActivity;
import com.mitedex.education.R;
import com.mitedex.education.enties.TaskPreviewEntity;
import com.mitedex.education.main.tab1.task.babySupervisions.BabySupervisionsActivity;
import com.mitedex.education.main.tab1.task.remind.SetRemindActivity;
import com.mitedex.education.main.tab1.task.taskDetails.TaskDetailsActivity;
import com.mitedex.education.main.tab2.plan.alterCategory.AlterCategoryActivity;
import com.mitedex.education.main.tab2.plan.category.CategoryListActivity;
import com.mitedex.education.main.tab2.plan.newPlan.NewPlanActivity;
import com.mitedex.education.main.tab2.plan.newReviewPlan.NewReviewPlanActivity;
import com.mitedex.education.main.tab2.plan.planDetails.PlanDetailsActivity;
import com.mitedex.education.main.tab2.plan.setPeriod.SetPeriodActivity;
import com.mitedex.education.main.tab2.plan.setTime.SetTimeActivity;
import com.mitedex.education.main.tab4.qualityPlan.details.QualityPlanDetailsActivity;
import com.mitedex.education.widget.cityPicker.wheel.WheelView;
import com.mitedex.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class PlanJobsTest extends Tab2TestBase {

    /**
     * Unlike the activity-based text helper, this accepts the view itself as well as any
     * descendant, so it works on rows and on single views.
     */
    private static String text(View root, int id) {
        return ((TextView) (root.getId() == id ? root : root.findViewById(id))).getText().toString();
    }

    /** Tab 2: one list per status, newest first, paged by 10; a row opens its details, a finished one its review. */
    @Test
    public void planListsByStatus() {
        loginNewUser();
        // This plan's tasks are removed from the store directly, so it shows 0/0.
        int empty = addPlan("空计划", 1, 1, day(0));
        store().tasks.values().removeIf(t -> t.scheduleId == empty); // a plan left without tasks: 0/0
        // Eleven ongoing plans over today and tomorrow, each showing four tasks, on top of the
        // empty plan, which makes twelve, more than one page of ten.
        for (int i = 0; i < 11; i++) addPlan("进行" + i, 4, 2, day(0), day(1));
        addPlan("未开始", 1, 1, day(3));
        addPlan("过期", 1, 1, day(-3));
        int finished = addPlan("已完成", 1, 1, day(0));
        // Finished through the API so that it moves to the finished list.
        api("schedule/finish", "schedule_id", finished);
        MainActivity main = launch();

        RecyclerView going = planList(main, 1);
        // Scrolling to the end of the first page of ten loads the next page, which brings the list
        // to all twelve plans.
        going.scrollToPosition(10);
        waitUntil(() -> adapter(going).getData().size() == 12);
        going.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 11 is the oldest plan, the empty one, since the list is newest first.
        assertEquals("0/0", text(going.findViewHolderForAdapterPosition(11).itemView, R.id.tvNumber));
        going.scrollToPosition(0);
        View first = rows(going).get(0);
        // The last plan added comes first.
        assertEquals("进行10", text(first, R.id.tvPlanName));
        assertEquals("0/4", text(first, R.id.tvNumber));
        // The period runs from the plan's first day to its last.
        assertEquals(day(0) + "-" + day(1), text(first, R.id.tvPlanTime));
        // The review button is hidden for plans that are not finished.
        assertEquals(View.GONE, first.findViewById(R.id.tvReview).getVisibility());
        // List 2 holds the plan that starts in three days, and list 3 the plan from three days
        // ago.
        assertEquals("未开始", text(rows(planList(main, 2)).get(0), R.id.tvPlanName));
        assertEquals("过期", text(rows(planList(main, 3)).get(0), R.id.tvPlanName));

        View done = rows(planList(main, 4)).get(0);
        assertEquals("已完成", text(done, R.id.tvPlanName));
        // The row itself opens the details, while its review button opens the review screen for
        // the same plan id.
        tap(done, R.id.constraintLayout);
        PlanDetailsActivity details = next(main, PlanDetailsActivity.class);
        waitUntil(() -> "已完成".equals(text(details.getWindow().getDecorView(), R.id.tvName)));
        tap(done, R.id.tvReview);
        assertEquals(finished, next(main, NewReviewPlanActivity.class).getIntent().getBundleExtra("bundle").getInt("id"));
    }

    /** Tab 3: the overlay shows today; a tap on the backdrop or Back returns to the home tab. */
    @Test
    public void releaseTab() {
        loginNewUser();
        MainActivity main = launch();
        // A tap on the release overlay's backdrop selects the home tab again.
        tap(tab(main, 2).getView(), R.id.constraintLayout);
        assertEquals(0, bottomTabs(main).getSelectedTabPosition());
        TextView week = tab(main, 2).getView().findViewById(R.id.tvWeek);
        // java.time numbers Monday 1 to Sunday 7, so minus 1 indexes the seven labels: Sunday
        // gives 7-1=6, which is 日.
        assertEquals("周" + "一二三四五六日".charAt(java.time.LocalDate.now().getDayOfWeek().getValue() - 1), week.getText().toString());
        // Back also returns to the home tab and does not finish main.
        main.onBackPressed();
        assertEquals(0, bottomTabs(main).getSelectedTabPosition());
        assertFalse(main.isFinishing());
    }

    /** Tab 3 → 新建计划 → subject → name, counts, tag, time, dates → a plan of the grouped tasks on the server. */
    @Test
    public void newPlanFromReleaseTab() {
        loginNewUser();
        MainActivity main = launch();
        Fragment release = tab(main, 2);
        tap(release.getView(), R.id.tvPlan);
        CategoryListActivity categories = next(main, CategoryListActivity.class);
        RecyclerView list = categories.findViewById(R.id.recyclerView);
        waitUntil(() -> adapter(list).getData().size() > 0);
        // The first subject of the first category group.
        tap(rows(rows(list).get(0).findViewById(R.id.recyclerView)).get(0), R.id.tvName);
        NewPlanActivity plan = next(categories, NewPlanActivity.class);
        assertEquals(category().subs.get(0).name, text(plan.findViewById(R.id.tvSubject), R.id.tvSubject));

        // An empty name is refused first.
        click(plan, R.id.btnRight);
        assertEquals("请输入计划名", ShadowToast.getTextOfLatestToast());
        setText(plan, R.id.etName, "背单词");
        // Five a day against three in all is refused when the date screen is opened; two a day is
        // accepted.
        setText(plan, R.id.etTotalTask, "3");
        setText(plan, R.id.etDaysTask, "5");
        click(plan, R.id.llPlanDay);
        assertEquals("每日任务数不能比总任务数大", ShadowToast.getTextOfLatestToast());
        setText(plan, R.id.etDaysTask, "2");
        click(plan, R.id.llPlanDay);
        SetPeriodActivity period = next(plan, SetPeriodActivity.class);
        // Multiple mode with the 10th and the 12th; the period label shows the first and last of
        // them.
        tapDays(periodTab(period, 1), dayOfMonth(10), dayOfMonth(12));
        click(period, R.id.ivRight);
        returnResult(plan, period);
        assertEquals(dayOfMonth(10) + " - " + dayOfMonth(12), text(plan.findViewById(R.id.tvPlanDay), R.id.tvPlanDay));
        List<View> preview = rows(plan.findViewById(R.id.recyclerViewTaskPreview));
        // At two a day the three tasks group as 1-2 on the 10th and the remaining one on the 12th.
        assertEquals("1-2 ", text(preview.get(0), R.id.tvName));
        assertEquals(dayOfMonth(12).toString(), text(preview.get(1), R.id.tvDate));

        click(plan, R.id.tvLogo);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The third logo in the popup shows as 练 and is saved as planTag 3.
        tap(rows(popup.getContentView().findViewById(R.id.recyclerViewLogo)).get(2), R.id.constraintLayout);
        assertEquals("练", text(plan.findViewById(R.id.tvLogo), R.id.tvLogo));

        click(plan, R.id.tvPrincipal);
        BabySupervisionsActivity people = next(plan, BabySupervisionsActivity.class);
        RecyclerView supervisors = people.findViewById(R.id.recyclerView);
        waitUntil(() -> adapter(supervisors).getData().size() > 0);
        tap(rows(supervisors).get(0), R.id.tvName);
        returnResult(plan, people);
        click(plan, R.id.llRemind);
        SetRemindActivity remind = next(plan, SetRemindActivity.class);
        RecyclerView presets = remind.findViewById(R.id.recyclerView);
        waitUntil(() -> adapter(presets).getData().size() > 1);
        // The first reminder preset, stored as the catalogue's first reminder id.
        tap(rows(presets).get(0), R.id.tvRemind);
        click(remind, R.id.ivRight);
        returnResult(plan, remind);

        click(plan, R.id.llPlanTime);
        SetTimeActivity time = next(plan, SetTimeActivity.class);
        // Confirming before the wheels move is refused, as the start and end are the same.
        click(time, R.id.ivRight);
        assertEquals("结束时间不能早于或等于开始时间", ShadowToast.getTextOfLatestToast());
        ((WheelView) time.findViewById(R.id.wheelViewHour)).setCurrentItem(8);
        click(time, R.id.tvEndTime);
        ((WheelView) time.findViewById(R.id.wheelViewHour)).setCurrentItem(9);
        ((WheelView) time.findViewById(R.id.wheelViewMinute)).setCurrentItem(6);
        click(time, R.id.ivRight);
        returnResult(plan, time);

        click(plan, R.id.btnRight);
        waitForToast("计划创建成功");
        Store.Plan made = lastPlan();
        assertEquals("背单词", made.name);
        assertEquals(3, made.planTag);
        assertEquals(userId, made.supervisionId);
        assertEquals(store().catalogue.reminders.get(0).id, made.notificationId);
        assertTrue(made.startTime.startsWith("08:00") && made.endTime.startsWith("09:30"));
        assertEquals(Arrays.asList(dayOfMonth(10).toString(), dayOfMonth(12).toString()), planDays(made.id));
    }

    /** The category editor: add a category, two subjects under it, rename one, delete the other, rename the category. */
    @Test
    public void editCategoriesAndSubjects() {
        loginNewUser();
        MainActivity main = launch();
        tap(tab(main, 2).getView(), R.id.tvPlan);
        CategoryListActivity categories = next(main, CategoryListActivity.class);
        click(categories, R.id.ivRight);
        AlterCategoryActivity alter = next(categories, AlterCategoryActivity.class);
        RecyclerView list = alter.findViewById(R.id.recyclerView);
        List<Store.Category> mine = store().users.get(userId).categories;
        // The editor lists exactly the user's categories in the store.
        waitUntil(() -> adapter(list).getData().size() == mine.size());

        click(alter, R.id.btnAdd);
        // An empty name is refused; the same dialog then takes 围棋.
        write("");
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        write("围棋");
        waitForToast("添加成功");
        // The new category is appended last.
        Store.Category added = mine.get(mine.size() - 1);
        assertEquals("围棋", added.name);
        for (String name : new String[]{"画画", "书法"}) {
            // Toasts are reset each time because every add shows the same 添加成功 text, and an old
            // one would pass the wait.
            ShadowToast.reset();
            // The last cell of the last row adds a subject.
            tap(last(cells(list, -1)), R.id.tvName);
            write(name);
            waitForToast("添加成功");
        }
        assertEquals(2, added.subs.size());

        ShadowToast.reset();
        // The first cell's name renames that subject.
        tap(cells(list, -1).get(0), R.id.tvName);
        write("国画");
        waitForToast("修改成功");
        assertEquals("国画", added.subs.get(0).name);

        ShadowToast.reset();
        // The second subject is deleted only after confirming.
        tap(cells(list, -1).get(1), R.id.ivDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        assertEquals(1, added.subs.size());

        ShadowToast.reset();
        // The row's own name renames the category itself.
        tap(last(rows(list)), R.id.tvName);
        write("爱好");
        waitForToast("修改成功");
        assertEquals("爱好", added.name);
        RecyclerView picker = categories.findViewById(R.id.recyclerView);
        // The category list screen underneath also shows the new name.
        waitUntil(() -> "爱好".equals(text(last(rows(picker)), R.id.tvName)));
    }

    private static View last(List<View> views) {
        return views.get(views.size() - 1);
    }

    /** The subject cells of a category row (-1: the last row). */
    private static List<View> cells(RecyclerView list, int row) {
        // A negative row means the last row.
        List<View> rows = rows(list);
        return rows(rows.get(row < 0 ? rows.size() - 1 : row).findViewById(R.id.recyclerView));
    }

    /** Types into the open name dialog and taps 完成. */
    private static void write(String name) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etName)).setText(name);
        dialog.findViewById(R.id.btnComplete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Details from the list: finish a task, rename the plan; complete one plan, delete another. */
    @Test
    public void planDetails() {
        loginNewUser();
        // Four days at one task a day give four tasks; 语文 is added later, so it lists first and 数学
        // is row 1.
        int math = addPlan("数学", 4, 1, day(0), day(1), day(2), day(3));
        int chinese = addPlan("语文", 1, 1, day(0));
        MainActivity main = launch();
        RecyclerView list = planList(main, 1);
        PlanDetailsActivity details = open(main, list, 1);
        List<View> tasks = rows(details.findViewById(R.id.recyclerViewTaskPreview));
        assertEquals(4, tasks.size());
        assertEquals(day(1), text(tasks.get(1), R.id.tvDate));
        RecyclerView preview = details.findViewById(R.id.recyclerViewTaskPreview);
        click(details, R.id.ivExpansion); // folded to the first three rows
        // Positions 0, 1 and 2 are finished, then 2 is tapped again to reopen it, which leaves two
        // finished.
        for (int i : new int[]{0, 1, 2, 2}) {
            TaskPreviewEntity row = (TaskPreviewEntity) adapter(preview).getItem(i);
            int was = row.getStatus();
            tap(preview.findViewHolderForAdapterPosition(i).itemView, R.id.ivSelect);
            // Each tap waits for the row's status to change before the next one.
            waitUntil(() -> row.getStatus() != was);
            // the folded fourth task is still open: the plan stays editable
            assertEquals(View.VISIBLE, details.findViewById(R.id.btnRight).getVisibility());
        }
        assertEquals(2, store().tasks.values().stream().filter(t -> t.scheduleId == math && t.status == 1).count());
        tap(preview.findViewHolderForAdapterPosition(1).itemView, R.id.constraintLayout);
        // A task row in the preview starts the task details screen.
        assertEquals(TaskDetailsActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // An empty name is refused; a new one is saved and closes the details.
        setText(details, R.id.etName, "");
        click(details, R.id.btnRight);
        assertEquals("请输入计划名", ShadowToast.getTextOfLatestToast());
        setText(details, R.id.etName, "数学口算");
        click(details, R.id.btnRight);
        waitUntil(details::isFinishing);
        assertEquals("数学口算", store().plans.get(math).name);

        // Renaming keeps both plans in the ongoing list.
        waitUntil(() -> adapter(list).getData().size() == 2);
        details = open(main, list, 1);
        // Completing needs the dialog's confirm; the plan then leaves the ongoing list, so 语文
        // moves to row 0.
        click(details, R.id.tvComplete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(details::isFinishing);
        assertTrue(store().plans.get(math).finished);

        waitUntil(() -> adapter(list).getData().size() == 1);
        details = open(main, list, 0);
        // Deleting also needs the dialog's confirm, and it removes the plan from the store.
        click(details, R.id.btnDel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(details::isFinishing);
        assertFalse(store().plans.containsKey(chinese));
    }

    private static PlanDetailsActivity open(MainActivity main, RecyclerView list, int row) {
        View item = rows(list).get(row);
        // Lets one second of main-looper time pass before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(item, R.id.constraintLayout);
        PlanDetailsActivity details = next(main, PlanDetailsActivity.class);
        String name = text(item, R.id.tvPlanName);
        // Waits until the details show the row's plan name, that is until the plan has loaded.
        waitUntil(() -> name.equals(text(details.findViewById(R.id.etName), R.id.etName)));
        return details;
    }

    /** A quality plan (tab 4) made the user's own: PlanDetails in its create mode, dates picked, schedule/add. */
    @Test
    public void planFromQualityTemplate() {
        loginNewUser();
        // The second quality template in the stub catalogue.
        Store.Quality quality = store().catalogue.quality.get(1);
        Bundle bundle = new Bundle();
        bundle.putInt("id", quality.id);
        QualityPlanDetailsActivity template = Robolectric.buildActivity(QualityPlanDetailsActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        waitUntil(() -> quality.name.equals(text(template.findViewById(R.id.tvName), R.id.tvName)));
        click(template, R.id.ivRight);
        // The popup's create entry opens plan details in create mode and finishes the template
        // screen.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.llCreation);
        PlanDetailsActivity plan = next(template, PlanDetailsActivity.class);
        assertTrue(template.isFinishing());
        assertEquals("编辑计划", text(plan.findViewById(R.id.tvTitle), R.id.tvTitle));
        click(plan, R.id.llPlanDay);
        SetPeriodActivity period = next(plan, SetPeriodActivity.class);
        // Start-stop from the 1st to the 20th; only the 1st and 2nd are kept.
        tapDays(periodTab(period, 2), dayOfMonth(1), dayOfMonth(20));
        click(period, R.id.ivRight);
        returnResult(plan, period);
        click(plan, R.id.btnRight);
        waitUntil(plan::isFinishing);
        // The new plan records which template it came from.
        assertEquals(quality.id, lastPlan().qualityPlanId);
        assertEquals(Arrays.asList(dayOfMonth(1).toString(), dayOfMonth(2).toString()), planDays(lastPlan().id));
    }

    /** A finished plan's review: prefilled from the plan, dates picked again, saved as a new 复习 plan. */
    @Test
    public void reviewPlan() {
        loginNewUser();
        // A two-task plan on the two past days, finished through the API.
        int done = addPlan("古诗", 2, 1, day(-2), day(-1));
        api("schedule/finish", "schedule_id", done);
        MainActivity main = launch();
        tap(rows(planList(main, 4)).get(0), R.id.tvReview);
        NewReviewPlanActivity review = next(main, NewReviewPlanActivity.class);
        waitUntil(() -> "古诗".equals(text(review.findViewById(R.id.etName), R.id.etName)));
        assertEquals("2", text(review.findViewById(R.id.etTotalTask), R.id.etTotalTask));
        // Saving without dates is refused, even though the rest is prefilled.
        click(review, R.id.btnAdd);
        assertEquals("请选择计划日期", ShadowToast.getTextOfLatestToast());

        click(review, R.id.llPlanDay);
        SetPeriodActivity period = next(review, SetPeriodActivity.class);
        // Start-stop on the 10th and 11th: one task a day, so the second preview row is the 11th.
        tapDays(periodTab(period, 2), dayOfMonth(10), dayOfMonth(11));
        click(period, R.id.ivRight);
        returnResult(review, period);
        List<View> preview = rows(review.findViewById(R.id.recyclerViewTaskPreview));
        assertEquals(dayOfMonth(11).toString(), text(preview.get(1), R.id.tvDate));
        click(review, R.id.btnAdd);
        waitForToast("计划创建成功");
        Store.Plan made = lastPlan();
        assertEquals("古诗", made.name);
        // planTag 2 is the review tag, the same one shown as 复 on the task screen.
        assertEquals(2, made.planTag);
        assertEquals(Arrays.asList(dayOfMonth(10).toString(), dayOfMonth(11).toString()), planDays(made.id));
    }
}
