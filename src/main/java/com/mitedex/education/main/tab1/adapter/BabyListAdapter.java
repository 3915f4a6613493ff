/*
 * Fills one row per BabyEntity with name, age and code and, when present, the term and education
 * level. It also loads the avatar as a round image. Clicks on the row's constraintLayout are
 * reported through the adapter's item-child click listener.
 */
package com.mitedex.education.main.tab1.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.BabyEntity;
import com.mitedex.education.utils.GlideApp;

import java.util.List;

public class BabyListAdapter extends BaseQuickAdapter<BabyEntity, BaseViewHolder> {

    public BabyListAdapter(List<BabyEntity> data) {
        super(R.layout.item_tab1_baby_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyEntity item) {

        // Age is shown with 岁 appended, so an age of 5 becomes "5岁".
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvAge, item.getAge() + "岁")
                .setText(R.id.tvCode, item.getCode())
                .addOnClickListener(R.id.constraintLayout);

        // setGone(id, true) shows the view. The term is hidden when empty, while the class label
        // stays visible whenever education exists.
        if (item.getEducation() != null) {
            helper.setText(R.id.tvSemester, item.getEducation().getTerm())
                    .setGone(R.id.tvSemester, !TextUtils.isEmpty(item.getEducation().getTerm()))
                    .setText(R.id.tvClass, item.getEducation().getEducation()).setGone(R.id.tvClass, true);
        } else {
            // Both branches set visibility, so a recycled row never keeps the previous baby's
            // labels showing.
            helper.setGone(R.id.tvSemester, false)
                    .setGone(R.id.tvClass, false);
        }


        // my_head is shown while loading and again when the load fails. DiskCacheStrategy.ALL
        // caches both the source and the transformed image.
        GlideApp.with(mContext)
                .asBitmap()
                .load(item.getAvatar_url())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.my_head)
                .placeholder(R.mipmap.my_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //设置缓存
                .into((ImageView) helper.getView(R.id.ivCover));


    }
}
