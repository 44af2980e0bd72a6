/*
 * Covers picking the weight photo. Tapping the form's image starts imagem and opens a chooser over
 * an image GET_CONTENT request. The result is copied to PesoImagensTemp/temp and shown, and then
 * imagem is stopped. Gallery answers the app's content lookups with files written by picture. The
 * permission tests check that READ_EXTERNAL_STORAGE is asked for first and that a denial starts
 * nothing.
 */
package com.obvedor.devmais;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

public class PhotoTest extends AppTestBase {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    /** A gallery: each row's "_data" is the path of <cache>/<id>.png, the id from "_id = ?" or the URI. */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(columns);
            // When the query selects by "_id = ?" the id comes from args[0]; otherwise it is the
            // URI's last path segment, so a URI ending in photos/7 reads <cache>/7.png.
            String id = "_id = ?".equals(selection) ? args[0] : uri.getLastPathSegment();
            rows.addRow(new Object[] {new File(application().getCacheDir(), id + ".png").getPath()});
            return rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    /**
     * Writes a blank PNG of the given size to <cache>/<id>.png, the path Gallery reports for that
     * id, so each picked image has a known size.
     */
    private static File picture(String id, int width, int height) throws Exception {
        File file = new File(application().getCacheDir(), id + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens "Controle do Peso" and its add-weight form. */
    private void openForm() {
        // The first closeAd dismisses the launch interstitial; opening the add-weight form shows
        // another, which the second closeAd dismisses.
        closeAd();
        tapSlideMenuRow(2);
        activity._addpeso.getObject().performClick();
        idle(0);
        closeAd();
    }

    /** Taps the photo and returns the chooser it opens, checking that imagem started first. */
    private IntentForResult tapPhoto() {
        activity._pesoimagem.getObject().performClick();
        idle(0);
        // imagem must be started before the chooser; getNextStartedService consumes the entry, so
        // the next tap is checked afresh.
        assertEquals(imagem.class.getName(), shadowOf(application()).getNextStartedService().getComponent().getClassName());
        IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser carries the real request in EXTRA_INTENT, and that request must ask for
        // content of any image type.
        Intent content = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());
        return chooser;
    }

    private void answer(IntentForResult chooser, int resultCode, Intent data) {
        // Delivers the result for that request intent as if the chooser had returned; once it is
        // handled, imagem must have been stopped.
        shadowOf(activity).receiveResult(chooser.intent, resultCode, data);
        idle(0);
        assertEquals(imagem.class.getName(), shadowOf(application()).getNextStoppedService().getComponent().getClassName());
    }

    private void assertPhotoShown(File source, int width, int height, ImageView.ScaleType scale) throws Exception {
        ImageView photo = activity._pesoimagem.getObject();
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals(width + "x" + height, shown.getWidth() + "x" + shown.getHeight());
        assertEquals(scale, photo.getScaleType());
        // The pick is copied byte for byte to PesoImagensTemp/temp under main._storagedir, so
        // comparing bytes checks the copy and not only the display.
        File temp = new File(main._storagedir, "PesoImagensTemp/temp");
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(temp.toPath()));
    }

    private static android.app.Application application() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void aPickedImageIsCopiedToTempAndShown() throws Exception {
        shadowOf(application()).grantPermissions(READ);
        // The "media" authority answers the lookup by id that a documents URI leads to; the second
        // authority is read directly through its own URIs.
        Robolectric.setupContentProvider(Gallery.class, "media");
        Robolectric.setupContentProvider(Gallery.class, "com.example.gallery");
        File document = picture("42", 60, 40);
        File other = picture("7", 30, 50);
        openForm();
        answer(tapPhoto(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A42")));
        // A picked image is stretched to fill the view.
        assertPhotoShown(document, 60, 40, ImageView.ScaleType.FIT_XY);
        answer(tapPhoto(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.gallery/photos/7")));
        assertPhotoShown(other, 30, 50, ImageView.ScaleType.FIT_XY);
    }

    @Test
    public void aCancelShowsTheToastAndThePlaceholder() throws Exception {
        shadowOf(application()).grantPermissions(READ);
        Robolectric.setupContentProvider(Gallery.class, "com.example.gallery");
        File picked = picture("7", 30, 50);
        openForm();
        answer(tapPhoto(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.gallery/photos/7")));
        // A cancel that comes after a successful pick.
        answer(tapPhoto(), Activity.RESULT_CANCELED, null);
        assertEquals("Nenhuma imagem selecionada", ShadowToast.getTextOfLatestToast());
        // After the cancel the temp file keeps the earlier pick's bytes, while the view shows a
        // 200 by 200 placeholder, centred and unscaled.
        assertPhotoShown(picked, 200, 200, ImageView.ScaleType.CENTER);
    }

    @Test
    public void aPermissionNotYetGrantedIsAskedAndTheAnswerOpensTheChooser() {
        openForm();
        activity._pesoimagem.getObject().performClick();
        idle(0);
        // Without READ the tap starts only the permission request and no chooser, as the null
        // check on the next line shows.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {READ}, asked.requestedPermissions);
        // The permission is granted in the shadow first, so a later check by the app agrees with
        // the result that is then delivered by hand.
        shadowOf(application()).grantPermissions(READ);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        idle(0);
        assertEquals(imagem.class.getName(), shadowOf(application()).getNextStartedService().getComponent().getClassName());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aDeniedPermissionOpensNoChooser() {
        openForm();
        activity._pesoimagem.getObject().performClick();
        idle(0);
        // Discards the permission-request intent, so the final null check sees only what the
        // denial started.
        shadowOf(activity).getNextStartedActivityForResult();
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        idle(0);
        // After a denial neither imagem nor a chooser is started.
        assertNull(shadowOf(application()).getNextStartedService());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
