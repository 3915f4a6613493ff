package com.mitedex.education.widget.imagePicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.mitedex.education.AppTestBase;
import com.mitedex.education.MainActivity;
import com.mitedex.education.R;
import com.mitedex.education.api.Api;
import com.mitedex.education.main.user.addUser.AddUserActivity;
import com.mitedex.education.main.user.babyMenu.BabyMenuActivity;
import com.mitedex.education.main.user.login.LoginActivity;
import com.mitedex.server.Store;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PickPictureTest extends AppTestBase {
    private List<String> photos;

    @Before
    public void photos() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        photos = DevicePhotos.install(3);
    }

    /** Taps a choice of the SelectDialog on screen. */
    private static void choose(int position) {
        AdapterView<?> list = ShadowDialog.getLatestDialog().findViewById(R.id.picker_dialog_list);
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The child activity has finished: its result goes to the parent, as the system would. */
    private static void back(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Set<String> uploadKeys() {
        synchronized (server.store()) {
            return new HashSet<>(server.store().uploads.keySet());
        }
    }

    @Test
    public void registerWithAvatarFromGallery() {
        Set<String> before = uploadKeys();
        LoginActivity login = next(Robolectric.buildActivity(MainActivity.class).setup().get(), LoginActivity.class);
        String mobile = String.format("139%08d", System.nanoTime() % 100000000);
        setText(login, R.id.etPhone1, mobile);
        click(login, R.id.btnCode);
        waitUntil(() -> server.lastSmsCode(mobile) != null);
        setText(login, R.id.etCode, server.lastSmsCode(mobile));
        click(login, R.id.btnCodeLogin);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        AddUserActivity addUser = next(login, AddUserActivity.class);

        ImageView cover = addUser.findViewById(R.id.ivCover);
        Drawable placeholder = cover.getDrawable();
        click(addUser, R.id.ivCover);
        choose(2); // 相册
        ImageGridActivity grid = next(addUser, ImageGridActivity.class);
        AdapterView<?> tiles = grid.findViewById(R.id.picker_grid);
        assertEquals(1 + photos.size(), tiles.getAdapter().getCount()); // the camera tile, then the photos
        tiles.performItemClick(null, 2, 2);
        ImageCropActivity crop = next(grid, ImageCropActivity.class);
        click(crop, R.id.picker_btn_ok);
        back(crop, grid);
        back(grid, addUser);

        waitUntil(() -> cover.getDrawable() != placeholder);
        waitUntil(() -> uploadKeys().size() > before.size() && !ShadowDialog.getLatestDialog().isShowing());
        Set<String> added = uploadKeys();
        added.removeAll(before);
        String key = added.iterator().next();
        assertTrue(server.store().uploads.get(key).data.length > 0);

        setText(addUser, R.id.etName, "小明");
        setText(addUser, R.id.etPassword, "123456");
        click(addUser, R.id.btnCodeLogin);
        waitUntil(() -> shadowOf(addUser).peekNextStartedActivity() != null);
        next(addUser, BabyMenuActivity.class);
        Store.User user = server.store().user(mobile);
        assertEquals("小明", user.name);
        assertEquals(Api.QINIU + key, user.avatar);
        assertTrue(user.avatar.startsWith(server.url() + "/pic/"));
    }
}
