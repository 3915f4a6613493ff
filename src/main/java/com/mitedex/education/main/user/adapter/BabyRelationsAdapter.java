/*
 * Binds plain relationship strings to rows, showing each as text and reporting clicks on that same
 * text view through the adapter's child-click listener.
 */
package com.mitedex.education.main.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;

import java.util.List;

/**
 * 宝宝其他关系
 */
public class BabyRelationsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public BabyRelationsAdapter(List<String> data) {
        super(R.layout.item_user_baby_relations, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvName, item)
                .addOnClickListener(R.id.tvName);
    }
}
