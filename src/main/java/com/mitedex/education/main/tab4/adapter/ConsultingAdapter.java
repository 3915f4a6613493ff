/*
 * Binds each news group to one row: the group's time, one banner news item in a header slot, and
 * the group's other news in a nested list run by ConsultingChildAdapter. A click on the header
 * slot goes to this adapter's own child-click listener, and the slot's tag carries the banner's
 * id. A click on a nested row is passed to ItemClickListener together with the nested adapter and
 * the row's position, so the receiver reads the news item from that adapter.
 */
package com.mitedex.education.main.tab4.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.ConsultingEntity;
import com.mitedex.education.utils.GlideApp;
import com.mitedex.education.widget.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class ConsultingAdapter extends BaseQuickAdapter<ConsultingEntity, BaseViewHolder> {

    public interface ItemClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * This is null until setItemClickListener is called, and nested row clicks are ignored while
     * it is null.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ConsultingAdapter(List<ConsultingEntity> data) {
        super(R.layout.item_tab4_consulting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultingEntity item) {
        // A copy: the banner is removed below, and the group's own list must keep it for the next bind.
        List<ConsultingEntity.NewsBean> childData = new ArrayList<>(item.getNews());
        int position = -1;
        helper.setText(R.id.tvTime, item.getAdd_time()).addOnClickListener(R.id.linearLayout);
        RecyclerView child = helper.getView(R.id.recyclerView);
        // A new layout manager and a new nested adapter are made on every bind, so a recycled row
        // does not reuse the previous group's nested list.
        child.setLayoutManager(new LinearLayoutManager(mContext));
        ConsultingChildAdapter childAdapter = new ConsultingChildAdapter(null);
        child.setAdapter(childAdapter);

        if (childData.size() > 0) {
            // Every item with show_banner 1 rewrites the header in turn, so the last one wins. For
            // news [A, B(banner), C(banner)], the header shows C, position is 2, and the nested
            // list gets [A, B].
            for (int i = 0; i < childData.size(); i++) {
                if (childData.get(i).getShow_banner() == 1) {//显示大图
                    position = i;
                    helper.setText(R.id.tvTitle, childData.get(i).getTitle())
                            .setTag(R.id.linearLayout, childData.get(i).getId());
                    // The third rounding argument is 15 when the banner is the group's only news
                    // item and 3 otherwise.
                    GlideApp.with(mContext)
                            .asBitmap()
                            .load(childData.get(i).getBanner_url())
                            .placeholder(R.mipmap.icon_default_consulting_big)
                            .error(R.mipmap.icon_default_consulting_big)
                            .transform(new RoundedCornersTransformation(5, 0, childData.size() == 1 ? 15 : 3, RoundedCornersTransformation.CROP_CENTER))
                            .into((ImageView) helper.getView(R.id.ivCover));
                }
            }
            if (position >= 0) {
                // Removes the banner from the copied list so it is not shown again in the nested
                // list.
                childData.remove(position);
            }
            childAdapter.setNewData(childData);
        } else {
            // An empty group clears the nested list. position stays -1, so the header slot is
            // hidden below.
            childAdapter.setNewData(null);
        }
        // No banner in this group: hide the slot so a recycled row shows no other group's banner.
        helper.setGone(R.id.linearLayout, position >= 0);

        // The listener is set again on every bind for the new nested adapter. Its position
        // parameter is the nested row index, not the banner index held in the outer local.
        childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.linearLayout) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemChildClick(adapter, view, position);
                    }
                }
            }
        });
    }
}
