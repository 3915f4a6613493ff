/*
 * Binds one summary row per baby. The title is built from the follower count and the baby's name,
 * and beneath it the followers' relationships are joined by the ideographic comma. Row clicks go
 * to the adapter's child-click listener.
 */
package com.mitedex.education.main.tab5.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.BabyMessageEntity;
import com.mitedex.education.enties.BabySupervisionsEntity;

import java.util.List;

public class TopAboutBabyMessageAdapter extends BaseQuickAdapter<BabyMessageEntity.BabyListBean, BaseViewHolder> {

    public TopAboutBabyMessageAdapter(@Nullable List<BabyMessageEntity.BabyListBean> data) {
        super(R.layout.item_tab5_about_baby_top_message, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BabyMessageEntity.BabyListBean item) {

        List<BabySupervisionsEntity> relations = item.getRelations();

        String relation = "";
        // Each relationship is followed by the separator, so relationships A and B give "A、B、"
        // before the trim below; an empty list leaves the text empty.
        for (int i = 0; i < relations.size(); i++) {
            relation += relations.get(i).getRelationship() + "、";
        }

        // drop the trailing separator
        if (!TextUtils.isEmpty(relation)){
            relation =relation.substring(0,relation.length()-1);
        }

        helper.setText(R.id.tvTitle, (item.getCount() + "位亲友关注关联" + item.getBaby_name()))
                .setText(R.id.tvTime, relation)
                .addOnClickListener(R.id.constraintLayout);

    }
}
