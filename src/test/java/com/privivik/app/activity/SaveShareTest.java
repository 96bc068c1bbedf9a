/*
 * Robolectric tests of saving and sharing the drawing as a PNG in the images folder from Utils. A
 * save goes through a fixed sequence: click, confirmation dialog, runtime permission request, then
 * the permission answer fed back the way the system delivers it. confirmSave runs the first part
 * of that sequence and returns the request it raised. answer completes the request. Results are
 * checked as files in the folder, and their contents are decoded so single pixels can be tested.
 */
package com.privivik.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;


import com.privivik.app.AppTest;
import com.privivik.app.Device;
import com.privivik.app.R;
import com.privivik.app.util.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SaveShareTest extends AppTest {
    /**
     * The permissions are requested in this order. answer sends one result per entry, so its
     * results array has two elements to match.
     */
    private static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};

    /** Job 10: save confirms, asks for storage, saves nothing when refused and writes d_millis.png once granted. */
    @Test
    public void saveAsksForStorageAndWritesPngOnceGranted() throws Exception {
        Activity main = Device.launch().get();
        // A horizontal drag at y 40 from x 60 to x 200 leaves a black line through (120, 40). The
        // point (120, 120) stays white background.
        drag(main.findViewById(R.id.drawing), 60, 40, 200, 40);

        ShadowActivity.PermissionsRequest request = confirmSave(main);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // The denial is delivered before any grant, and the folder stays empty.
        answer(main, request, PERMISSION_DENIED);
        assertEquals(0, savedFiles().length);

        request = confirmSave(main);
        // The grant is set on the application as well as reported in the result, so any later
        // permission check by the code also sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        answer(main, request, PERMISSION_GRANTED);
        File[] files = savedFiles();
        assertEquals(1, files.length);
        // The name must be d_, then digits, then .png. The name is also the failure message, so a
        // mismatch shows it.
        assertTrue(files[0].getName(), files[0].getName().matches("d_\\d+\\.png"));
        assertEquals("Drawing saved", ShadowToast.getTextOfLatestToast());
        Bitmap png = decode(files[0]);
        assertEquals(Color.BLACK, png.getPixel(120, 40));
        assertEquals(Color.WHITE, png.getPixel(120, 120));
    }

    /** Job 11: share saves the drawing and sends it through a chooser as a content URI of the app's FileProvider; a failed save says so and shares nothing. */
    @Test
    public void shareSendsSavedPngThroughFileProvider() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Activity main = Device.launch().get();
        File blocked = Utils.getImagesFolder();
        // A plain file created at the images folder's path blocks the folder, so the first share
        // fails to save.
        assertTrue(blocked.createNewFile());

        main.findViewById(R.id.share_btn).performClick();
        idle();
        assertEquals("Drawing not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Removing the blocking file lets the second share save and then send.
        assertTrue(blocked.delete());

        main.findViewById(R.id.share_btn).performClick();
        idle();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.draw.app.fileprovider", uri.getAuthority());
        File[] files = savedFiles();
        assertEquals(1, files.length);
        // The URI's last segment is the saved file's name, which ties the shared content to the
        // one file on disk.
        assertEquals(files[0].getName(), uri.getLastPathSegment());
        assertNotNull(decode(files[0]));
    }

    /**
     * Clicks save, checks the confirmation text, accepts it, and returns the last permission
     * request the activity recorded. A test that calls it twice gets the newer request.
     */
    private static ShadowActivity.PermissionsRequest confirmSave(Activity main) {
        main.findViewById(R.id.save_btn).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Save this drawing to the gallery?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return shadowOf(main).getLastRequestedPermission();
    }

    /** The system's answer to a permission request, delivered as Activity.dispatchActivityResult receives it. */
    private static void answer(Activity activity, ShadowActivity.PermissionsRequest request, int result) {
        // The same result is sent for every requested permission. The request code from the
        // recorded request ties this answer to that request, and the who string marks it as a
        // permission result.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result});
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, data);
        idle();
    }

    private static Bitmap decode(File png) throws Exception {
        byte[] bytes = Files.readAllBytes(png.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * listFiles gives null when the folder is missing or is not a directory. An empty array lets
     * tests assert a length of 0 in either case.
     */
    private static File[] savedFiles() {
        File[] files = Utils.getImagesFolder().listFiles();
        return files == null ? new File[0] : files;
    }
}
