/*
 * Binds quality-plan entries to cards showing the name, age range and day count, with a cover
 * image sized from the screen width.
 */
package com.mitedex.education.main.tab4.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.QualityPlanEntity;
import com.mitedex.education.utils.GlideApp;
import com.mitedex.education.utils.ScreenUtils;
import com.mitedex.education.widget.RoundedCornersTransformation;

import java.util.List;

public class QualityPlanAdapter extends BaseQuickAdapter<QualityPlanEntity, BaseViewHolder> {

    public QualityPlanAdapter(List<QualityPlanEntity> data) {
        super(R.layout.item_tab4_quality_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityPlanEntity item) {
        // The card's constraintLayout is registered as a clickable child, so taps on it reach the
        // adapter's item child-click listener.
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvAge, item.getAge_range())
                .setText(R.id.tvTimeLength, item.getDays() + "天")
                .addOnClickListener(R.id.constraintLayout);
        ConstraintLayout constraintLayout = helper.getView(R.id.constraintLayout);
        // The card is half of the screen width less 40 raw pixels. The cover is 40 dp narrower
        // than the card, with a 122:147 width-to-height ratio. On a 1080-pixel screen where 40 dp
        // is 120 px, the card is 520 wide and the cover is 400 wide and 400*147/122 = 481 high
        // after integer division.
        int width = (ScreenUtils.getScreenWidth() - 40) / 2;
        ViewGroup.LayoutParams cardParams = constraintLayout.getLayoutParams();
        cardParams.width = width;
        constraintLayout.setLayoutParams(cardParams);
        ImageView imageView = helper.getView(R.id.ivCover);
        ViewGroup.LayoutParams coverParams = imageView.getLayoutParams();
        coverParams.width = width - ScreenUtils.dp2px(40f);
        coverParams.height = coverParams.width * 147 / 122;
        imageView.setLayoutParams(coverParams);
        GlideApp.with(mContext).asBitmap().load(item.getImage_url())
                .placeholder(R.mipmap.icon_default_quality).error(R.mipmap.icon_default_quality)
                .transform(new RoundedCornersTransformation(5, 0, 15, RoundedCornersTransformation.CROP_CENTER))
                .into(imageView);
    }
}
