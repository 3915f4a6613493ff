package com.mitedex.education.main.tab5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.AdapterView;

import com.mitedex.education.R;
import com.mitedex.education.api.Api;
import com.mitedex.education.main.tab5.feedback.FeedbackActivity;
import com.mitedex.education.widget.imagePicker.DevicePhotos;
import com.mitedex.education.widget.imagePicker.ImageGridActivity;
import com.mitedex.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class FeedbackTest extends Tab5TestBase {

    /** An empty feedback is refused; then text, a phone and two gallery photos reach the server. */
    @Test
    public void sendsFeedbackWithTwoPhotos() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        DevicePhotos.install(2);
        newUser();
        openMe();
        click(main.get(), R.id.tvFeedback);
        FeedbackActivity feedback = next(main.get(), FeedbackActivity.class);
        click(feedback, R.id.btnRight);
        waitForToast("请简要描述您的问题或意见");

        clickRow(feedback.findViewById(R.id.recyclerView), 0, 0); // the add tile
        AdapterView<?> choices = ShadowDialog.getLatestDialog().findViewById(R.id.picker_dialog_list);
        choices.performItemClick(null, 1, 1); // 相册
        shadowOf(Looper.getMainLooper()).idle();
        ImageGridActivity grid = next(feedback, ImageGridActivity.class);
        AdapterView<?> tiles = grid.findViewById(R.id.picker_grid);
        tiles.performItemClick(null, 1, 1);
        tiles.performItemClick(null, 2, 2);
        click(grid, R.id.picker_btn_ok);
        shadowOf(feedback).receiveResult(grid.getIntent(), shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        setText(feedback, R.id.etContent, "希望增加打卡提醒");
        setText(feedback, R.id.etPhone, mobile);
        click(feedback, R.id.btnRight);
        waitForToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
        Store.Feedback sent = store().feedback.get(store().feedback.size() - 1);
        assertEquals("希望增加打卡提醒", sent.content);
        assertEquals(mobile, sent.mobile);
        assertEquals(2, sent.pics.size());
        for (String pic : sent.pics) assertTrue(store().uploads.containsKey(pic.substring(Api.QINIU.length())));
    }
}
