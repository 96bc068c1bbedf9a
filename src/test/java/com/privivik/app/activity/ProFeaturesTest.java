/*
 * Robolectric tests of the features that depend on user type on the main screen: the fullscreen
 * toggle and the drawing gallery. Each test sets the stored user type through LocalStorage before
 * it launches the main screen with Device.launch. It then clicks views and runs queued work with
 * idle(). Finally it checks view visibility, started intents, files on disk and dialogs. The
 * gallery test builds GalleryActivity itself from the intent the main screen started, because
 * Robolectric records started activities rather than running them.
 */
package com.privivik.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privivik.app.AppTest;
import com.privivik.app.Device;
import com.privivik.app.R;
import com.privivik.app.fragment.FullScreenDialog;
import com.privivik.app.fragment.GalleryObjectFragment;
import com.privivik.app.util.LocalStorage;
import com.privivik.app.util.UserType;
import com.privivik.app.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProFeaturesTest extends AppTest {
    /** Jobs 15, 16: for a non-pro user fullscreen and gallery open the subscription screen and change nothing. */
    @Test
    public void nonProFullscreenAndGalleryOpenSubscription() throws Exception {
        Activity main = Device.launch().get();
        // Both buttons are checked in one loop. getNextStartedActivity removes the intent it
        // returns, so the second pass sees only the intent started by the gallery click.
        for (int id : new int[]{R.id.fullscreenButton, R.id.gallery_btn}) {
            main.findViewById(id).performClick();
            idle();
            assertEquals(SubscriptionActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The toolbars are checked after both clicks, which shows that neither click hid them the
        // way the pro toggle does.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tools).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_toolbar).getVisibility());
    }

    /** Job 15: for pro, fullscreen hides both toolbars (and its own button while a finger is down), a second tap restores them. */
    @Test
    public void proFullscreenHidesAndRestoresToolbars() throws Exception {
        // The type is set before launch, so the screen built by Device.launch already has a pro
        // user.
        LocalStorage.getInstance().setUserType(UserType.PRO_VERSION);
        Activity main = Device.launch().get();
        View fullscreen = main.findViewById(R.id.fullscreenButton);
        View canvas = main.findViewById(R.id.drawing);

        fullscreen.performClick();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.tools).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottom_toolbar).getVisibility());
        // Down and up share one timestamp. The check is only on the fullscreen button's visibility
        // between the two events, not on what the short move from x 50 to 60 draws.
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        idle();
        assertEquals(View.GONE, fullscreen.getVisibility());
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 50, 0));
        idle();
        assertEquals(View.VISIBLE, fullscreen.getVisibility());

        fullscreen.performClick();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tools).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_toolbar).getVisibility());
        // No intent was recorded at all, so in pro mode neither tap went to the subscription
        // screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Job 16: pro gallery lists saved drawings; the pager, kept when the screen is recreated, shows n/m, shares and deletes after yes, down to none; back refreshes and leaves. */
    @Test
    public void proGalleryShowsSharesAndDeletesDrawings() throws Exception {
        // External storage is reported as mounted before the images folder is looked up and
        // written to, because the gallery reads saved drawings from that folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LocalStorage.getInstance().setUserType(UserType.PRO_VERSION);
        File folder = Utils.getImagesFolder();
        folder.mkdirs();
        // Two 20x20 PNGs named like saved drawings (d_ followed by digits) give the gallery
        // exactly two items, which is why the counts below expect 2.
        for (String name : new String[]{"d_1000.png", "d_2000.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Activity main = Device.launch().get();
        main.findViewById(R.id.gallery_btn).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible. The grid is then
        // laid out, so getChildCount counts bound rows and not just adapter items.
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class, intent).setup();
        idle();
        RecyclerView grid = controller.get().findViewById(R.id.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, grid.getChildCount());

        // Clicking the first cell opens the pager, a dialog fragment tagged gallery, on the first
        // drawing.
        grid.getChildAt(0).performClick();
        idle();
        // Turning the phone recreates the screen with the pager on it.
        controller.recreate();
        idle();
        GalleryActivity gallery = controller.get();
        // After recreate the fragment is looked up again by its tag on the new activity instance,
        // and its view is read from there.
        DialogFragment shown = (DialogFragment) gallery.getSupportFragmentManager().findFragmentByTag("gallery");
        View pager = shown.requireView();
        TextView position = pager.findViewById(R.id.fs_position_text);
        // The label shows the 1-based current page over the total: the first of two drawings.
        assertEquals("1/2", position.getText().toString());

        pager.findViewById(R.id.fs_delete_image_button).performClick();
        idle();
        // Delete asks first, and only the positive button removes the file.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After one of two files is deleted, one file remains, the label becomes 1/1, and the page
        // now shown carries that file's path as its argument.
        assertEquals(1, folder.listFiles().length);
        assertEquals("1/1", position.getText().toString());
        assertEquals(folder.listFiles()[0].getPath(), shownPage(shown.getChildFragmentManager(), GalleryObjectFragment.class)
                .requireArguments().getString(FullScreenDialog.ARG_FEATURE));

        pager.findViewById(R.id.fs_share_image_button).performClick();
        idle();
        // Share starts an outer intent, and the send intent is read from its EXTRA_INTENT. Its
        // stream URI must name the remaining file under the app's provider authority.
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.draw.app.fileprovider", uri.getAuthority());
        assertEquals(folder.listFiles()[0].getName(), uri.getLastPathSegment());

        pager.findViewById(R.id.fs_delete_image_button).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // With no drawings left, the label reads 0/0.
        assertEquals("0/0", position.getText().toString());
        // The latest dialog is kept so the next check can prove that the delete click opened no
        // new confirmation.
        Dialog lastConfirm = ShadowDialog.getLatestDialog();
        pager.findViewById(R.id.fs_share_image_button).performClick();
        pager.findViewById(R.id.fs_delete_image_button).performClick();
        idle();
        // With nothing shown, share starts nothing and delete asks nothing.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertSame(lastConfirm, ShadowDialog.getLatestDialog());

        // Back closes the pager. The grid is looked up again, and its count of 0 shows it reloaded
        // from the now empty folder.
        pager.findViewById(R.id.fs_back_button).performClick();
        idle();
        assertNull(gallery.getSupportFragmentManager().findFragmentByTag("gallery"));
        grid = gallery.findViewById(R.id.recyclerView);
        assertEquals(0, grid.getAdapter().getItemCount());

        // A second back, with no pager left, finishes the gallery.
        gallery.onBackPressed();
        idle();
        assertTrue(gallery.isFinishing());
    }
}
