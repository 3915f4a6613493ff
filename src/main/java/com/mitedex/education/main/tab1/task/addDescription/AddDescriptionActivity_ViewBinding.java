/*
 * Connects AddDescriptionActivity's annotated fields to views in its layout and sends taps on
 * ivHide and ivPicture to onViewClicked. The one-argument constructor searches the window's decor
 * view. Each lookup throws an error naming the field if the id is missing or the view has the
 * wrong type. unbind clears those fields and both click listeners; a second call throws
 * IllegalStateException.
 */
package com.mitedex.education.main.tab1.task.addDescription;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;
import com.mitedex.education.widget.xrichtext.RichTextEditor;

public class AddDescriptionActivity_ViewBinding implements Unbinder {
  private AddDescriptionActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View ivHideView;

  private View ivPictureView;

  public AddDescriptionActivity_ViewBinding(AddDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDescriptionActivity_ViewBinding(final AddDescriptionActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'mIvRight'", ImageButton.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", RichTextEditor.class);
    view = Utils.findRequiredView(source, R.id.ivHide, "field 'mIvHide' and method 'onViewClicked'");
    target.mIvHide = Utils.castView(view, R.id.ivHide, "field 'mIvHide'", ImageButton.class);
    ivHideView = view;
    // The debouncing listener lets a burst of quick taps through as one call, so a double tap does
    // not start the picker flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPicture, "field 'mIvPicture' and method 'onViewClicked'");
    target.mIvPicture = Utils.castView(view, R.id.ivPicture, "field 'mIvPicture'", ImageButton.class);
    ivPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above catches any repeated unbind.
    this.target = null;

    target.mTvTitle = null;
    target.mIvRight = null;
    target.mToolbar = null;
    target.mEtContent = null;
    target.mIvHide = null;
    target.mIvPicture = null;

    ivHideView.setOnClickListener(null);
    ivHideView = null;
    ivPictureView.setOnClickListener(null);
    ivPictureView = null;
  }
}
