/*
 * Binds baby entries into invite rows showing name, age with a year suffix, code and a round
 * avatar loaded through Glide. A semester and a class label come from the optional education
 * record. Clicks on the row layout go to the adapter's child-click listener.
 */
package com.mitedex.education.main.tab5.adapter;

import android.support.annotation.Nullable;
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

public class InviteTeammatesAdapter extends BaseQuickAdapter<BabyEntity, BaseViewHolder> {

    public InviteTeammatesAdapter(@Nullable List<BabyEntity> data) {
        super(R.layout.item_tab5_invite_teammates, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BabyEntity item) {
        // In this adapter library setGone takes true as visible, so each flag below states when
        // its label should show.
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvAge, item.getAge() + "岁")
                .setText(R.id.tvCode, item.getCode())
                .addOnClickListener(R.id.constraintLayout);

        // With no education both labels are hidden. Otherwise the class label shows, and the
        // semester label only when the term is non-empty.
        if (item.getEducation() != null) {
            // The texts are rewritten on every bind that has education, and the else branch hides
            // both labels, so a recycled row never shows another baby's labels.
            helper.setText(R.id.tvSemester, item.getEducation().getTerm())
                    .setGone(R.id.tvSemester, !TextUtils.isEmpty(item.getEducation().getTerm()))
                    .setText(R.id.tvClass, item.getEducation().getEducation())
                    .setGone(R.id.tvClass, true);
        } else {
            helper.setGone(R.id.tvSemester, false)
                    .setGone(R.id.tvClass, false);
        }

        // The avatar is cropped to a circle and falls back to the default head image while loading
        // or on error.
        GlideApp.with(mContext).asBitmap().load(item.getAvatar_url())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.my_head).placeholder(R.mipmap.my_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.ivCover));

    }
}
