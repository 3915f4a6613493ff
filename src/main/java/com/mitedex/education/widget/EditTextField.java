/*
 * Adds nothing to AppCompatEditText; its only constructor takes attributes, so it is made by
 * layout inflation.
 */
package com.mitedex.education.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's text field.
 */
public class EditTextField extends AppCompatEditText {
    public EditTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
