/*
 * Shows a two-choice sex picker, labelled for an adult or for a child depending on isBaby, and
 * reports the choice through SelectSexListener. The constructor stores the current value. onCreate
 * fills in the title and pre-checks a button. After that, any change of check updates sex,
 * notifies the listener with the code and its label, and closes the dialog.
 */
package com.mitedex.education.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mitedex.education.R;

public class SelectSexDialog extends Dialog{
    private RadioButton mRBtnMan, mRBtnWoman;
    private RadioGroup mRbgSex;
    private TextView mTvTitle;
    private String[]  peopleSex = {"男", "女"};
    private  String[]  babySex={"男孩","女孩"};

    private SelectSexListener selectSexListener;
    /**
     * A value of 1 means the first option; any other value shows and pre-checks the second option.
     */
    private int sex;
    private boolean isBaby;

    public interface SelectSexListener {

        public void select(int sex,String sexName);
    }

    public SelectSexDialog(Context context, int sex, boolean isBaby) {
        super(context, R.style.dialogStyle);
        this.sex=sex;
        this.isBaby=isBaby;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_sex_dialog);
        setCanceledOnTouchOutside(true);
        mTvTitle= findViewById(R.id.tvTitle);
        mRBtnMan= findViewById(R.id.rBtnMan);
        mRBtnWoman= findViewById(R.id.rBtnWoman);
        mRbgSex= findViewById(R.id.rbgSex);

        if(isBaby){
            //宝宝
            mTvTitle.setText(sex==1?babySex[0]:babySex[1]);
            mRBtnMan.setText(babySex[0]);
            mRBtnWoman.setText(babySex[1]);
        }else{
            //普通人
            mTvTitle.setText(sex==1?peopleSex[0]:peopleSex[1]);
            mRBtnMan.setText(peopleSex[0]);
            mRBtnWoman.setText(peopleSex[1]);
        }
        // The buttons are checked before the change listener is attached below, so this initial
        // state neither notifies the listener nor dismisses the dialog.
        mRBtnMan.setChecked(sex==1);
        mRBtnWoman.setChecked(!(sex==1));

        mRbgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId){
                    case R.id.rBtnMan:

                        sex=1;
                        mTvTitle.setText(isBaby?babySex[0]:peopleSex[0]);
                        break;
                    case R.id.rBtnWoman:

                        sex=2;

                        mTvTitle.setText(isBaby?babySex[1]:peopleSex[1]);
                        break;
                }
                if(selectSexListener!=null){
                    // The label is looked up at index sex-1. For example, sex 2 picks index 1,
                    // which is babySex[1] for a child.
                    selectSexListener.select(sex,isBaby?babySex[sex-1]:peopleSex[sex-1]);
                }
                // Any change of choice closes the dialog right after the listener has been told.
                dismiss();
            }
        });
    }

    public void setSelectSexListener(SelectSexListener selectSexListener) {
        this.selectSexListener = selectSexListener;
    }
}
