package com.mitedex.education.widget.imagePicker;

import android.content.Context;
import android.widget.ImageView;

/** How the picker screens draw a picture (a local path or a URL) into a view. */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
