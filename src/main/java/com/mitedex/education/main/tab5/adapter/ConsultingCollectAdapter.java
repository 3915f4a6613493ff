/*
 * Binds collected consulting items into rows with a circular cover image, a title and the add
 * time. Row clicks are registered as child clicks, so the host handles them through the adapter's
 * child-click listener.
 */
package com.mitedex.education.main.tab5.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.ConsultingCollectEntity;
import com.mitedex.education.utils.GlideApp;

import java.util.List;

public class ConsultingCollectAdapter extends BaseQuickAdapter<ConsultingCollectEntity, BaseViewHolder> {

    public ConsultingCollectAdapter(@Nullable List<ConsultingCollectEntity> data) {
        super(R.layout.item_tab5_consulting_collect, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ConsultingCollectEntity item) {
        // The cover is cropped to a circle. The default head image shows while loading and when
        // the load fails, and both the fetched data and the transformed bitmap are kept in the
        // disk cache.
        GlideApp.with(mContext).asBitmap().load(item.getImage_url())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.my_head).placeholder(R.mipmap.my_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.ivCover));

        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvColumn, item.getAdd_time())
                .addOnClickListener(R.id.constraintLayout);

    }
}
