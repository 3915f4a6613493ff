/*
 * Tests the message hub reached from the me tab. Two finished tasks and the account's own creation
 * give the hub a latest line per kind, and each kind's row opens a list whose rows are counted
 * through rows. The three lists are opened one after another from the same hub, and each is
 * awaited because it loads asynchronously.
 */
package com.mitedex.education.main.tab5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.main.tab5.myMessage.MyMessageActivity;
import com.mitedex.education.main.tab5.myMessage.aboutBaby.AboutBabyActivity;
import com.mitedex.education.main.tab5.myMessage.aboutBaby.BabyRelationsListActivity;
import com.mitedex.education.main.tab5.myMessage.system.SystemMessageActivity;
import com.mitedex.education.main.tab5.myMessage.task.TaskMessageActivity;

import org.junit.Test;

public class MessagesTest extends Tab5TestBase {

    /**
     * Reads the data size of the adapter on the view with id recyclerView; every list checked here
     * uses that id.
     */
    private static int rows(android.app.Activity activity) {
        return ((BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    /** The hub shows each kind's latest message; each row opens its list. */
    @Test
    public void hubOpensTaskSystemAndBabyMessages() {
        loginNewUser();
        finishedTask("读书", "2026-01-05");
        finishedTask("写字", "2026-01-06");
        MyFragment me = openMe();
        me.mLlyMessage.performClick();
        MyMessageActivity hub = next(main, MyMessageActivity.class);
        // Of the two tasks, the later one, 写字, is the one the hub shows as the latest task
        // message.
        waitUntil(() -> text(hub, R.id.tvTask).equals("妈妈新建了任务：写字"));
        // No plan was made, so the plan row shows the no-message text.
        assertTrue(text(hub, R.id.tvPlan).equals("暂无消息"));

        click(hub, R.id.llTask);
        TaskMessageActivity tasks = next(hub, TaskMessageActivity.class);
        waitUntil(() -> rows(tasks) == 2);

        click(hub, R.id.llSystem);
        SystemMessageActivity system = next(hub, SystemMessageActivity.class);
        // A new account has exactly one system message.
        waitUntil(() -> rows(system) == 1);

        click(hub, R.id.llBaby);
        AboutBabyActivity baby = next(hub, AboutBabyActivity.class);
        RecyclerView list = baby.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(baby) == 1); // "妈妈添加了宝宝小明", under the header of babies
        clickRow(list, 0, -1);
        RecyclerView babies = baby.findViewById(R.id.topRecyclerView);
        // A baby in the top list opens that baby's relations; the new account has a single
        // relation, so one row.
        clickRow(babies, 0, R.id.constraintLayout);
        BabyRelationsListActivity relations = next(baby, BabyRelationsListActivity.class);
        assertEquals(1, rows(relations));
    }
}
