/*
 * Prompts for a category or subject name in a dialog whose title and hint follow the isAdd and
 * isCategory flags, prefilled with the given name. Pressing btnComplete with empty text shows a
 * toast and keeps the dialog open; otherwise the text goes to the write listener and the dialog
 * closes.
 */
package com.mitedex.education.main.tab2.plan.alterCategory;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitedex.education.R;
import com.mitedex.education.utils.ToastUtil;
import com.mitedex.education.widget.EditTextField;

public class AlterCategoryDialog extends Dialog {
    private WriteListener writeListener;
    private boolean isAdd;
    private boolean isCategory;
    private String name;

    private TextView mTvTitle;
    private EditTextField mEtName;

    public AlterCategoryDialog(Context context, boolean isAdd, boolean isCategory, String name) {
        super(context, R.style.dialogStyle);
        this.isAdd = isAdd;
        this.isCategory = isCategory;
        // The flags and name are only stored here and applied in onCreate, which runs when the
        // dialog is first shown.
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alter_category_dialog);
        setCanceledOnTouchOutside(true);

        mTvTitle = findViewById(R.id.tvTitle);
        mEtName = findViewById(R.id.etName);
        if (isCategory) {
            mTvTitle.setText(isAdd?"新增类别":"编辑类别");
            mEtName.setHint("请输入类别名字");
        }else {
            mTvTitle.setText(isAdd?"新增科目":"编辑科目");
            mEtName.setHint("请输入科目名字");
        }
        mEtName.setText(name);
        findViewById(R.id.btnComplete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etName = mEtName.getText().toString();
                // TextUtils.isEmpty treats only null or zero-length text as empty, so input of
                // spaces alone is still passed on.
                if (TextUtils.isEmpty(etName)){
                    ToastUtil.showToastMsg("请输入名字");
                    return;
                }
                // Without a listener the text is dropped and the dialog still dismisses.
                if (writeListener!=null){
                    writeListener.write(etName);
                }
                dismiss();
            }
        });
    }

    public void setWriteListener(WriteListener writeListener) {
        this.writeListener = writeListener;
    }

    public interface WriteListener {
        void write(String content);
    }
}
