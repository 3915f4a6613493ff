/*
 * Asks the user to type an education name, passes non-empty text to a WriteListener, then closes.
 * The activity opens it for the "其他" row and stores the text as the chosen name with no id.
 */
package com.mitedex.education.main.user.addBaby.education;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mitedex.education.R;
import com.mitedex.education.utils.ToastUtil;
import com.mitedex.education.widget.EditTextField;

public class OtherEducationDialog extends Dialog {

    private EditTextField mEtEducation;

    public OtherEducationDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_baby_other_education_dialog);
        // Tapping outside closes the dialog without calling the listener, so the activity's
        // current choice is unchanged.
        setCanceledOnTouchOutside(true);

        mEtEducation = findViewById(R.id.etEducation);
        findViewById(R.id.btnComplete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = mEtEducation.getText().toString();
                // Empty input keeps the dialog open and shows a toast. Whitespace-only text is not
                // empty here, so it is accepted.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showToastMsg("请输入学历");
                } else {
                    if (writeListener != null) {
                        writeListener.write(text);
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Optional; without a listener, the typed text is dropped and the dialog still closes.
     */
    private WriteListener writeListener;

    public void setWriteListener(WriteListener writeListener) {
        this.writeListener = writeListener;
    }

    public interface WriteListener {
        void write(String text);
    }
}
