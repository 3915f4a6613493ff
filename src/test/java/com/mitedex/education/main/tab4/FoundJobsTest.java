/*
 * Robolectric tests of the fourth bottom tab: paging through quality plans, their plan and task
 * detail screens, collecting a plan, news groups and the web view a news item opens. Each test
 * logs in a fresh user, and the before/after pair records the quality and news catalogue sizes so
 * that entries a test appends to the shared stub store are cut off again afterwards. Tests drive
 * the UI by selecting tabs, scrolling lists and clicking rows, then poll with waitUntil or idle
 * the main looper until the screen or the store reflects the result. A failing page load is
 * provoked by setting a field of a store record to null and retried after restoring it.
 */
package com.mitedex.education.main.tab4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.mitedex.education.AppTestBase;
import com.mitedex.education.MainActivity;
import com.mitedex.education.R;
import com.mitedex.education.enties.ConsultingEntity;
import com.mitedex.education.main.tab1.task.taskDetails.TaskDetailsActivity;
import com.mitedex.education.main.tab4.qualityPlan.details.QualityPlanDetailsActivity;
import com.mitedex.education.main.tab4.qualityPlan.taskDetails.DescriptionDetailsActivity;
import com.mitedex.education.main.tab4.qualityPlan.taskDetails.QualityTaskDetailsActivity;
import com.mitedex.education.web.WebViewActivity;
import com.mitedex.education.widget.xrichtext.RichTextEditor;
import com.mitedex.server.Store;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Tab 4 (发现): quality plans and their collect entry, news and the web view. */
public class FoundJobsTest extends AppTestBase {
    /**
     * Catalogue sizes right after login; dropAddedPlans uses them as the index where appended
     * entries start.
     */
    private int catalogueSize, newsSize;

    @Before
    public void login() {
        loginNewUser();
        catalogueSize = store().catalogue.quality.size();
        newsSize = store().catalogue.news.size();
    }

    /**
     * subList(from, size).clear() removes only what a test appended after the recorded sizes;
     * fields changed on existing entries are not restored here, so tests that change them undo it
     * themselves.
     */
    @After
    public void dropAddedPlans() {
        List<Store.Quality> all = store().catalogue.quality;
        all.subList(catalogueSize, all.size()).clear();
        List<Store.News> news = store().catalogue.news;
        news.subList(newsSize, news.size()).clear();
    }

    @Test
    public void qualityPlansPageOpenExpandAndTask() {
        // 12 plans: two pages of 10; the last one has 4 tasks, so its preview folds to 3
        Store.Quality last = null;
        // Appends 12 - catalogueSize copies so the catalogue holds exactly 12 plans; e.g. with 2
        // seeded plans, ids 902 to 911 are added. The test needs fewer than 12 seeded plans,
        // otherwise last stays null.
        for (int i = catalogueSize; i < 12; i++) {
            last = copy(store().catalogue.quality.get(0), 900 + i);
            // Re-adding the first task gives each copy one more task than the plan it was copied
            // from.
            last.tasks.add(last.tasks.get(0));
        }
        String name = last.name;
        FoundFragment found = openFoundTab();
        RecyclerView plans = list(found, 0);
        // Waiting for at least 10 and then asserting exactly 10 checks that the first request
        // stops at one page.
        waitUntil(() -> data(plans).size() >= 10);
        assertEquals(10, data(plans).size());
        // page 2 fails (the server answers 500): page 1 stays, and a tap on the load-more row asks again
        List<Store.QualityTask> lastTasks = last.tasks;
        // The last plan sits at index 11, so only the second page's request touches it and breaks.
        last.tasks = null;
        // Scrolling to the final adapter position shows the load-more row, which starts the second
        // page's request.
        plans.scrollToPosition(plans.getAdapter().getItemCount() - 1);
        waitUntil(() -> "加载失败，请点我重试".equals(loadMoreText(plans)));
        assertEquals(10, data(plans).size());
        // The tasks are restored before the retry so the second request succeeds.
        last.tasks = lastTasks;
        // In its failed state the load-more row retries on click.
        plans.findViewHolderForAdapterPosition(plans.getAdapter().getItemCount() - 1).itemView.performClick();
        waitUntil(() -> data(plans).size() == 12);
        plans.scrollToPosition(11);
        idle();
        plans.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.constraintLayout).performClick();
        QualityPlanDetailsActivity details = next(found.getActivity(), QualityPlanDetailsActivity.class);
        waitUntil(() -> name.equals(text(details, R.id.tvName)));
        RecyclerView tasks = details.findViewById(R.id.recyclerViewTaskPreview);
        // The preview starts unfolded; each ivExpansion click toggles it, 4 rows to 3 and back to
        // 4.
        assertEquals(4, data(tasks).size());
        click(details, R.id.ivExpansion);
        assertEquals(3, data(tasks).size());
        click(details, R.id.ivExpansion);
        assertEquals(4, data(tasks).size());
        tasks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.constraintLayout).performClick();
        QualityTaskDetailsActivity task = next(details, QualityTaskDetailsActivity.class);
        // Polling on the time text waits for the task request to finish before its other fields
        // are read.
        waitUntil(() -> "19:00 - 19:30".equals(text(task, R.id.tvPlanTime)));
        assertEquals(name, text(task, R.id.tvPlan));
        assertEquals(2, data(task.findViewById(R.id.recyclerView)).size());
        RichTextEditor description = task.findViewById(R.id.richTextEditor);
        // The description loads after the screen, so the editor's item count is polled until the
        // one text block appears.
        waitUntil(() -> description.buildEditData().size() == 1);
        assertEquals("说一说诗里的季节。", description.buildEditData().get(0).inputStr);
    }

    @Test
    public void finishedTaskShowsItsDescription() {
        // The task is created and finished through the API, as another device would, and the
        // screen is then opened directly with its id.
        api("task/add", "category_id", category().id, "subject_id", category().subs.get(0).id, "details", new String[]{"朗读"},
                "task_plan_day", LocalDate.now().toString(), "task_start_time", "19:00:00", "task_end_time", "19:30:00",
                "supervision_id", userId, "task_description", JsonParser.parseString("[{\"type\":1,\"content\":\"先读后背\"}]"));
        // Relies on the freshly logged-in user owning only the task just added.
        int taskId = store().tasks.values().stream().filter(t -> t.userId == userId).findFirst().get().id;
        api("task/finish", "task_id", taskId);
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, bundle(taskId)).setup().get();
        // The two-line button text marks the task as already finished.
        waitUntil(() -> "取消\n完成".equals(text(details, R.id.tvComplete)));
        click(details, R.id.tvDetails);
        DescriptionDetailsActivity description = next(details, DescriptionDetailsActivity.class);
        assertEquals("任务描述", text(description, R.id.tvTitle));
        RichTextEditor editor = description.findViewById(R.id.etContent);
        waitUntil(() -> editor.buildEditData().size() == 1);
        assertEquals("先读后背", editor.buildEditData().get(0).inputStr);
    }

    @Test
    public void collectAndUncollectAQualityPlan() {
        QualityPlanDetailsActivity details = openFirstPlan();
        menu(details, R.id.llCollect);
        waitForToast("收藏成功");
        // The collect record has type 2 and the first plan's id, 1, for this user, exactly once.
        assertEquals(1, store().collects.stream().filter(c -> c.userId == userId && c.type == 2 && c.targetId == 1).count());
        // Reopening the menu shows a new popup; its label now offers to uncollect.
        click(details, R.id.ivRight);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("取消收藏", ((TextView) popup.getContentView().findViewById(R.id.tvCollect)).getText().toString());
        popup.getContentView().findViewById(R.id.llCollect).performClick();
        waitForToast("取消收藏");
        // Uncollecting leaves no collect record at all for this user.
        assertTrue(store().collects.stream().noneMatch(c -> c.userId == userId));
    }

    @Test
    public void readNewsInWebView() throws Exception {
        // 9 older days of news: 11 groups, two pages
        Store.News older = null;
        // Nine items on distinct days form nine extra groups beside the seeded two; the loop keeps
        // the last one for the failure below.
        for (int i = 1; i <= 9; i++) {
            older = new Store.News();
            older.id = 900 + i;
            older.title = "旧闻" + i;
            older.add_time = "2024-04-0" + i;
            store().catalogue.news.add(older);
        }
        FoundFragment found = openFoundTab();
        found.mViewPager.setCurrentItem(1);
        RecyclerView news = list(found, 1);
        waitUntil(() -> data(news).size() >= 10);
        assertEquals(10, data(news).size());
        // page 2 fails (the server answers 500): page 1 stays, and a tap on the load-more row asks again
        older.add_time = null;
        news.scrollToPosition(news.getAdapter().getItemCount() - 1);
        waitUntil(() -> "加载失败，请点我重试".equals(loadMoreText(news)));
        assertEquals(10, data(news).size());
        older.add_time = "2024-04-09";
        news.findViewHolderForAdapterPosition(news.getAdapter().getItemCount() - 1).itemView.performClick();
        waitUntil(() -> data(news).size() == 11);
        // the second group's banner (id 3) then one of the first group's list rows (id 2)
        news.scrollToPosition(1);
        idle();
        news.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linearLayout).performClick();
        WebViewActivity web = next(found.getActivity(), WebViewActivity.class);
        assertEquals("资讯详情", text(web, R.id.tvTitle));
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The loaded address joins the stub server's base URL, the login token and the item id.
        assertEquals(server.url() + "/webapp/details?token=" + token + "&id=3", url);
        // Fetching the page over HTTP checks the stub server really serves that item's content.
        assertTrue(get(url).contains("睡前一小时的安排"));
        news.scrollToPosition(0);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // BaseActivity drops a repeat start within 500 ms
        // The first group's list rows sit in a nested RecyclerView inside its row; row 0 there is
        // item 2.
        RecyclerView rows = news.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearLayout).performClick();
        web = next(found.getActivity(), WebViewActivity.class);
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("&id=2"));
    }

    @Test
    public void newsGroupKeepsItsBannerWhenRowsAreBoundAgain() {
        FoundFragment found = openFoundTab();
        found.mViewPager.setCurrentItem(1);
        RecyclerView news = list(found, 1);
        waitUntil(() -> data(news).size() == 2);
        // Rebinding every row checks the banner and nested rows survive a second bind of the same
        // data.
        news.getAdapter().notifyDataSetChanged();
        idle();
        ConsultingEntity first = (ConsultingEntity) data(news).get(0);
        assertEquals(2, first.getNews().size());
        View row = news.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("如何培养孩子的阅读习惯", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        // The banner view is tagged with its news id, here 1.
        assertEquals(1, row.findViewById(R.id.linearLayout).getTag());
        assertEquals(1, data(row.findViewById(R.id.recyclerView)).size());
        // a group without a banner hides the banner slot instead of showing another group's
        store().catalogue.news.get(0).show_banner = 0;
        try {
            ((android.support.v4.widget.SwipeRefreshLayout) list(found, 1).getParent()).setRefreshing(true);
            ((com.mitedex.education.main.tab4.consulting.ConsultingFragment) page(found, 1)).onRefresh();
            waitUntil(() -> news.findViewHolderForAdapterPosition(0) != null
                    && news.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearLayout).getVisibility() == View.GONE);
        } finally {
            store().catalogue.news.get(0).show_banner = 1;
        }
    }

    @Test
    public void unknownPlanOrTaskToastsAndCloses() {
        // Ids 999 and 99999 are absent from the store, so each screen gets an error instead of its
        // data.
        QualityPlanDetailsActivity details = Robolectric.buildActivity(QualityPlanDetailsActivity.class, bundle(999)).setup().get();
        waitForToast("精品计划不存在");
        // Advances the main looper clock 300 ms before checking that the screen has begun
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(details.isFinishing());
        QualityTaskDetailsActivity task = Robolectric.buildActivity(QualityTaskDetailsActivity.class, bundle(99999)).setup().get();
        waitForToast("任务不存在");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(task.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private FoundFragment openFoundTab() {
        // Selects the bottom tab at index 3 and returns the first FoundFragment among the
        // activity's fragments, failing the test if there is none.
        MainActivity main = launch();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FoundFragment) return (FoundFragment) f;
        }
        throw new AssertionError("no FoundFragment");
    }

    /**
     * Waiting for exactly catalogueSize rows holds only while the seeded plans fit on one page of
     * 10.
     */
    private QualityPlanDetailsActivity openFirstPlan() {
        FoundFragment found = openFoundTab();
        RecyclerView plans = list(found, 0);
        waitUntil(() -> data(plans).size() == catalogueSize);
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        QualityPlanDetailsActivity details = next(found.getActivity(), QualityPlanDetailsActivity.class);
        waitUntil(() -> "古诗背诵三日练".equals(text(details, R.id.tvName)));
        return details;
    }

    /** The intent a row gives its screen: bundle{id}. */
    private static Intent bundle(int id) {
        // Detail screens read an int "id" from a Bundle stored as the "bundle" extra.
        Bundle b = new Bundle();
        b.putInt("id", id);
        return new Intent().putExtra("bundle", b);
    }

    /**
     * ivRight opens the popup menu; the entry with the given id is clicked in the latest popup
     * shown.
     */
    private static void menu(Activity details, int entry) {
        click(details, R.id.ivRight);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        idle();
    }

    /**
     * Child fragments are taken in list order: index 0 is the quality plan page and 1 the news
     * page.
     */
    private static Fragment page(FoundFragment found, int index) {
        return found.getChildFragmentManager().getFragments().get(index);
    }

    private static RecyclerView list(FoundFragment found, int index) {
        return page(found, index).getView().findViewById(R.id.recyclerView);
    }

    /** The text of the list's last row, the load-more row once shown. */
    private static String loadMoreText(RecyclerView list) {
        // Returns null while the last row is not laid out or is not a text row, so a waitUntil on
        // it keeps polling.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return row != null && row.itemView instanceof TextView ? ((TextView) row.itemView).getText().toString() : null;
    }

    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The copy shares category and subject objects with its source, but its task list is filled
     * with addAll, so adding tasks to the copy leaves the source's list unchanged.
     */
    private static Store.Quality copy(Store.Quality from, int id) {
        Store.Quality q = new Store.Quality();
        q.id = id;
        q.name = "计划" + id;
        q.age_range = from.age_range;
        q.plan_tag = from.plan_tag;
        q.days_task = from.days_task;
        q.category = from.category;
        q.subject = from.subject;
        q.task_start_time = from.task_start_time;
        q.task_end_time = from.task_end_time;
        q.tasks.addAll(from.tasks);
        // Appending to the catalogue puts the copy past catalogueSize, where dropAddedPlans
        // removes it.
        store().catalogue.quality.add(q);
        return q;
    }

    private static String get(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    private static String read(InputStream in) throws Exception {
        // try-with-resources closes the stream even if reading fails; bytes are decoded as UTF-8
        // so Chinese text compares correctly.
        try (InputStream s = in) {
            return new String(s.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
