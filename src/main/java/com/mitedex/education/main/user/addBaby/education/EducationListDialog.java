/*
 * Shows a titled list of child education entries and reports the one the user taps. The caller
 * passes the list and title to the constructor, sets a SelectGradeListener, then shows the dialog,
 * whose views are built in onCreate. On a tap, the rows' select flags are updated, the dialog
 * closes, and the listener receives the tapped entry.
 */
package com.mitedex.education.main.user.addBaby.education;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.enties.EducationEntity;
import com.mitedex.education.main.user.adapter.BabyEducationGradeAdapter;

import java.util.List;

public class EducationListDialog extends Dialog {

    private Context mContext;

    private TextView mTvTitle;
    private RecyclerView mRecyclerView;
    private BabyEducationGradeAdapter mAdapter;

    private List<EducationEntity> mList;
    private String name;

    public EducationListDialog(Context context, List<EducationEntity> list, String name) {
        super(context, R.style.dialogStyle);
        this.mContext = context;
        this.mList = list;
        // Shown as the title; the activity passes the label of the tapped parent row.
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_baby_education_dialog);
        // Tapping outside closes the dialog without calling the listener, so the caller's choice
        // stays as it was.
        setCanceledOnTouchOutside(true);

        mTvTitle = findViewById(R.id.tvTitle);
        mTvTitle.setText(name);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BabyEducationGradeAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.llyItem) {
                    List<EducationEntity> list = mAdapter.getData();
                    // Sets select on the tapped row and clears it on all the others. For example,
                    // tapping index 2 of four rows gives false, false, true, false.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(i == position);
                    }
                    mAdapter.notifyDataSetChanged();
                    // The listener runs after dismiss within the same click, and the entry it gets
                    // already has select set to true.
                    dismiss();

                    if (selectGradeListener != null) {
                        selectGradeListener.select(list.get(position));
                    }
                }
            }
        });
    }

    /**
     * Stays null until it is set; a tap without a listener only closes the dialog.
     */
    private SelectGradeListener selectGradeListener;

    public void setSelectGradeListener(SelectGradeListener selectGradeListener) {
        this.selectGradeListener = selectGradeListener;
    }

    public interface SelectGradeListener {
        void select(EducationEntity entity);
    }
}
