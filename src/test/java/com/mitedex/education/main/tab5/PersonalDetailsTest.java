/*
 * Edits the profile from start to finish. A photo is picked from the device gallery, the name, sex
 * and area are changed, and the form is saved. The test then checks the stored user, and checks
 * that the me tab shows the new name once resumed. The avatar passes through the picker dialog,
 * the image grid and the crop screen. Their results are handed back innermost first with
 * returnResult, and the upload is confirmed by the stub server's uploads map growing.
 */
package com.mitedex.education.main.tab5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mitedex.education.R;
import com.mitedex.education.api.Api;
import com.mitedex.education.main.tab5.personalDetails.PersonalDetailsActivity;
import com.mitedex.education.widget.cityPicker.wheel.WheelView;
import com.mitedex.education.widget.imagePicker.DevicePhotos;
import com.mitedex.education.widget.imagePicker.ImageCropActivity;
import com.mitedex.education.widget.imagePicker.ImageGridActivity;
import com.mitedex.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PersonalDetailsTest extends Tab5TestBase {

    @Test
    public void editsAvatarNameSexAndAreaAndMyTabShowsThem() throws Exception {
        // Device photos are installed before any screen opens, so the image grid has something to
        // pick.
        DevicePhotos.install(1);
        loginNewUser();
        MyFragment me = openMe();
        me.mConstraintLayout.performClick();
        PersonalDetailsActivity details = next(main, PersonalDetailsActivity.class);
        // The form loads asynchronously; the name field shows the account's current name once
        // loading has finished.
        waitUntil(() -> "小红".equals(((TextView) details.findViewById(R.id.etName)).getText().toString()));

        // The upload count before picking, so that growth afterward proves the avatar was sent.
        int uploads = store().uploads.size();
        click(details, R.id.llHead);
        ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.picker_dialog_list)).performItemClick(null, 2, 2); // 相册
        // Idling runs the dialog's item handler, which starts the image grid.
        shadowOf(Looper.getMainLooper()).idle();
        ImageGridActivity grid = next(details, ImageGridActivity.class);
        ((AdapterView<?>) grid.findViewById(R.id.picker_grid)).performItemClick(null, 1, 1);
        ImageCropActivity crop = next(grid, ImageCropActivity.class);
        click(crop, R.id.picker_btn_ok);
        // The crop result goes back to the grid first and the grid's result to details second,
        // matching the order the screens were opened in.
        returnResult(grid, crop);
        returnResult(details, grid);
        // Also waits until the latest dialog has closed, so the upload's reply has been handled
        // before the form is edited.
        waitUntil(() -> store().uploads.size() > uploads && !ShadowDialog.getLatestDialog().isShowing());

        setText(details, R.id.etName, "小红妈妈");
        click(details, R.id.llSex);
        ShadowDialog.getLatestDialog().findViewById(R.id.rBtnMan).performClick();
        assertEquals("男", ((TextView) details.findViewById(R.id.tvSex)).getText().toString());

        click(details, R.id.llLocation);
        Dialog city = ShadowDialog.getLatestDialog();
        ((WheelView) city.findViewById(R.id.tab5_wheel_province)).setCurrentItem(2); // 广东省
        ((WheelView) city.findViewById(R.id.tab5_wheel_city)).setCurrentItem(1);     // 深圳市
        city.findViewById(R.id.tab5_city_confirm).performClick();
        assertEquals("深圳市", ((TextView) details.findViewById(R.id.tvLocation)).getText().toString());

        click(details, R.id.btnRight);
        waitUntil(details::isFinishing);
        Store.User u = store().users.get(userId);
        assertEquals("小红妈妈", u.name);
        // Sex 1 is stored for the 男 choice shown on the form.
        assertEquals(1, u.sex);
        assertEquals("深圳市", u.area);
        // The avatar is stored as the QINIU prefix plus an upload key, and that key has to be one
        // the stub server received.
        assertTrue(u.avatar.startsWith(Api.QINIU) && store().uploads.containsKey(u.avatar.substring(Api.QINIU.length())));

        // onResume is called by hand to stand in for returning to the tab; it reloads the profile.
        me.onResume(); // back on the tab
        waitUntil(() -> me.mTvName.getText().toString().equals("小红妈妈"));
        // After the reload the name carries a drawable at index 2, its right-hand compound
        // drawable.
        assertTrue(me.mTvName.getCompoundDrawables()[2] != null);
    }
}
