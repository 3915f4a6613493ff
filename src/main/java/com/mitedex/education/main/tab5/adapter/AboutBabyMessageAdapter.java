/*
 * Binds baby-related messages into the shared message row layout. Each row gets an icon chosen by
 * the message type, the message text as its title and the add time as its time label.
 */
package com.mitedex.education.main.tab5.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.BabyMessageEntity;

import java.util.List;

public class AboutBabyMessageAdapter extends BaseQuickAdapter<BabyMessageEntity.MessagesBean, BaseViewHolder> {

    public AboutBabyMessageAdapter(@Nullable List<BabyMessageEntity.MessagesBean> data) {
        super(R.layout.item_tab5_message, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BabyMessageEntity.MessagesBean item) {
        // Type 1 shows the add icon and type 2 the relevance icon; this switch sets the icon for
        // no other type.
        switch (item.getType()) {
            case 1:
                helper.setImageResource(R.id.iv,R.mipmap.icon_message_add);
                break;

            case 2:
                helper.setImageResource(R.id.iv,R.mipmap.icon_message_relevance);
                break;
        }

        helper.setText(R.id.tvTitle,item.getMessage())
                .setText(R.id.tvTime,""+item.getAdd_time());

    }
}
