/*
 * Reads the picture named by the "path" extra and hands it to a CropImageView framed by
 * ImagePicker's focus width and height. The OK button saves the crop at ImagePicker's output size
 * into the cache's crop folder and returns RESULT_OK with the file's absolute path under "path".
 * The back button or a failed save just finishes with the default cancelled result. A picture that
 * cannot be decoded shows a toast and closes the screen at once.
 */
package com.mitedex.education.widget.imagePicker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.mitedex.education.R;

import java.io.File;
import java.io.IOException;

/** Crops the picture of extra "path" with ImagePicker's frame and output sizes; answers RESULT_OK with "path". */
public class ImageCropActivity extends AppCompatActivity {
    private CropImageView mCropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_crop);
        final ImagePicker picker = ImagePicker.getInstance();
        mCropView = findViewById(R.id.picker_cv_crop);
        // Set before setImageBitmap, because fit lays out the frame from these sizes when the
        // bitmap arrives.
        mCropView.setFocusWidth(picker.getFocusWidth());
        mCropView.setFocusHeight(picker.getFocusHeight());
        String path = getIntent().getStringExtra("path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's dimensions, without pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // big photos are read at a reduced size, still larger than the output
        int max = Math.max(2048, Math.max(picker.getOutPutX(), picker.getOutPutY()));
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= max) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            Toast.makeText(this, "图片不存在或已损坏", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mCropView.setImageBitmap(bitmap);
        findViewById(R.id.picker_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.picker_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    File file = mCropView.saveBitmapToFile(new File(getCacheDir(), "crop"),
                            picker.getOutPutX(), picker.getOutPutY());
                    setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
                } catch (IOException e) {
                    Toast.makeText(ImageCropActivity.this, "裁剪失败", Toast.LENGTH_SHORT).show();
                }
                // Finishes after a failed save too, without a result.
                finish();
            }
        });
    }
}
