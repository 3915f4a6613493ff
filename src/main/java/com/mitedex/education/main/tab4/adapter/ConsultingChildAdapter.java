/*
 * Shows one news item per row of the nested list: its title and its cover image. The row's
 * linearLayout is registered as a clickable child, which is how ConsultingAdapter's listener
 * receives nested clicks.
 */
package com.mitedex.education.main.tab4.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.ConsultingEntity;
import com.mitedex.education.utils.GlideApp;
import com.mitedex.education.widget.RoundedCornersTransformation;

import java.util.List;

public class ConsultingChildAdapter extends BaseQuickAdapter<ConsultingEntity.NewsBean, BaseViewHolder> {

    public ConsultingChildAdapter(List<ConsultingEntity.NewsBean> data) {
        super(R.layout.item_tab4_consulting_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultingEntity.NewsBean item) {
        helper.setText(R.id.tvTitle, item.getTitle()).addOnClickListener(R.id.linearLayout);
        // DiskCacheStrategy.ALL keeps both the downloaded image and the transformed image on disk.
        // The small default icon shows while the image loads and when the load fails.
        GlideApp.with(mContext)
                .asBitmap()
                .load(item.getImage_url())
                .error(R.mipmap.icon_default_consulting_small)
                .placeholder(R.mipmap.icon_default_consulting_small)
                .transform(new RoundedCornersTransformation(2, 0, 15, RoundedCornersTransformation.CROP_CENTER))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.ivCover));
    }
}
