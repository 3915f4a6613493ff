/*
 * Shows a list of chosen pictures as grid tiles of one screen-width fraction in height, with an
 * extra "add" tile after them while fewer than the maximum are chosen. setImages copies the
 * caller's list and, when there is room, appends a blank ImageItem to stand for the add tile.
 * getImages strips that blank item again. Taps go to a single listener, with -1 for the add tile
 * and the current adapter position otherwise.
 */
package com.mitedex.education.widget.imagePicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mitedex.education.R;

import java.util.ArrayList;
import java.util.List;

/** Square tiles of the chosen pictures, followed by an "add" tile while there is room for more. */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {
    public interface OnRecyclerViewItemClickListener {
        /** position -1 is the "add" tile */
        void onItemClick(View view, int position);
    }

    private final Context mContext;
    /**
     * mSpanCount divides the screen width to give each tile's height.
     */
    private final int mMaxImgCount, mAddResId, mSpanCount;
    private List<ImageItem> mData;
    /**
     * True when the last entry of mData is the blank placeholder for the add tile rather than a
     * real picture.
     */
    private boolean isAdded;
    private OnRecyclerViewItemClickListener mListener;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount, int addResId, int spanCount) {
        mContext = context;
        mMaxImgCount = maxImgCount;
        mAddResId = addResId;
        mSpanCount = spanCount;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    /**
     * data must not be null, since it is copied. For example, with mMaxImgCount 9 and 3 pictures,
     * mData holds 4 entries and the last one is the add tile; with 9 pictures it holds just the 9
     * and no add tile is shown.
     */
    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        isAdded = mData.size() < mMaxImgCount;
        if (isAdded) mData.add(new ImageItem());
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // Returns a fresh list without the placeholder, so callers never see the blank ImageItem
        // and cannot alter mData through the result.
        return new ArrayList<>(isAdded ? mData.subList(0, mData.size() - 1) : mData);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.picker_item_selected, parent, false);
        // Height is the screen width divided by the span count, so the tiles come out square when
        // the grid fills the screen width.
        view.getLayoutParams().height = mContext.getResources().getDisplayMetrics().widthPixels / mSpanCount;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Decided at bind time and captured by the click listener below.
        final boolean add = isAdded && position == mData.size() - 1;
        if (add) {
            holder.iv.setImageResource(mAddResId);
        } else {
            ImagePicker.getInstance().getImageLoader().displayImage(mContext, mData.get(position).path, holder.iv);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the reported position stays correct
                // even if items moved after this holder was bound.
                if (mListener != null) mListener.onItemClick(v, add ? -1 : holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv;

        ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.picker_iv_img);
        }
    }
}
