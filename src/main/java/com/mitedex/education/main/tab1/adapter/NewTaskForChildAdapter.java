/*
 * Shows an editable list of child tasks in which typing in a row writes the text straight back
 * into that row's entity. Each bound EditText keeps its current TextWatcher in a view tag, so a
 * rebind can remove it first. canEdit swaps between the EditText and a read-only TextView, and
 * isAdd hides the select icon.
 */
package com.mitedex.education.main.tab1.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.NewTaskForTaskChildEntity;

import java.util.List;

public class NewTaskForChildAdapter extends BaseQuickAdapter<NewTaskForTaskChildEntity, BaseViewHolder> {

    private boolean isAdd;
    /**
     * Only rows bound after the change use the new value; rows on screen keep their old state
     * until rebound.
     */
    private boolean canEdit = true;

    public NewTaskForChildAdapter(List<NewTaskForTaskChildEntity> data, boolean isAdd) {
        super(R.layout.item_new_task_child, data);
        this.isAdd = isAdd;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewTaskForTaskChildEntity item) {

        EditText etName = helper.getView(R.id.etName);
        // A recycled row drops the watcher of the item it showed before, which would else get this text.
        if (etName.getTag(R.id.etName) != null) etName.removeTextChangedListener((TextWatcher) etName.getTag(R.id.etName));

        // The row at position 0 requests focus every time it is bound.
        if (helper.getAdapterPosition() == 0){
            etName.requestFocus();
        }

        // The text is set before the new watcher is attached, so filling the field does not write
        // back into the item. A number of 0 shows as an empty label.
        helper.setText(R.id.etName, item.getName())
                .setText(R.id.tvName, item.getName())
                .setText(R.id.tvNumber, item.getNumber() != 0 ? item.getNumber() + "" : "")
                .setGone(R.id.etName, canEdit)
                .setGone(R.id.tvName, !canEdit)
                .setGone(R.id.ivSelect, !isAdd)
                .setGone(R.id.ivDelete, item.isCreate())
                .addOnClickListener(R.id.ivSelect)
                .addOnClickListener(R.id.ivDelete)
                .setImageResource(R.id.ivSelect, item.getStatus() == 1 ? R.mipmap.new_task_task_select : R.mipmap.new_task_task_no_select);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Copies the field's text on every edit into the item captured at bind time.
                item.setName(etName.getText().toString());

            }
        };
        etName.addTextChangedListener(watcher);
        // The tag key is the field's own id, which the removal at the top of convert reads back.
        etName.setTag(R.id.etName, watcher);


    }
}
