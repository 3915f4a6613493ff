/*
 * Pages through the chosen pictures and removes the current one after the user confirms. The list
 * arrives in the intent and is edited in place. Each change rebuilds the pager through show, which
 * also refreshes the "n/total" title. Both the back button and the back key end in onBackPressed,
 * which returns the remaining list.
 */
package com.mitedex.education.widget.imagePicker;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.mitedex.education.R;

import java.util.ArrayList;

/**
 * Pages through the chosen pictures ("extra_image_items", starting at "selected_image_position")
 * and lets the user remove some; going back answers 1005 with the pictures that are left.
 */
public class ImagePreviewDelActivity extends AppCompatActivity {
    private ArrayList<ImageItem> mImages;
    private ViewPager mPager;
    private TextView mTvTitle;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_preview);
        // This list is the one that is edited by deletion and sent back as the result.
        mImages = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        mPager = findViewById(R.id.picker_pager);
        mTvTitle = findViewById(R.id.picker_tv_title);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The title is 1-based, so the first page reads "1/3" when there are three
                // pictures.
                mTvTitle.setText((position + 1) + "/" + mImages.size());
            }
        });
        show(getIntent().getIntExtra("selected_image_position", 0));
        findViewById(R.id.picker_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.picker_btn_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ImagePreviewDelActivity.this)
                        .setTitle("提示")
                        .setMessage("要删除这张照片吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The page shown after a deletion keeps the same index, clamped to
                                // the new end. With 3 pictures, deleting index 1 shows the former
                                // third picture at index 1. Deleting index 2 shows min(2, 1) = 1,
                                // the new last picture. Deleting the only picture returns at once
                                // with an empty list.
                                int position = mPager.getCurrentItem();
                                mImages.remove(position);
                                if (mImages.isEmpty()) onBackPressed();
                                else show(Math.min(position, mImages.size() - 1));
                            }
                        }).show();
            }
        });
    }

    /**
     * The adapter is rebuilt from the current mImages because the list may just have shrunk, and
     * the old adapter holds the old paths.
     */
    private void show(int position) {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : mImages) paths.add(item.path);
        mPager.setAdapter(new ImagePageAdapter(paths, null));
        // false jumps straight to the page, with no scrolling animation.
        mPager.setCurrentItem(position, false);
        // The title is set here as well as in the page listener, so it is right even when no page
        // change is reported, for example after a rebuild that lands on the same index.
        mTvTitle.setText((position + 1) + "/" + mImages.size());
    }

    @Override
    public void onBackPressed() {
        // Used by both the back button and the back key, so the caller receives 1005 with the
        // current list whichever way the screen is left.
        setResult(1005, new Intent().putExtra("extra_image_items", mImages));
        finish();
    }
}
