/*
 * Exercises the image picker inside two app flows, a registration avatar and feedback photos, plus
 * the grid's selection rules, with a three-photo gallery installed before each test. Tests tap
 * SelectDialog choices with choose and drive the grid, crop and preview screens with next and
 * returnResult. They then check what reaches the store's uploads, users and feedback. Failed
 * uploads are caused by taking tokens out of store().uploadTokens under the store lock and putting
 * them back afterwards.
 */
package com.mitedex.education.widget.imagePicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitedex.education.AppTestBase;
import com.mitedex.education.MainActivity;
import com.mitedex.education.R;
import com.mitedex.education.api.Api;
import com.mitedex.education.main.tab5.feedback.FeedbackActivity;
import com.mitedex.education.main.user.addUser.AddUserActivity;
import com.mitedex.education.main.user.babyMenu.BabyMenuActivity;
import com.mitedex.education.main.user.login.LoginActivity;
import com.mitedex.server.Store;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class PickPictureTest extends AppTestBase {
    /**
     * Paths of IMG_0 to IMG_2 in install order, so photos.get(2) is the third tile after the
     * camera tile.
     */
    private List<String> photos;

    @Before
    public void photos() throws Exception {
        photos = DevicePhotos.install(3);
    }

    /** Taps a choice of the SelectDialog on screen. */
    private static void choose(int position) {
        AdapterView<?> list = ShadowDialog.getLatestDialog().findViewById(R.id.picker_dialog_list);
        // The position doubles as the item id and no view is needed. Idling lets the dialog's
        // handling, such as starting a screen, run before the caller looks for it.
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Set<String> uploadKeys() {
        // The copy is taken under the store's lock, so callers can diff it against a later copy
        // while the server keeps adding.
        synchronized (store()) {
            return new HashSet<>(store().uploads.keySet());
        }
    }

    /** Picks the second photo of the gallery, cropped, as the avatar. */
    private void pickAvatar(AddUserActivity addUser) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the grid opens again only after 500 ms
        click(addUser, R.id.ivCover);
        choose(2); // 相册
        ImageGridActivity grid = next(addUser, ImageGridActivity.class);
        AdapterView<?> tiles = grid.findViewById(R.id.picker_grid);
        assertEquals(1 + photos.size(), tiles.getAdapter().getCount()); // the camera tile, then the photos
        // Position 2 is the second photo, since position 0 is the camera tile.
        tiles.performItemClick(null, 2, 2);
        ImageCropActivity crop = next(grid, ImageCropActivity.class);
        click(crop, R.id.picker_btn_ok);
        // Results go back innermost first: the crop to the grid, then the grid to the registration
        // screen.
        returnResult(grid, crop);
        returnResult(addUser, grid);
    }

    @Test
    public void registerWithAvatarFromGallery() {
        Set<String> before = uploadKeys();
        LoginActivity login = next(launch(), LoginActivity.class);
        // nanoTime modulo 10^8, zero-padded to eight digits, e.g. a value ending in 12345678 gives
        // 13912345678.
        String mobile = String.format("139%08d", System.nanoTime() % 100000000);
        setText(login, R.id.etPhone1, mobile);
        click(login, R.id.btnCode);
        waitUntil(() -> server.lastSmsCode(mobile) != null);
        setText(login, R.id.etCode, server.lastSmsCode(mobile));
        click(login, R.id.btnCodeLogin);
        // A mobile with no user yet logs in with only a code and is sent to AddUserActivity.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        AddUserActivity addUser = next(login, AddUserActivity.class);

        ImageView cover = addUser.findViewById(R.id.ivCover);
        // The placeholder is kept so a new picture can be detected by identity.
        Drawable placeholder = cover.getDrawable();
        // Waits for the screen to fetch its upload token before the test makes the store refuse
        // it.
        waitUntil(() -> !ReflectionHelpers.<String>getField(addUser, "qiniu_token").isEmpty());
        String upToken = ReflectionHelpers.getField(addUser, "qiniu_token");
        synchronized (store()) {
            store().uploadTokens.remove(upToken); // the store refuses it: the upload fails and the user is told
        }
        pickAvatar(addUser);
        waitForToast("图片上传失败，请重新选择");
        synchronized (store()) {
            // The token is put back, so the second pick's upload is accepted.
            store().uploadTokens.add(upToken);
        }
        pickAvatar(addUser);

        waitUntil(() -> cover.getDrawable() != placeholder);
        // The one new upload key is expected to appear, and the loading dialog to close, before
        // the key is read.
        waitUntil(() -> uploadKeys().size() > before.size() && !ShadowDialog.getLatestDialog().isShowing());
        Set<String> added = uploadKeys();
        added.removeAll(before);
        String key = added.iterator().next();
        assertTrue(store().uploads.get(key).data.length > 0);

        setText(addUser, R.id.etName, "小明");
        setText(addUser, R.id.etPassword, "123456");
        // On this screen the button submits the registration, which then opens the baby menu.
        click(addUser, R.id.btnCodeLogin);
        waitUntil(() -> shadowOf(addUser).peekNextStartedActivity() != null);
        next(addUser, BabyMenuActivity.class);
        Store.User user = store().user(mobile);
        assertEquals("小明", user.name);
        // The avatar is Api.QINIU plus the upload key, and the next assertion shows Api.QINIU is
        // the test server's /pic/ path.
        assertEquals(Api.QINIU + key, user.avatar);
        assertTrue(user.avatar.startsWith(server.url() + "/pic/"));

        click(addUser, R.id.ivCover);
        choose(0); // 查看大图: the picked picture full screen
        // "1/1" shows the viewer holds just the one picked picture.
        assertEquals("1/1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.picker_tv_index)).getText().toString());
    }

    /** Taps a tile of the feedback picture grid (the last one is the "add" tile while there is room). */
    private static void tapTile(RecyclerView grid, int position) {
        // Idling first runs pending layout, so the holder at position is bound before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Feedback: an empty one is refused; a failed upload or picture is told; text, a phone and photos (one removed in the preview) reach the server. */
    @Test
    public void feedbackWithSeveralPhotos() throws Exception {
        loginNewUser();
        MainActivity main = launch();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.tvFeedback);
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        // Sending with empty content is refused with a toast.
        click(feedback, R.id.btnRight);
        waitForToast("请简要描述您的问题或意见");
        RecyclerView pictures = feedback.findViewById(R.id.recyclerView);

        // With no pictures yet, position 0 is the add tile.
        tapTile(pictures, 0);
        choose(1); // 相册
        ImageGridActivity gallery = next(feedback, ImageGridActivity.class);
        AdapterView<?> tiles = gallery.findViewById(R.id.picker_grid);
        // Positions 1 and 2 are IMG_0 and IMG_1, since the camera tile comes first.
        tiles.performItemClick(null, 1, 1);
        tiles.performItemClick(null, 2, 2);
        click(gallery, R.id.picker_btn_ok);
        returnResult(feedback, gallery);
        assertEquals(3, pictures.getAdapter().getItemCount()); // 2 photos and the add tile

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // BaseActivity drops a second start within 500 ms
        // With two photos, the add tile is now at position 2.
        tapTile(pictures, 2);
        choose(0); // 拍照
        // The camera choice also goes through ImageGridActivity, whose capture request shoot
        // answers.
        ImageGridActivity camera = next(feedback, ImageGridActivity.class);
        DevicePhotos.shoot(camera);
        returnResult(feedback, camera);
        assertEquals(3, pictures.getAdapter().getItemCount()); // 3 photos, no room left

        // Tapping a photo tile opens the preview, where the photo can be deleted.
        tapTile(pictures, 0);
        ImagePreviewDelActivity preview = next(feedback, ImagePreviewDelActivity.class);
        click(preview, R.id.picker_btn_del);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(preview, R.id.picker_btn_back);
        returnResult(feedback, preview);
        assertEquals(3, pictures.getAdapter().getItemCount()); // 2 photos and the add tile again

        // a refused upload, then a picture gone from the device: the user is told and the dialog closes
        setText(feedback, R.id.etContent, "希望增加夜间模式");
        List<String> tokens;
        synchronized (store()) {
            // The tokens are copied before clearing, so every upload in this send is refused and
            // all can be restored.
            tokens = new ArrayList<>(store().uploadTokens);
            store().uploadTokens.clear();
        }
        int toasts = ShadowToast.shownToastCount();
        click(feedback, R.id.btnRight);
        // The count is taken before the click, and two new toasts are expected, the latest being
        // the upload failure.
        waitUntil(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        synchronized (store()) {
            store().uploadTokens.addAll(tokens);
        }
        // The first remaining picture is moved away, so its file is missing during the next send
        // and is restored afterwards.
        File picked = new File(((ImagePickerAdapter) pictures.getAdapter()).getImages().get(0).path);
        File away = new File(picked.getPath() + ".away");
        assertTrue(picked.renameTo(away));
        int uploads = uploadKeys().size();
        click(feedback, R.id.btnRight);
        waitForToast("解析错误：图片不存在或已损坏");
        // The other picture still uploads, adding exactly one key, while the missing one is
        // reported.
        waitUntil(() -> uploadKeys().size() == uploads + 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(away.renameTo(picked));

        // The size before sending is the index the new feedback will get.
        int sent = store().feedback.size();
        setText(feedback, R.id.etPhone, mobile);
        click(feedback, R.id.btnRight);
        waitForToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
        Store.Feedback f = store().feedback.get(sent);
        assertEquals("希望增加夜间模式", f.content);
        assertEquals(mobile, f.mobile);
        assertEquals(2, f.pics.size());
        for (String pic : f.pics) {
            // Removing the server's /pic/ prefix from each URL must leave a key that exists in the
            // store's uploads.
            assertTrue(store().uploads.containsKey(pic.substring((server.url() + "/pic/").length())));
            assertFalse(pic.endsWith("_IMG_0.jpg")); // the one removed in the preview
        }
    }

    @Test
    public void gridRules() throws Exception {
        ImagePicker picker = ImagePicker.getInstance();
        picker.setMultiMode(true);
        picker.setShowCamera(true);
        // Multi-select with the camera tile shown and a limit of one picture.
        picker.setSelectLimit(1);
        // The grid is built directly, outside any app screen, so it uses the ImagePicker settings
        // above.
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        AdapterView<?> tiles = grid.findViewById(R.id.picker_grid);
        TextView ok = grid.findViewById(R.id.picker_btn_ok);
        // The OK button stays disabled while nothing is ticked.
        assertFalse(ok.isEnabled());
        tiles.performItemClick(null, 1, 1);
        tiles.performItemClick(null, 2, 2); // past the limit
        assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
        // The label shows ticked over limit, and the refused second tick left it at 1/1.
        assertEquals("完成(1/1)", ok.getText().toString());
        tiles.performItemClick(null, 1, 1); // unticks
        // Position 3 is the third photo, which is why photos.get(2) is expected.
        tiles.performItemClick(null, 3, 3);
        click(grid, R.id.picker_btn_ok);
        List<ImageItem> items = (List<ImageItem>) shadowOf(grid).getResultIntent().getSerializableExtra("extra_result_items");
        // OK finishes with result code 1004 and the ticked items under "extra_result_items".
        assertEquals(1004, shadowOf(grid).getResultCode());
        assertEquals(photos.get(2), items.get(0).path);

        // the camera closed without a photo: no answer
        grid = Robolectric.buildActivity(ImageGridActivity.class, new Intent().putExtra("TAKE", true)).setup().get();
        // With the "TAKE" extra, the grid starts the capture intent as soon as it is set up.
        Intent capture = shadowOf(grid).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(grid).receiveResult(capture, Activity.RESULT_CANCELED, null);
        // A cancelled capture finishes the grid with RESULT_CANCELED and no result items.
        assertTrue(grid.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(grid).getResultCode());
    }
}
