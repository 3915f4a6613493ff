/*
 * Connects ConsultingFragment's list and swipe-layout fields to views found by id, and nulls them
 * on unbind.
 */
package com.mitedex.education.main.tab4.consulting;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class ConsultingFragment_ViewBinding implements Unbinder {
  private ConsultingFragment target;

  public ConsultingFragment_ViewBinding(ConsultingFragment target, View source) {
    this.target = target;

    // A missing id throws at once, with the field name in the message, instead of leaving the
    // field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ConsultingFragment target = this.target;
    // The target is cleared before the fields, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
