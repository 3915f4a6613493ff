/*
 * Walks the task screens end to end against the stub server. The first test creates a task from
 * the release tab: it fills two detail rows, a day and times, then picks a plan, a supervisor, a
 * reminder and a rich-text description with a picture, each on a child screen whose result is
 * carried back through returnResult. It then checks what task/add stored. The second test opens a
 * task from the home list to edit and save it, finishes and un-finishes it, and deletes it. Each
 * refused input is checked by the toast it raises before the valid value is given.
 */
package com.mitedex.education.main.tab1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.mitedex.education.MainActivity;
import com.mitedex.education.R;
import com.mitedex.education.api.Api;
import com.mitedex.education.main.tab1.task.addDescription.AddDescriptionActivity;
import com.mitedex.education.main.tab1.task.babySupervisions.BabySupervisionsActivity;
import com.mitedex.education.main.tab1.task.newTask.NewTaskActivity;
import com.mitedex.education.main.tab1.task.remind.SetRemindActivity;
import com.mitedex.education.main.tab1.task.selectPlan.SelectPlanActivity;
import com.mitedex.education.main.tab1.task.taskDetails.TaskDetailsActivity;
import com.mitedex.education.main.tab2.plan.category.CategoryListActivity;
import com.mitedex.education.widget.imagePicker.DevicePhotos;
import com.mitedex.education.widget.imagePicker.ImageGridActivity;
import com.mitedex.education.widget.xrichtext.RichTextEditor;
import com.mitedex.server.Store;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TaskJobsTest extends Tab1TestBase {

    /** The child screen that clicking id on parent starts. */
    private static <T extends Activity> T open(Activity parent, int id, Class<T> type) {
        click(parent, id);
        return next(parent, type);
    }

    /** Tab 3, 任务, a subject: the new task screen; two rows (an empty one refused), day, times (end before start refused),
     *  plan, supervisor, reminder, description; then task/add. */
    @Test
    public void createTask() throws Exception {
        // Done before any screen opens, so that the image grid used for the description picture
        // has an item to pick.
        DevicePhotos.install(1);
        loginNewUser();
        // The task day is two days ahead, and the plan below is scheduled on that same day, so the
        // plan picker lists exactly one plan.
        LocalDate day = new LocalDate().plusDays(2);
        // plan_tag 2 is what later shows as "复" next to the chosen plan.
        api("schedule/add", "category_id", category().id, "subject_id", category().subs.get(0).id, "name", "古诗计划", "plan_tag", 2,
                "supervision_id", userId, "task_start_time", "19:00:00", "task_end_time", "19:30:00", "total_task", 1,
                "days_task", 1, "schedule_days", new String[]{day.toString()});
        MainActivity main = launch();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitUntil(() -> main.findViewById(R.id.tvTask) != null);
        click(main, R.id.tvTask);
        CategoryListActivity categories = next(main, CategoryListActivity.class);
        RecyclerView groups = categories.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(groups).size() == 3);
        // Picks the first subject of the first category group, which the new account has as 语文.
        rows(rows(groups).get(0).findViewById(R.id.recyclerView)).get(0).findViewById(R.id.tvName).performClick();
        NewTaskActivity task = next(categories, NewTaskActivity.class);
        assertEquals("语文", text(task, R.id.tvSubject));
        // Adds a second, still empty, detail row, so the first save is refused, with a toast
        // naming row 2.
        click(task, R.id.tvAdd);
        RecyclerView children = task.findViewById(R.id.recyclerView);
        ((EditText) rows(children).get(0).findViewById(R.id.etName)).setText("读书");
        click(task, R.id.btnAdd);
        waitForToast("任务第2项未填写任务内容");
        ((EditText) rows(children).get(1).findViewById(R.id.etName)).setText("写字");
        // A start time cannot be chosen until a day has been picked.
        click(task, R.id.tvStartTime);
        waitForToast("请选择计划日期");
        click(task, R.id.tvStartDay);
        pickDate(day);
        click(task, R.id.tvStartTime);
        pickTime(9, 0);
        click(task, R.id.tvEndTime);
        // 08:30 before the 09:00 start is refused, and the end time is reset to "--:--".
        pickTime(8, 30);
        waitForToast("结束时间不能早于开始时间");
        assertEquals("--:--", text(task, R.id.tvEndTime));
        click(task, R.id.tvEndTime);
        pickTime(10, 0);

        store().tokens.remove(token); // the login lapses meanwhile: the refused plan list shows the no-data view
        SelectPlanActivity plans = open(task, R.id.tvBelongPlan, SelectPlanActivity.class);
        RecyclerView planList = plans.findViewById(R.id.recyclerView);
        // The refused request leaves the no-data view attached.
        waitUntil(() -> plans.mNoDataView.getParent() != null);
        // With the token restored, a manual refresh loads the single plan and must also stop the
        // spinner.
        store().tokens.put(token, userId);
        android.support.v4.widget.SwipeRefreshLayout pull = plans.findViewById(R.id.swipeRefreshLayout);
        pull.setRefreshing(true);
        plans.onRefresh();
        waitUntil(() -> rows(planList).size() == 1 && !pull.isRefreshing());
        rows(planList).get(0).performClick();
        returnResult(task, plans);
        assertEquals("古诗计划", text(task, R.id.tvPlan));
        assertEquals("复", text(task, R.id.tvPlanType));
        click(task, R.id.ivMore);
        BabySupervisionsActivity supervisors = open(task, R.id.llPrincipal, BabySupervisionsActivity.class);
        RecyclerView people = supervisors.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(people).size() == 1);
        rows(people).get(0).performClick();
        returnResult(task, supervisors);
        // The only supervisor is the user, shown by the relationship 妈妈, and saved below as
        // supervisionId.
        assertEquals("妈妈", text(task, R.id.tvPrincipal));
        SetRemindActivity remind = open(task, R.id.llRemind, SetRemindActivity.class);
        RecyclerView presets = remind.findViewById(R.id.recyclerView);
        // Four reminder presets; the second one shows as 提前5分钟 and is stored as notificationId 2.
        waitUntil(() -> rows(presets).size() == 4);
        rows(presets).get(1).performClick();
        click(remind, R.id.ivRight);
        returnResult(task, remind);
        assertEquals("提前5分钟", text(task, R.id.tvRemind));
        AddDescriptionActivity description = open(task, R.id.llDescribe, AddDescriptionActivity.class);
        // Saving an empty description is refused.
        click(description, R.id.ivRight);
        waitForToast("请输入内容");
        RichTextEditor editor = description.findViewById(R.id.etContent);
        EditText first = (EditText) ((android.view.ViewGroup) editor.getChildAt(0)).getChildAt(0);
        first.setText("先读后写");
        first.setSelection(4); // the cursor after the typed text: the picture goes there
        click(description, R.id.ivPicture);
        ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.picker_dialog_list)).performItemClick(null, 1, 1); // 相册
        ImageGridActivity grid = next(description, ImageGridActivity.class);
        ((AdapterView<?>) grid.findViewById(R.id.picker_grid)).performItemClick(null, 1, 1);
        returnResult(description, grid);
        waitForToast("图片插入成功");
        // The editor's first child holds the blocks: block 0 is the typed text and block 1 wraps
        // the inserted picture.
        View inserted = ((android.view.ViewGroup) ((android.view.ViewGroup) editor.getChildAt(0)).getChildAt(1)).getChildAt(0);
        assertEquals(editor.getWidth(), inserted.getLayoutParams().width); // as wide as the editor on screen
        click(description, R.id.ivRight);
        returnResult(task, description);

        // The count taken before saving shows that exactly one task was added.
        int before = store().tasks.size();
        click(task, R.id.btnAdd);
        waitForToast("添加成功");
        waitUntil(task::isFinishing);
        // The new task is taken as the last value in the map's order, the same way addTask finds
        // its id.
        Store.Task added = store().tasks.values().stream().reduce((a, b) -> b).get();
        assertEquals(before + 1, store().tasks.size());
        assertEquals(day.toString(), added.day);
        // Times are stored with seconds: the 09:00 and 10:00 picks become 09:00:00 and 10:00:00.
        assertEquals("09:00:00-10:00:00", added.startTime + "-" + added.endTime);
        assertEquals("读书,写字", added.details.get(0).name + "," + added.details.get(1).name);
        assertEquals("古诗计划", store().plans.get(added.scheduleId).name);
        assertEquals(2, added.notificationId);
        assertEquals(userId, added.supervisionId);
        // The description is stored as a JSON list: a text item, then a picture item.
        assertEquals("先读后写", added.description.get(0).getAsJsonObject().get("content").getAsString());
        String picture = added.description.get(1).getAsJsonObject().get("content_url").getAsString();
        // The picture URL is the Api.QINIU prefix plus an upload key, and that key must be among
        // the stub server's uploads.
        assertTrue(store().uploads.containsKey(picture.substring(Api.QINIU.length())));
    }

    /** Details from the home list: edit (a new row, rating, reminder: a custom time after the start refused) and save;
     *  finish and un-finish; delete after confirming. */
    @Test
    public void viewEditFinishAndDeleteTask() {
        loginNewUser();
        String today = new LocalDate().toString();
        // A single task with two detail rows.
        int id = addTask(today, "08:00:00", "09:00:00", "读书", "写字");
        MainActivity main = launch();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The leading row plus the one task.
        waitUntil(() -> rows(list).size() == 2);
        in(rows(list).get(1), R.id.constraintLayout).performClick();
        TaskDetailsActivity details = next(main, TaskDetailsActivity.class);
        // The details show times without seconds; waiting on this text means the task has loaded.
        waitUntil(() -> "08:00 - 09:00".equals(text(details, R.id.tvPlanTime)));
        click(details, R.id.tvPlanTime);
        // A new start is picked, but cancelling the end picker keeps both old times, as the stored
        // 08:00:00-09:00:00 confirms later.
        pickTime(9, 30);
        ShadowDialog.getLatestDialog().cancel(); // the end picker cancelled: the old start and end stay
        // This label means the task is open.
        assertEquals("一键\n完成", text(details, R.id.tvComplete));
        RecyclerView children = details.findViewById(R.id.recyclerView);
        assertEquals(2, rows(children).size());
        // A third, empty row makes the save fail, with a toast naming row 3.
        click(details, R.id.tvAdd);
        click(details, R.id.btnRight);
        waitForToast("任务第3项未填写任务内容");
        ((EditText) rows(children).get(2).findViewById(R.id.etName)).setText("画画");
        // Ticking the first detail row sets only that detail's status to 1.
        in(rows(children).get(0), R.id.ivSelect).performClick();
        ((me.zhanghai.android.materialratingbar.MaterialRatingBar) details.findViewById(R.id.ratingBar)).setRating(4);
        setText(details, R.id.etExperience, "很认真");
        SetRemindActivity remind = open(details, R.id.tvRemind, SetRemindActivity.class);
        RecyclerView presets = remind.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(presets).size() == 4);
        // The fourth preset asks for a custom time: 08:30 is later than the 08:00 start and is
        // refused, while 07:45 is accepted.
        rows(presets).get(3).performClick();
        pickTime(8, 30);
        waitForToast("提醒时间不能晚于开始时间");
        rows(presets).get(3).performClick();
        pickTime(7, 45);
        click(remind, R.id.ivRight);
        returnResult(details, remind);
        // A custom reminder shows its time in place of a preset name.
        assertEquals("07:45:00", text(details, R.id.tvRemind));
        click(details, R.id.btnRight);
        waitForToast("修改成功");
        waitUntil(details::isFinishing);
        Store.Task t = store().tasks.get(id);
        // Details keep their order and status: the ticked first row is 1 and the others are 0.
        assertEquals("读书 1,写字 0,画画 0", t.details.get(0).name + " " + t.details.get(0).status + "," + t.details.get(1).name + " "
                + t.details.get(1).status + "," + t.details.get(2).name + " " + t.details.get(2).status);
        assertEquals(4, t.grade);
        assertEquals("很认真", t.learning);
        assertEquals("07:45:00", t.notificationTime);
        assertEquals("08:00:00-09:00:00", t.startTime + "-" + t.endTime);

        // Reopens the same task from the home list, which still holds its row.
        in(rows(list).get(1), R.id.constraintLayout).performClick();
        TaskDetailsActivity again = next(main, TaskDetailsActivity.class);
        waitUntil(() -> "很认真".equals(text(again, R.id.etExperience)));
        click(again, R.id.tvComplete);
        // After the task is finished the label flips to 取消完成 and the delete button is hidden.
        waitUntil(() -> "取消\n完成".equals(text(again, R.id.tvComplete)));
        assertEquals(1, store().tasks.get(id).status);
        assertEquals(View.GONE, again.findViewById(R.id.btnDel).getVisibility());
        // A second tap un-finishes it, so the delete button can be reached again.
        click(again, R.id.tvComplete);
        waitUntil(() -> "一键\n完成".equals(text(again, R.id.tvComplete)));
        assertEquals(0, store().tasks.get(id).status);
        click(again, R.id.btnDel);
        // Deleting happens only after the confirm dialog's positive button.
        confirmDialog();
        waitUntil(again::isFinishing);
        assertNull(store().tasks.get(id));
        // The home list settles at two rows with the count at 0/0.
        waitUntil(() -> rows(list).size() == 2 && "0/0".equals(text(main, R.id.tvNumber)));
    }
}
