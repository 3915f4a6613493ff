/*
 * Builds one FIT_CENTER ImageView per path when the pager asks for a page, loads the picture
 * through ImagePicker's image loader, adds the view to the container and returns the view itself
 * as the page key. destroyItem removes that view, and isViewFromObject matches by identity, so a
 * page's object and its view are one and the same. The list of paths is kept as given.
 */
package com.mitedex.education.widget.imagePicker;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/** One full-size picture per page (local paths or URLs); a tap on a picture calls the listener. */
public class ImagePageAdapter extends PagerAdapter {
    private final List<String> mPaths;
    private final View.OnClickListener mListener;

    public ImagePageAdapter(List<String> paths, View.OnClickListener listener) {
        mPaths = paths;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mPaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(container.getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setOnClickListener(mListener);
        // ImagePicker's image loader must be set before any page is built.
        ImagePicker.getInstance().getImageLoader().displayImage(container.getContext(), mPaths.get(position), iv);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
