/*
 * Drives the collections screen reached from the me tab against the stub server. Collections are
 * seeded through the collect API or written straight into the store, CollectActivity is opened,
 * and each ViewPager page's RecyclerView is read through list and count. The first test checks the
 * total on the me tab, the order of the plan rows and which screen each row starts. The second
 * checks that pull-to-refresh is off while a later page loads and that a refused page leaves the
 * loaded rows in place. Every check waits on adapter counts because the pages fill asynchronously.
 */
package com.mitedex.education.main.tab5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.main.tab4.qualityPlan.details.QualityPlanDetailsActivity;
import com.mitedex.education.main.tab5.collect.CollectActivity;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.web.WebViewActivity;
import com.mitedex.server.Store;

import org.junit.Test;

public class CollectTest extends Tab5TestBase {

    /**
     * Takes the page's root view from the fragment that the pager adapter's getItem returns. The
     * news page is read only after its tab has been selected and the looper idled, so that its
     * view exists.
     */
    private static RecyclerView list(CollectActivity collect, int page) {
        ViewPager pager = collect.findViewById(R.id.viewPager);
        View view = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        return view.findViewById(R.id.recyclerView);
    }

    /**
     * Counts the adapter's data list rather than the RecyclerView's children, so the number
     * reflects every loaded row, including rows that are not laid out.
     */
    private static int count(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** Two collected quality plans and a collected news item, each opening its page. */
    @Test
    public void listsCollectedPlansAndNews() {
        loginNewUser();
        // Index 1 is collected after index 0, so with the newest first it is row 0, and its id is
        // the one the details intent must carry.
        int plan = store().catalogue.quality.get(1).id;
        // Type 2 rows land on the plan page and type 1 rows on the news page; status 1 is the
        // value that collects.
        api("user/collect", "collect_id", store().catalogue.quality.get(0).id, "type", 2, "status", 1);
        api("user/collect", "collect_id", plan, "type", 2, "status", 1);
        int news = store().catalogue.news.get(0).id;
        api("user/collect", "collect_id", news, "type", 1, "status", 1);
        MyFragment me = openMe();
        // Two plans and one news item give （3）, so the me tab's count covers both kinds.
        assertEquals("（3）", me.mTvCollectNumber.getText().toString());
        me.mLlyCollect.performClick();
        CollectActivity collect = next(main, CollectActivity.class);

        RecyclerView plans = list(collect, 0);
        waitUntil(() -> count(plans) == 2);
        clickRow(plans, 0, R.id.constraintLayout); // newest first
        Intent details = shadowOf(collect).getNextStartedActivity();
        assertEquals(QualityPlanDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(plan, details.getBundleExtra("bundle").getInt("id"));

        ((TabLayout) collect.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Selecting the tab only posts the page switch; idling the main looper runs it so that
        // page 1 has a view before list reads it.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView newsList = list(collect, 1);
        waitUntil(() -> count(newsList) == 1);
        clickRow(newsList, 0, R.id.constraintLayout);
        Intent web = shadowOf(collect).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The news row opens the web page with the item's id appended as the URL's last query
        // parameter.
        assertTrue(web.getBundleExtra("bundle").getString("url").endsWith("&id=" + news));
    }

    /** Eleven collected plans: no pull-to-refresh while page 2 loads; a refused page 2 keeps page 1. */
    @Test
    public void refusedSecondPageKeepsTheFirst() {
        loginNewUser();
        // Eleven rows are one more than the first page returns (10, as asserted below), so
        // scrolling to row 10 requests a second page. Using i % 3 repeats three catalogue plans,
        // so a plan is collected more than once.
        for (int i = 0; i < 11; i++) {
            Store.Collect c = new Store.Collect();
            c.userId = userId;
            c.type = 2;
            c.targetId = store().catalogue.quality.get(i % 3).id;
            c.addTime = "2026-01-01 08:00:00";
            store().collects.add(c);
        }
        MyFragment me = openMe();
        me.mLlyCollect.performClick();
        CollectActivity collect = next(main, CollectActivity.class);
        RecyclerView plans = list(collect, 0);
        // The list's parent SwipeRefreshLayout is disabled while a further page loads, so its
        // enabled flag shows whether a request is pending.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) plans.getParent();
        waitUntil(() -> count(plans) == 10);

        // A token the server doesn't recognise makes it refuse the page 2 request.
        PreferencesManager.getInstance().setToken("lapsed");
        // The assertFalse has to stay inside this block, because once the store is released the
        // refused answer can arrive and enable refreshing again.
        synchronized (store()) { // page 2 is not answered before this block ends
            plans.scrollToPosition(10);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(refresh.isEnabled());
        }
        // After the refusal, pull-to-refresh comes back on and the count stays at 10, so the
        // failure neither cleared nor replaced page 1.
        waitUntil(refresh::isEnabled);
        assertEquals(10, count(plans));
    }
}
