/*
 * Registers a content provider under the MediaStore authority in Robolectric and writes real JPEG
 * files to DCIM, so the picker screens can list and open them. install grants storage and camera
 * permissions and clears FileProvider's static root cache. It then inserts one row per written
 * file through the content resolver, and query returns those rows in insertion order. shoot
 * answers a capture intent: it writes a JPEG where the intent's output Uri points, delivers
 * RESULT_OK, and runs the main looper.
 */
package com.mitedex.education.widget.imagePicker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The device's gallery in tests: a MediaStore that keeps what is put in, and a camera app. */
public class DevicePhotos extends ContentProvider {
    /**
     * Rows in insert order. The list belongs to the instance, and each install call sets up a new
     * provider, so every test starts with an empty gallery.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    /** A gallery holding n photos, as a user's photos would be, that the app may read and add to; returns their paths. */
    public static List<String> install(int n) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // FileProvider keeps its roots in a static cache, which would still point at the previous test's folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so access has to be opened before it can be read and cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Registering under MediaStore.AUTHORITY makes the app's MediaStore queries reach this
        // class instead of Robolectric's default provider.
        DevicePhotos store = Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Files are named IMG_0.jpg, IMG_1.jpg, and so on. The feedback test relies on the
            // "_IMG_0.jpg" suffix.
            File file = new File(dir, "IMG_" + i + ".jpg");
            OutputStream os = new FileOutputStream(file);
            jpeg(os, i);
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DATA, file.getPath());
            // jpeg has already closed the stream, so the length is that of the finished file.
            v.put(MediaStore.Images.Media.SIZE, file.length());
            // Later files get larger values, e.g. 1000, 1001, 1002 for n = 3.
            v.put(MediaStore.Images.Media.DATE_ADDED, 1000 + i);
            store.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
            paths.add(file.getPath());
        }
        return paths;
    }

    /** The camera app: answers the capture intent that activity started with a photo. */
    public static void shoot(Activity activity) throws IOException {
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // Only the last path segment of the app's EXTRA_OUTPUT Uri is used, to name the file in
        // the Pictures folder.
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the FileProvider's "picker_pictures" root is the app's external Pictures folder
        jpeg(new FileOutputStream(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment())), 9);
        // The same intent is passed back so the shadow can match the result to the pending
        // request.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Idling runs the activity's result handling before shoot returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void jpeg(OutputStream os, int shade) throws IOException {
        // A 120x90 image in a single flat colour, with red at 20 times shade: install gives 0, 20,
        // 40 and shoot's 9 gives 180. Red must stay within 255, so shade can go up to 12.
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(20 * shade, 100, 200));
        g.fillRect(0, 0, 120, 90);
        ImageIO.write(image, "jpg", os);
        os.close();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // selection, args and sortOrder are ignored, so every row comes back. Each requested
        // column is looked up by name, and a column missing from a row gives null.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues v : rows) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) row[i] = v.get(projection[i]);
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(values);
        // The returned id is the new row count, so the first insert yields the Uri ending in /1.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
