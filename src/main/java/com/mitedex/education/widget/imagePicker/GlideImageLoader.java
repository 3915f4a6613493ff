/*
 * Loads the path or URL into the view with Glide, with the request tied to the given context.
 */
package com.mitedex.education.widget.imagePicker;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
