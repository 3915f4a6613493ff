/*
 * Copies the fragment's list and pull-to-refresh views out of its inflated layout into the
 * fragment's fields, then clears those fields on unbind so the fragment stops holding the old
 * views; unbind works only once per binding.
 */
package com.mitedex.education.main.tab5.collect.consulting;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class ConsultingCollectFragment_ViewBinding implements Unbinder {
  private ConsultingCollectFragment target;

  public ConsultingCollectFragment_ViewBinding(ConsultingCollectFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not of the asked type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ConsultingCollectFragment target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
