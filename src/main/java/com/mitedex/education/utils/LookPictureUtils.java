/*
 * Builds a full-screen dialog around a ViewPager of the given photos and keeps a position label in
 * step with the current page.
 */
package com.mitedex.education.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mitedex.education.R;
import com.mitedex.education.widget.imagePicker.ImagePageAdapter;

import java.util.List;

/** Shows pictures (local paths or URLs) full screen, starting at index; a tap closes the view. */
public class LookPictureUtils {
    public static void priviewPhoto(Context context, final List<String> photos, int index) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.picker_look_picture);
        final TextView tvIndex = dialog.findViewById(R.id.picker_tv_index);
        ViewPager pager = dialog.findViewById(R.id.picker_pager);
        // The adapter gets dismiss as its click listener, which is how a tap closes the dialog.
        pager.setAdapter(new ImagePageAdapter(photos, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The label is one-based: position 0 of 3 photos reads 1/3.
                tvIndex.setText((position + 1) + "/" + photos.size());
            }
        });
        pager.setCurrentItem(index, false);
        // Set by hand because onPageSelected fires only when the page changes, so index 0 would
        // otherwise never set the label.
        tvIndex.setText((index + 1) + "/" + photos.size());
        dialog.show();
    }
}
