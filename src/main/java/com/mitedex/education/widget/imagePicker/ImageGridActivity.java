/*
 * Lists MediaStore image paths, newest first, into mImages and shows them in a grid whose tiles
 * are a third of the screen width tall, with a camera tile at position 0 when ImagePicker shows
 * the camera. In multi mode taps add to or remove from mSelected up to the select limit; in single
 * mode a tap picks one picture and moves on through cropOrAnswer. Camera photos go to a file
 * shared through FileProvider and join mSelected when the camera returns. Every path ends in
 * answer, which returns a copy of mSelected, or in finish; in TAKE mode any cancel or failure
 * closes the screen, since the grid was never loaded.
 */
package com.mitedex.education.widget.imagePicker;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mitedex.education.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The device's pictures (MediaStore) in a grid, in single or multi choice as ImagePicker is set,
 * with a camera tile; extra "TAKE" = true opens the camera at once. Single choice goes through
 * ImageCropActivity when crop is on. Answers 1004 with "extra_result_items" (ArrayList<ImageItem>).
 */
public class ImageGridActivity extends AppCompatActivity {
    /**
     * Request codes that tell apart the camera result, the crop result and the permission reply.
     */
    private static final int REQUEST_TAKE = 1001, REQUEST_CROP = 1002, REQUEST_PERMISSION_CAMERA = 2;

    private final ImagePicker mPicker = ImagePicker.getInstance();
    private final ArrayList<ImageItem> mImages = new ArrayList<>();
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();
    /**
     * True when launched only to take a photo: the grid is not loaded and failures close the
     * screen.
     */
    private boolean mTake;
    /**
     * The file the camera writes into; it is checked for content when the camera returns.
     */
    private File mTakeFile;
    private Button mBtnOk;
    private GridAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_grid);
        mTake = getIntent().getBooleanExtra("TAKE", false);
        mBtnOk = findViewById(R.id.picker_btn_ok);
        // The OK button exists only in multi mode; single choice answers on tap.
        mBtnOk.setVisibility(mPicker.isMultiMode() ? View.VISIBLE : View.GONE);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer();
            }
        });
        findViewById(R.id.picker_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GridView grid = findViewById(R.id.picker_grid);
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onTileClick(position);
            }
        });
        // Runs before any selection, so the button starts disabled and shows 0 of the limit.
        updateOk();
        if (mTake) {
            takePicture();
        } else {
            loadImages();
        }
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.SIZE + ">0", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                // Rows whose file no longer exists on disk are dropped.
                if (item.path != null && new File(item.path).exists()) mImages.add(item);
            }
        } finally {
            cursor.close();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void onTileClick(int position) {
        // In multi mode the camera is blocked once the limit is reached, because the new photo
        // would be added to the selection.
        if (mPicker.isShowCamera() && position == 0) {
            if (mPicker.isMultiMode() && mSelected.size() >= mPicker.getSelectLimit()) limitToast();
            else takePicture();
            return;
        }
        // Shifts past the camera tile: with the camera shown, position 3 is mImages[2].
        ImageItem item = mImages.get(position - (mPicker.isShowCamera() ? 1 : 0));
        if (mPicker.isMultiMode()) {
            // contains and remove compare by path through ImageItem.equals, so tapping a selected
            // picture again unselects it.
            if (mSelected.contains(item)) mSelected.remove(item);
            else if (mSelected.size() >= mPicker.getSelectLimit()) limitToast();
            else mSelected.add(item);
            updateOk();
            // Redraws the tiles so the check boxes follow mSelected.
            mAdapter.notifyDataSetChanged();
        } else {
            mSelected.clear();
            mSelected.add(item);
            cropOrAnswer();
        }
    }

    private void limitToast() {
        Toast.makeText(this, "最多选择" + mPicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
    }

    private void updateOk() {
        mBtnOk.setEnabled(!mSelected.isEmpty());
        mBtnOk.setText("完成(" + mSelected.size() + "/" + mPicker.getSelectLimit() + ")");
    }

    private void takePicture() {
        // Without the CAMERA permission it asks first; onRequestPermissionsResult calls
        // takePicture again once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        mTakeFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".picker.provider" and has to match a
        // FileProvider declared for the app.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".picker.provider", mTakeFile);
        // The grant flags let the camera app write to this content URI.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_TAKE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            // In TAKE mode there is nothing else to show, so the screen closes.
            if (mTake) finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION_CAMERA) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePicture();
        } else {
            Toast.makeText(this, "权限被禁止，无法打开相机", Toast.LENGTH_SHORT).show();
            if (mTake) finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-zero length shows the camera really wrote a photo.
        if (requestCode == REQUEST_TAKE && resultCode == RESULT_OK && mTakeFile != null && mTakeFile.length() > 0) {
            // Single mode replaces the selection; multi mode adds the photo to the pictures
            // already picked.
            if (!mPicker.isMultiMode()) mSelected.clear();
            mSelected.add(new ImageItem(mTakeFile.getAbsolutePath()));
            cropOrAnswer();
        } else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            mSelected.clear();
            mSelected.add(new ImageItem(data.getStringExtra("path")));
            answer();
        } else if (mTake) {
            finish();
        }
    }

    private void cropOrAnswer() {
        // Cropping applies only to single choice; multi mode returns the selection as it is.
        if (mPicker.isCrop() && !mPicker.isMultiMode()) {
            startActivityForResult(new Intent(this, ImageCropActivity.class)
                    .putExtra("path", mSelected.get(0).path), REQUEST_CROP);
        } else {
            answer();
        }
    }

    private void answer() {
        // Callers must check for result code 1004, not RESULT_OK.
        setResult(1004, new Intent().putExtra("extra_result_items", new ArrayList<>(mSelected)));
        finish();
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra tile for the camera when it is shown.
            return mImages.size() + (mPicker.isShowCamera() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // Tiles are found in mImages by position, so no item object is returned.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.picker_item_grid, parent, false);
            // Set on every bind: a third of the screen width tall.
            view.getLayoutParams().height = parent.getResources().getDisplayMetrics().widthPixels / 3;
            ImageView iv = view.findViewById(R.id.picker_iv_thumb);
            TextView tvCamera = view.findViewById(R.id.picker_tv_camera);
            CheckBox cb = view.findViewById(R.id.picker_cb_check);
            // The same position rule as in onTileClick.
            boolean camera = mPicker.isShowCamera() && position == 0;
            tvCamera.setVisibility(camera ? View.VISIBLE : View.GONE);
            iv.setVisibility(camera ? View.GONE : View.VISIBLE);
            cb.setVisibility(!camera && mPicker.isMultiMode() ? View.VISIBLE : View.GONE);
            if (!camera) {
                ImageItem item = mImages.get(position - (mPicker.isShowCamera() ? 1 : 0));
                mPicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, iv);
                // The checked state is rebuilt from mSelected on every bind because tile views are
                // recycled.
                cb.setChecked(mSelected.contains(item));
            }
            return view;
        }
    }
}
