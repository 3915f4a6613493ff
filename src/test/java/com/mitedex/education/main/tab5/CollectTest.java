package com.mitedex.education.main.tab5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.main.tab4.qualityPlan.details.QualityPlanDetailsActivity;
import com.mitedex.education.main.tab5.collect.CollectActivity;
import com.mitedex.education.web.WebViewActivity;

import org.junit.Test;

public class CollectTest extends Tab5TestBase {

    private static RecyclerView list(CollectActivity collect, int page) {
        ViewPager pager = collect.findViewById(R.id.viewPager);
        View view = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        return view.findViewById(R.id.recyclerView);
    }

    private static int count(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** Two collected quality plans and a collected news item, each opening its page. */
    @Test
    public void listsCollectedPlansAndNews() {
        loginNewUser();
        int plan = store().catalogue.quality.get(1).id;
        api("user/collect", "collect_id", store().catalogue.quality.get(0).id, "type", 2, "status", 1);
        api("user/collect", "collect_id", plan, "type", 2, "status", 1);
        int news = store().catalogue.news.get(0).id;
        api("user/collect", "collect_id", news, "type", 1, "status", 1);
        MyFragment me = openMe();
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
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView newsList = list(collect, 1);
        waitUntil(() -> count(newsList) == 1);
        clickRow(newsList, 0, R.id.constraintLayout);
        Intent web = shadowOf(collect).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getBundleExtra("bundle").getString("url").endsWith("&id=" + news));
    }
}
