/*
 * Static helpers for the drawing screens. They open the color-picker, opacity and new-drawing
 * dialogs against a DrawingView, start the in-app review with a store fallback, share an image,
 * clear button backgrounds in a layout, build a readable device name and locate the images folder
 * under app-specific external storage. The dialog helpers change the DrawingView only from their
 * confirm buttons. The color picker hands its result to the caller's listener instead of applying
 * it itself.
 */
package com.privivik.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;

import com.privivik.app.DrawingApplication;
import com.privivik.app.R;
import com.privivik.app.view.ColorPickerDialogBuilder;
import com.privivik.app.view.DrawingView;
import com.flask.colorpicker.ColorPickerView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.io.File;
import java.util.Locale;

public class Utils {
    /**
     * Asks Play Core for review info and, when that succeeds, launches the review flow, showing a
     * toast on its success or failure. If the request itself fails, the store listing is opened
     * instead.
     */
    public static void rateApplicationIntent(FragmentActivity activity) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();

                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnFailureListener(e ->
                        Toast.makeText(activity, activity.getString(R.string.reviewing_failed),
                        Toast.LENGTH_SHORT)
                        .show())
                        .addOnSuccessListener(result ->
                                Toast.makeText(activity,
                                activity.getString(R.string.thank_you_for_review),
                                Toast.LENGTH_SHORT).show()
                        );
            }
        }).addOnFailureListener(e -> {
            // The store app URI is tried first. When no activity can handle it, the
            // ActivityNotFoundException branch opens the same listing on the web.
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            // These flags keep the store page off this app's back stack and open it as a separate
            // task and document.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException ex) {
                activity.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" +
                                activity.getPackageName()))
                );
            }
        });
    }

    public static void showPickerDialog(Activity activity, DrawingView drawingView,
                                        ColorPickerType type, ColorPickListener listener) {
        int initialColor;

        // Black is swapped for a fixed preset color, and the alpha is then forced to fully opaque
        // so the wheel starts from a solid color.
        initialColor = drawingView.getPaintColor() == Color.BLACK ?
                Color.parseColor("#FF588da8") : drawingView.getPaintColor();
        initialColor = ColorUtils.setAlphaComponent(initialColor, 255);
        String title = activity.getResources().getString(R.string.choose_drawing_color);

        if (type == ColorPickerType.BACKGROUND) {
            // Background mode replaces both the title and the start color, using the fill color
            // without the alpha forcing.
            initialColor = drawingView.getFillColor();
            title = activity.getResources().getString(R.string.choose_background_color);
        }

        ColorPickerDialogBuilder
                .with(activity)
                .setTitle(title)
                .initialColor(initialColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .showLightnessSlider(false)
                .setOnColorSelectedListener(selectedColor -> {
                })
                .setPositiveButton(R.string.ok, (dialog, selectedColor, allColors) -> {
                    // Only the OK button reports a color; the picker's live selection and Cancel
                    // change nothing.
                    listener.onColorPicked(type, selectedColor);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {

                })
                .build()
                .show();
    }

    public static void showOpacityDialog(Activity activity, DrawingView drawingView) {
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle("Opacity level:");
        dialog.setContentView(R.layout.opacity_chooser);

        TextView opacText = dialog.findViewById(R.id.opacity_text);
        SeekBar opacControl = dialog.findViewById(R.id.opacity_seek);

        ImageButton okOpac = dialog.findViewById(R.id.opq_ok);

        // The paint alpha is shown as a 0 to 100 percentage on the bar and written back on that
        // same scale through setPaintAlpha.
        opacControl.setMax(100);
        int paintAlpha = drawingView.getPaintAlpha();
        // For example, alpha 40 shows as "Opacity: 40%", with the percent sign escaped as %% in
        // the format.
        opacText.setText(String.format(Locale.getDefault(), "%s: %d%%", "Opacity", paintAlpha));

        opacControl.setProgress(paintAlpha);
        opacControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                opacText.setText(String.format(Locale.getDefault(), "%s: %d%%", "Opacity", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        okOpac.setOnClickListener(v -> {
            // The value is applied only on OK; closing the dialog any other way leaves the paint
            // alpha unchanged.
            drawingView.setPaintAlpha(opacControl.getProgress());
            dialog.dismiss();
        });

        dialog.show();
    }

    public static void showNewDrawingDialog(Activity activity, DrawingView drawingView,
                                            boolean isUnsaved) {
        AlertDialog.Builder newDialog = new AlertDialog.Builder(activity);
        newDialog.setTitle(R.string.new_drawing_dialog_title);
        // The message warns of unsaved work when isUnsaved is true.
        newDialog.setMessage(isUnsaved ?
                R.string.new_drawing_dialog_message_unsaved : R.string.new_drawing_dialog_message);

        newDialog.setPositiveButton(R.string.yes, (dialog, which) -> {
            // Logs the event before clearing the canvas through startNew.
            FirebaseUtil.sendEvent(FirebaseUtil.Event.NEW);
            drawingView.startNew();
            dialog.dismiss();
        });

        newDialog.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
        newDialog.show();
    }

    public static void clearButtonTint(View view) {
        // Does nothing unless the view sits directly inside a ConstraintLayout.
        if (!(view.getParent() instanceof ConstraintLayout))
            return;

        ConstraintLayout parent = (ConstraintLayout) view.getParent();
        int counts = parent.getChildCount();

        // Clears the background of every ImageButton child, including the given view if it is one,
        // and leaves other children untouched.
        for (int i = 0; i < counts; i++) {
            View v = parent.getChildAt(i);
            if (v instanceof ImageButton) {
                v.setBackground(null);
            }
        }
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive. For example, manufacturer abc with model abc x1
        // gives Abc X1, while model x1 gives Abc x1, since only the manufacturer is capitalized.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Uppercases the first letter at the start and after each whitespace. Non-letters before that
     * letter do not consume the flag, so 1st becomes 1St. Null or empty input is returned as is.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }

            phrase.append(c);
        }

        return phrase.toString();
    }

    public static void shareImage(FragmentActivity activity, String uri) {
        Intent shareIntent = new Intent();

        // NEW_TASK lets the receiver start in its own task. The stream is typed as PNG and offered
        // through a chooser titled with send_to.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        shareIntent.setType("image/png");

        activity.startActivity(Intent.createChooser(shareIntent,
                activity.getResources().getText(R.string.send_to)));
    }

    public static File getImagesFolder() {
        // Builds a path under the app-specific external files directory. Nothing here creates the
        // folder itself.
        return new File(DrawingApplication.get().getExternalFilesDir(
                null).toString() + "/WhiteBoard/");
    }
}
