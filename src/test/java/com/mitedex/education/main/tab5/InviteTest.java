/*
 * Checks the invite screen reached from the me tab: one row per baby of the user, a share sheet
 * for each row, and a pull-to-refresh reload. Every row click opens a new popup, so shareSheet
 * reads the latest one each time. Shares are observed through the static ShareAction.SHARED list,
 * whose entries start with the platform name, and copies through the system clipboard.
 */
package com.mitedex.education.main.tab5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.api.Api;
import com.mitedex.education.main.tab5.invite.InviteTeammatesActivity;
import com.mitedex.server.Store;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InviteTest extends Tab5TestBase {

    /**
     * Returns the content view of the most recent popup window Robolectric recorded, so it has to
     * be called after the row click that shows the sheet.
     */
    private static View shareSheet() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Two babies; one's invite link is shared to WeChat, the other's copied to the clipboard; a refreshed row shows its class. */
    @Test
    public void sharesAndCopiesInviteLinks() {
        loginNewUser();
        // The new account already has its first baby, whose name 小明 the WeChat share contains;
        // this adds a second, so the list waits for two rows.
        api("baby/add", "name", "小刚", "sex", 1, "birthday", "2019-05-01", "relationship", "妈妈");
        openMe();
        click(main, R.id.tvInvite);
        InviteTeammatesActivity invite = next(main, InviteTeammatesActivity.class);
        RecyclerView list = invite.findViewById(R.id.recyclerView);
        waitUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 2);
        // The current baby's code is the one that has to appear in the first row's invite link.
        String first = store().babies.get(store().users.get(userId).currentBaby).code;

        clickRow(list, 0, R.id.constraintLayout);
        assertEquals(View.GONE, shareSheet().findViewById(R.id.mTvWeChatCircle).getVisibility());
        // The list size taken before sharing locates this share at index before, whatever earlier
        // tests left in the static list.
        int before = ShareAction.SHARED.size();
        shareSheet().findViewById(R.id.mTvWeChat).performClick();
        String shared = ShareAction.SHARED.get(before);
        assertTrue(shared, shared.startsWith("WEIXIN") && shared.contains(Api.INVITE_TEAM + first) && shared.contains("小明"));

        clickRow(list, 1, R.id.constraintLayout);
        shareSheet().findViewById(R.id.mTvCopy).performClick();
        // Idling runs the copy and posts its toast before the test waits for it.
        shadowOf(Looper.getMainLooper()).idle();
        waitForToast("已复制到剪切板");
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("我用") && copied.contains("小刚") && copied.contains(Api.INVITE_TEAM));

        // 小刚 gets an education: after a refresh the rows (one showed none) both show their class
        for (Store.Baby b : store().babies.values()) if ("小刚".equals(b.name)) b.customEducation = "小班";
        // Setting the spinner by hand stands in for the pull gesture; onRefresh is called
        // directly, and the wait ends when the reload turns the spinner off.
        SwipeRefreshLayout refresh = invite.findViewById(R.id.swipeRefreshLayout);
        refresh.setRefreshing(true);
        invite.onRefresh();
        waitUntil(() -> !refresh.isRefreshing());
        clickRow(list, 0, -1);
        // After the reload both rows show tvClass, including the one that had no education before.
        for (int i = 0; i < 2; i++) assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.tvClass).getVisibility());
    }
}
