/*
 * Checks what the me tab shows for a new account with two finished tasks and one collection: name,
 * learning days, collection count and the unread-message dot. It then checks that the
 * companionship statistics item opens a web page carrying the login token.
 */
package com.mitedex.education.main.tab5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mitedex.education.web.WebViewActivity;

import org.junit.Test;

public class MyFragmentTest extends Tab5TestBase {

    @Test
    public void showsProfileAndCountsAndOpensStatisticsPages() {
        loginNewUser();
        finishedTask("读书", "2026-01-05");
        finishedTask("写字", "2026-01-06");
        api("user/collect", "collect_id", store().catalogue.quality.get(0).id, "type", 2, "status", 1);
        MyFragment me = openMe();

        assertEquals("小红", me.mTvName.getText().toString());
        // Two tasks finished on two different days make 2 days. openMe waits only for the name and
        // the collection count, so this value has to be awaited separately.
        waitUntil(() -> me.mTvLearning.getText().toString().equals("2天学习"));
        assertEquals("（1）", me.mTvCollectNumber.getText().toString());
        assertEquals(View.VISIBLE, me.mVHaveMessage.getVisibility()); // the welcome message is unread

        me.mTvAccompanyStatistical.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("陪伴统计", web.getBundleExtra("bundle").getString("title"));
        // The statistics URL ends with this login's token as the query value.
        assertTrue(web.getBundleExtra("bundle").getString("url").endsWith("accompany?token=" + token));
    }
}
