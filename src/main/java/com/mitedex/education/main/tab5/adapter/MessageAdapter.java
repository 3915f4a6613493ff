/*
 * Binds message rows in one of two modes fixed at construction. Mode 1 shows system reminders with
 * one fixed icon, the title and the message text. Any other mode shows activity messages with an
 * icon chosen by type, the message as title and the add time.
 */
package com.mitedex.education.main.tab5.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.MessageEntity;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {
    /**
     * Set only in the constructor and read on every bind, so one adapter instance renders a single
     * mode.
     */
    private int messageType;

    public MessageAdapter(@Nullable List<MessageEntity> data, int messageType) {
        super(R.layout.item_tab5_message, data);
        this.messageType = messageType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MessageEntity item) {
        if (messageType == 1) {
            helper.setImageResource(R.id.iv, R.mipmap.icon_message_syetem_remind)
                    .setText(R.id.tvTitle, item.getTitle())
                    .setText(R.id.tvTime, item.getMessage());
        } else {
            // Type 1 maps to the add icon, 2 to edit and 3 to complete.
            switch (item.getType()) {
                case 1:
                    helper.setImageResource(R.id.iv, R.mipmap.icon_message_add);
                    break;
                case 2:
                    helper.setImageResource(R.id.iv, R.mipmap.icon_message_edit);
                    break;
                case 3:
                    helper.setImageResource(R.id.iv, R.mipmap.icon_message_complete);
                    break;
            }
            helper.setText(R.id.tvTitle, item.getMessage())
                    .setText(R.id.tvTime, "" + item.getAdd_time());
        }

    }
}
