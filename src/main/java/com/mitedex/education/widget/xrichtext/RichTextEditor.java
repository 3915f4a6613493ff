/*
 * Holds a vertical column of blocks inside a scroll view: editable text, read-only text and image
 * blocks. An image block is a FrameLayout tagged with a two-string array of content and
 * content_url, and that tag is how image blocks are told apart from text. Focus changes record the
 * last focused EditText, which insertImage splits at its cursor to place a new image.
 * buildEditData walks the column in order, turning text views into inputStr and tagged blocks into
 * content and content_url. Image clicks report the clicked image's index among the image blocks
 * only, along with the shown paths of all images.
 */
package com.mitedex.education.widget.xrichtext;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mitedex.education.enties.DescriptionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of text and image blocks: editable text (EditText), read-only text, and images
 * with or without a delete mark. An image block keeps its content and content_url and shows
 * content_url (the web address) when set, else content. buildEditData reads the blocks back in order.
 */
public class RichTextEditor extends ScrollView {
    /**
     * The single child of the scroll view; block order here is the order buildEditData reports.
     */
    private final LinearLayout allLayout;
    /**
     * The EditText that insertImage splits; set when an EditText gains focus, or to the first one
     * added while it is null.
     */
    private EditText lastFocusEdit;
    private OnRtImageClickListener onRtImageClickListener;

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(15);
        // With 15dp padding, the vertical padding is 15 / 2 = 7dp after integer division.
        allLayout.setPadding(padding, padding / 2, padding, padding / 2);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public interface OnRtImageClickListener {
        void onRtImageClick(View view, String imagePath, int position, List<String> imagePathList);
    }

    /** One block as buildEditData gives it: inputStr for text, content and content_url for an image. */
    public static class EditData {
        public String inputStr;
        public String content;
        public String content_url;
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        onRtImageClickListener = listener;
    }

    public void clearAllLayout() {
        allLayout.removeAllViews();
        // Cleared so insertImage does not split a text block that is no longer in the column.
        lastFocusEdit = null;
    }

    /** The index after the last block, where appended blocks go. */
    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void addEditTextAtIndex(int index, String text) {
        final EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setPadding(0, dp(6), 0, dp(6));
        // Only the very first block of an empty column gets the hint.
        if (allLayout.getChildCount() == 0) editText.setHint("请输入内容");
        editText.setText(text);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) lastFocusEdit = editText;
        });
        allLayout.addView(editText, index);
        // Adding does not move the focus target once one exists, so insertImage keeps using the
        // same EditText.
        if (lastFocusEdit == null) lastFocusEdit = editText;
    }

    public void addTextViewAtIndex(int index, String text) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(0xff333333);
        textView.setPadding(0, dp(6), 0, dp(6));
        textView.setText(text);
        allLayout.addView(textView, index);
    }

    /** An image with a delete mark. */
    public void addImageViewAtIndex(int index, String content, String content_url) {
        addImage(index, content, content_url, true, 0);
    }

    /** A read-only image. */
    public void addNoDelImageViewAtIndex(int index, String content, String content_url) {
        addImage(index, content, content_url, false, 0);
    }

    /**
     * Puts an uploaded image where the cursor is: the focused text is split there, the image goes
     * between the two parts; without a text block the image and an empty text block are appended.
     */
    public void insertImage(DescriptionEntity entity, int width) {
        // A null or detached target falls back to appending: the image goes last, followed by an
        // empty text block so there is somewhere to type after it.
        if (lastFocusEdit == null || allLayout.indexOfChild(lastFocusEdit) < 0) {
            addImage(getLastIndex(), entity.getContent(), entity.getContent_url(), true, width);
            addEditTextAtIndex(getLastIndex(), "");
            return;
        }
        int index = allLayout.indexOfChild(lastFocusEdit);
        String text = lastFocusEdit.getText().toString();
        // The cursor is clamped into 0..length; a selection start of -1 becomes 0, so all the text
        // moves after the image.
        int cursor = Math.max(0, Math.min(lastFocusEdit.getSelectionStart(), text.length()));
        // For example, "abcdef" with the cursor at 2 leaves "ab" here and creates "cdef" at
        // index+1. The image then goes in at index+1 too, pushing "cdef" down to give ab, image,
        // cdef. Swapping the two adds would put the image after "cdef".
        lastFocusEdit.setText(text.substring(0, cursor));
        addEditTextAtIndex(index + 1, text.substring(cursor));
        addImage(index + 1, entity.getContent(), entity.getContent_url(), true, width);
    }

    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            // EditText is a subclass of TextView, so this branch covers both text kinds; every
            // other child is an image block with a String[] tag.
            if (child instanceof TextView) {
                data.inputStr = ((TextView) child).getText().toString();
            } else {
                String[] image = (String[]) child.getTag();
                data.content = image[0];
                data.content_url = image[1];
            }
            list.add(data);
        }
        return list;
    }

    private static String shownPath(String[] image) {
        // content_url wins when it is non-empty; otherwise content is shown.
        return TextUtils.isEmpty(image[1]) ? image[0] : image[1];
    }

    private void addImage(int index, String content, String content_url, boolean canDelete, int width) {
        final FrameLayout block = new FrameLayout(getContext());
        // The tag is what buildEditData and the click handler use to recognise this view as an
        // image block.
        block.setTag(new String[]{content, content_url});
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(0xffeeeeee);
        imageView.setMinimumHeight(dp(60));
        // A positive width fixes the image width; 0, as from addImageViewAtIndex, fills the row.
        block.addView(imageView, new FrameLayout.LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Glide.with(getContext()).load(shownPath((String[]) block.getTag())).into(imageView);
        imageView.setOnClickListener(v -> {
            if (onRtImageClickListener == null) return;
            List<String> paths = new ArrayList<>();
            int position = 0;
            for (int i = 0; i < allLayout.getChildCount(); i++) {
                View child = allLayout.getChildAt(i);
                // position is taken before this block's own path is added, so it is the block's
                // index in paths. Clicking B in text, A, text, B gives position 1 with paths [A,
                // B].
                if (child == block) position = paths.size();
                if (child.getTag() instanceof String[]) paths.add(shownPath((String[]) child.getTag()));
            }
            onRtImageClickListener.onRtImageClick(v, shownPath((String[]) block.getTag()), position, paths);
        });
        if (canDelete) {
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x99000000);
            delete.setGravity(Gravity.CENTER);
            // Only the image block is removed; the text blocks on either side stay as two separate
            // blocks.
            delete.setOnClickListener(v -> allLayout.removeView(block));
            block.addView(delete, new FrameLayout.LayoutParams(dp(28), dp(28), Gravity.END | Gravity.TOP));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = params.bottomMargin = dp(6);
        allLayout.addView(block, index, params);
    }

    private int dp(int value) {
        // Converts dp to pixels for the current screen density, truncating toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
