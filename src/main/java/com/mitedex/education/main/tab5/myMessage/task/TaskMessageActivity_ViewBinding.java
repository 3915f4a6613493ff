/*
 * Finds TaskMessageActivity's toolbar, title, list and swipe layout by id and stores them in its
 * fields, then clears those fields on unbind. The one-argument constructor searches the window's
 * decor view, so the activity's layout must be set before it runs. findRequiredViewAsType throws
 * if a view is missing or has the wrong type. unbind works once; a second call throws
 * IllegalStateException because target has already been set to null.
 */
package com.mitedex.education.main.tab5.myMessage.task;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class TaskMessageActivity_ViewBinding implements Unbinder {
    private TaskMessageActivity target;

    public TaskMessageActivity_ViewBinding(TaskMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TaskMessageActivity_ViewBinding(TaskMessageActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TaskMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
