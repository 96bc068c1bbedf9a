/*
 * Runs the drawing screen: it builds one of several layouts, binds its controls, and routes
 * button, seek bar, palette and dialog callbacks into the DrawingView, the grid overlay and the
 * stored Preferences. Brush size and opacity are restored from Preferences in onViewCreated, and
 * every later change is written back. Saving and sharing follow one path: a storage permission
 * check, an optional interstitial, then a PNG written to the images folder whose path is kept in
 * lastSavedImageUri for sharing. Banner and interstitial ads load only after Mobile Ads
 * initialises, and each is skipped for pro users or when the configuration turns it off.
 */
package com.privivik.app.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Optional;

import com.privivik.app.DrawingApplication;
import com.privivik.app.R;
import com.privivik.app.activity.GalleryActivity;
import com.privivik.app.activity.SubscriptionActivity;
import com.privivik.app.listener.BrushSizeListener;
import com.privivik.app.listener.GridLineChangesListener;
import com.privivik.app.listener.NewChangesListener;
import com.privivik.app.listener.NewSheetListener;
import com.privivik.app.listener.PurchaseClickListener;
import com.privivik.app.model.Preferences;
import com.privivik.app.model.SettingsItem;
import com.privivik.app.util.ColorPickListener;
import com.privivik.app.util.ColorPickerType;
import com.privivik.app.util.Configuration;
import com.privivik.app.util.Constants;
import com.privivik.app.util.FirebaseUtil;
import com.privivik.app.util.LocalStorage;
import com.privivik.app.util.Utils;
import com.privivik.app.view.DrawingView;
import com.privivik.app.view.GridLinesDialog;
import com.privivik.app.view.GuideLines;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

/**
 * Implements the listener interfaces so the drawing view, the grid dialog, the colour picker and
 * both seek bars report back to this one object, which keeps the shared state that those callbacks
 * read and change.
 */
public class DrawFragment extends Fragment implements NewChangesListener, BrushSizeListener, GridLineChangesListener,
        ColorPickListener, SeekBar.OnSeekBarChangeListener, NewSheetListener {

    @BindView(R.id.banner_container)
    RelativeLayout adContainer;
    /**
     * Built in code by loadBanner rather than bound from the layout, so it stays null when banners
     * are off or the user is pro; the lifecycle methods check for null before they pause, resume
     * or destroy it.
     */
    AdView adView;

    @BindView(R.id.gridLines)
    GuideLines guideLines;

    @BindView(R.id.drawing)
    DrawingView drawView;

    @BindView(R.id.share_btn)
    ImageButton shareBtn;

    @BindView(R.id.new_btn)
    ImageButton newBtn;

    @BindView(R.id.draw_btn)
    ImageButton drawBtn;

    @BindView(R.id.paint_colors)
    LinearLayout paintLayout;

    @BindView(R.id.palette_linear_layout)
    ScrollView paletteLayout;

    @BindView(R.id.erase_btn)
    ImageButton eraseBtn;

    @BindView(R.id.save_btn)
    ImageButton saveBtn;

    @BindView(R.id.brush_size_btn)
    ImageView brushSizeBtn;

    @BindView(R.id.gallery_btn)
    ImageButton galleryBtn;

    @BindView(R.id.settings_btn)
    ImageButton settingsBtn;

    @BindView(R.id.grid_btn)
    ImageButton gridBtn;

    @BindView(R.id.drawing_fab)
    FloatingActionButton drawingFab;

    private final boolean isFabShown = false;

    @BindView(R.id.brushSizeSeekBar)
    SeekBar brushSizeSeekBar;

    @BindView(R.id.brushSizeImageView)
    ImageView brushSizeImageView;

    @BindView(R.id.sizeTextview)
    TextView sizeTextView;

    @BindView(R.id.opacityTextview)
    TextView opacityTextView;

    @BindView(R.id.brushOpacitySeekBar)
    SeekBar brushOpacitySeekBar;

    @BindView(R.id.fullscreenButton)
    ImageView fullscreenButton;

    @BindView(R.id.bottom_toolbar)
    ConstraintLayout bottomToolbar;

    @BindView(R.id.sizeBottomCard)
    LinearLayout sizeBottomCard;

    @BindView(R.id.doneBrushButton)
    ImageView doneSizeButton;

    @BindView(R.id.colorPicker)
    ImageView colorPicker;

    @BindView(R.id.tools)
    ConstraintLayout toolsLayout;


    private Animation showFab;
    private Animation hideFab;

    private final static String TAG = "DrawFragment";

    /**
     * The palette swatch that currently shows the pressed image; paintClicked compares taps
     * against it and swaps the pressed image between the old and new swatch.
     */
    ImageView currentPaint;

    /**
     * Set by onNewChanges and by the save path, and handed to the new-drawing dialog.
     */
    boolean hasUnsavedChanges = false;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Flipped only by toggleFullscreen; the drawing-status observer reads it to decide whether to
     * hide the fullscreen button.
     */
    boolean isFullscreen = false;

    private String fileName;

    /**
     * Holds the absolute file path of the last written PNG, not a content URI; shareImage turns it
     * back into a File, and it is null after a failed write.
     */
    private String lastSavedImageUri;

    private PurchaseClickListener purchaseClickListener;
    private Preferences preferences;

    /**
     * Stroke widths read from integer resources in onViewCreated; updateImageDrawable picks one by
     * seek position 0 to 4.
     */
    private float smallBrush, xSmallBrush, mediumBrush, largeBrush, xLargeBrush;

    /**
     * Kept so a second tap on settings does not stack another sheet, and so onPause can dismiss a
     * visible one.
     */
    private SettingsDialogFragment settingsBottomDialog;

    /**
     * A new list on each attach; it is passed as is to every settings sheet this fragment opens.
     */
    private ArrayList<SettingsItem> settingsItems;

    private Configuration configuration;

    /**
     * Drawn once per fragment instance in onCreate, so a recreated view keeps the same A or B
     * layout for as long as the fragment itself lives.
     */
    private double random;

    /**
     * The brush colour before opacity is applied; updateOpacity scales its alpha, so it must be
     * set before any opacity update runs.
     */
    private int selectedColor;

    /**
     * Null until a load succeeds, and set back to null once the ad has shown, so each loaded ad is
     * shown at most once.
     */
    private InterstitialAd mInterstitialAd;

    public static DrawFragment newInstance() {
        return new DrawFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configuration and Preferences are read once here and shared by every later callback;
        // Preferences is also the object that setter calls write back to.
        configuration = new Configuration().getConfiguration();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        preferences = LocalStorage.getInstance().readPreferences();
        random = Math.random();
        showFab = AnimationUtils.loadAnimation(getContext(), R.anim.fab_show);
        hideFab = AnimationUtils.loadAnimation(getContext(), R.anim.fab_hide);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Values below 0.5 pick layout A and the rest pick B, which gives roughly an even split;
        // pro users get the pro layout whatever this value is.
        int resource = random < 0.5 ? R.layout.fragment_draw_a : R.layout.fragment_draw_b;
        View root = inflater.inflate(configuration.isPro() ? R.layout.fragment_draw_pro : resource, container, false);
        int paletteLayoutRes = configuration.showFullColors() ? R.layout.palette_layout_pro
                : R.layout.palette_layout_simple;
        // The palette is inflated without a parent and then added to the scroll view, and this
        // must happen before ButterKnife.bind so that any bound views inside the palette already
        // exist when binding runs.
        View paletteLayoutView = inflater.inflate(paletteLayoutRes, null);
        ScrollView paletteLinearLayout = root.findViewById(R.id.palette_linear_layout);
        paletteLinearLayout.addView(paletteLayoutView);
        ButterKnife.bind(this, root);
        // The click runs through onButtonsClick, which selects the draw tool, turns the eraser off
        // and shows the palette; it fires before onViewCreated, so the drawing view's listeners
        // are not attached yet.
        drawBtn.performClick();
        return root;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        settingsItems = new ArrayList<>();
    }

    /**
     * After a grant, a save goes straight to saveDrawing with a timestamp name, so on this path
     * the interstitial that initSavingProcess would show is not shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes pair with askForPermissions: one saves and the other shares. Only the first
        // result, the write permission, is checked.
        if (requestCode == Constants.REQUEST_CODE_READ_WRITE_STORAGE && grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED)
            saveDrawing(String.valueOf(System.currentTimeMillis()));
        else if (requestCode == Constants.REQUEST_CODE_READ_WRITE_STORAGE_SHARE && grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED)
            shareImage();
    }

    @OnLongClick({R.id.draw_btn, R.id.erase_btn})
    void onButtonLongClick(View view) {
        // Both tools get the selected background, but only a long press on draw opens the size and
        // palette panels; a long press on erase does not change the erase mode.
        Utils.clearButtonTint(view);
        view.setBackground(getDrawable(R.drawable.background_selected_tool));
        if (view.getId() == R.id.draw_btn) {
            showBrushSizeLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    public void showBrushSizeLayout() {
        sizeBottomCard.setVisibility(View.VISIBLE);
        paletteLayout.setVisibility(View.VISIBLE);
    }

    private void hideExtraToolbars() {
        sizeBottomCard.setVisibility(View.GONE);
        paletteLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.fullscreenButton)
    void onFullscreenClick() {
        // Non-pro users are sent to the subscription screen instead, so toggleFullscreen is only
        // reached for pro users here.
        if (!configuration.isPro()) {
            showSubscriptionScreen();
        } else {
            toggleFullscreen();
        }
    }

    /**
     * ButterKnife's Optional lets binding succeed on layouts that have no upgrade button, such as
     * the pro layout.
     */
    @Optional
    @OnClick(R.id.upgradeButton)
    void onUpgradeClick() {
        showSubscriptionScreen();
    }

    @OnClick({R.id.size_button_layout, R.id.brush_size_btn})
    void onSizeButtonClick() {
        showBrushSizeLayout();
    }

    @OnClick({R.id.draw_btn, R.id.erase_btn, R.id.new_btn, R.id.save_btn, R.id.share_btn, R.id.settings_btn,
            R.id.gallery_btn, R.id.fullscreenButton, R.id.grid_btn, R.id.reset_btn, R.id.fill_btn, R.id.undo_btn,
            R.id.redo_btn, R.id.colorPicker, R.id.doneBrushButton})
    void onButtonsClick(View v) {
        // Every button except draw collapses the size card and the palette; draw shows the palette
        // but leaves the size card as it was, so a long press followed by a tap keeps the size
        // card open.
        if (v.getId() != R.id.draw_btn)
            hideExtraToolbars();
        else
            paletteLayout.setVisibility(View.VISIBLE);

        switch (v.getId()) {
            case R.id.doneBrushButton:
                sizeBottomCard.setVisibility(View.GONE);
                break;
            case R.id.undo_btn:
                drawView.onClickUndo();
                break;
            case R.id.redo_btn:
                drawView.onClickRedo();
                break;
            case R.id.draw_btn:
                Utils.clearButtonTint(v);
                v.setBackground(getDrawable(R.drawable.background_selected_tool));
                drawView.setErase(false);
                break;
            case R.id.fill_btn:
                FirebaseUtil.sendEvent(FirebaseUtil.Event.FILL);
                Utils.showPickerDialog(getActivity(), drawView, ColorPickerType.BACKGROUND, this);
                break;
            case R.id.erase_btn:
                Utils.clearButtonTint(v);
                v.setBackground(getDrawable(R.drawable.background_selected_tool));
                drawView.setErase(true);
                break;
            case R.id.colorPicker:
                FirebaseUtil.sendEvent(FirebaseUtil.Event.PICKER);
                Utils.showPickerDialog(getActivity(), drawView, ColorPickerType.PATH, this);
                break;
            case R.id.new_btn:
                Utils.showNewDrawingDialog(getActivity(), drawView, hasUnsavedChanges);
                break;
            case R.id.save_btn:
                showSaveDialog();
                break;
            case R.id.reset_btn:
                askPreferencesReset();
                break;
            case R.id.settings_btn:
                FirebaseUtil.sendEvent(FirebaseUtil.Event.SETTINGS);
                Utils.clearButtonTint(v);
                // check if bottom sheet is already shown, if yes skip showing a new one
                if (settingsBottomDialog != null && settingsBottomDialog.isVisible()) {
                    return;
                }
                settingsBottomDialog = SettingsDialogFragment.newInstance();
                settingsBottomDialog.setPurchaseClickListener(purchaseClickListener);
                settingsBottomDialog.setInAppList(settingsItems);
                settingsBottomDialog.show(getActivity().getSupportFragmentManager(), SettingsDialogFragment.TAG);
                break;
            case R.id.share_btn:
                shareImage();
                break;
            case R.id.grid_btn:
                FirebaseUtil.sendEvent(FirebaseUtil.Event.GRID);
                Utils.clearButtonTint(v);
                new GridLinesDialog(getActivity(), this);
                break;
            case R.id.gallery_btn:
                // The gallery is gated the same way as fullscreen: only pro users open it.
                if (!configuration.isPro())
                    showSubscriptionScreen();
                else
                    startActivity(new Intent(getContext(), GalleryActivity.class));
                break;
        }
    }

    private void askPreferencesReset() {
        // The negative button has an empty handler, so choosing no just closes the dialog.
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.do_you_want_to_reset)
                .setPositiveButton(R.string.yes, (dialog, which) -> resetPreferences())
                .setNegativeButton(R.string.no, ((dialog, which) -> {
                }))
                .show();
    }

    private void showSubscriptionScreen() {
        startActivity(new Intent(requireContext(), SubscriptionActivity.class));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first child of the palette is marked pressed as the starting swatch, whatever colour
        // selectedColor is loaded with on the next line.
        currentPaint = (ImageView) paintLayout.getChildAt(0);
        currentPaint.setImageDrawable(getDrawable(R.drawable.paint_pressed));
        selectedColor = preferences.getBrushColor();
        xSmallBrush = getResources().getInteger(R.integer.x_small_size);
        smallBrush = getResources().getInteger(R.integer.small_size);
        mediumBrush = getResources().getInteger(R.integer.medium_size);
        largeBrush = getResources().getInteger(R.integer.large_size);
        xLargeBrush = getResources().getInteger(R.integer.x_large_size);
        drawView.setNewChangesListener(this);
        drawView.setNewSheetListener(this);
        drawView.setFillColor(preferences.getFillColor());
        drawView.setColor(preferences.getBrushStringColor());
        // The button is hidden only while all three hold: pro, actively drawing and in fullscreen;
        // in any other case it stays visible, so non-pro users can always reach the upsell.
        drawView.getDrawingStatus()
                .observe(getViewLifecycleOwner(), isDrawing -> fullscreenButton.setVisibility((configuration.isPro() && isDrawing && isFullscreen) ? View.GONE : View.VISIBLE));
        guideLines.setDimens(preferences.getColumns(), preferences.getRows());
        guideLines.setVisibility(preferences.showGrid() ? View.VISIBLE : View.INVISIBLE);
        guideLines.showMiddleLines(preferences.showMiddleLines());

        // The listener is attached before setProgress so a restored value that differs from the
        // bar's current one updates the preview through onProgressChanged.
        brushSizeSeekBar.setOnSeekBarChangeListener(this);
        brushSizeSeekBar.setProgress(preferences.getBrushSeek());
        sizeTextView.setText(String.format(Locale.getDefault(), "%dx", preferences.getBrushSeek() + 1));
        brushOpacitySeekBar.setOnSeekBarChangeListener(this);
        brushOpacitySeekBar.setProgress(preferences.getOpacitySeek());
        // These direct calls cover the case where setProgress saw no change and fired no callback;
        // updateOpacity also replaces the colour set above with its alpha-scaled version.
        updateImageDrawable(preferences.getBrushSeek());
        updateOpacity(preferences.getOpacitySeek());
        brushSizeBtn.setColorFilter(preferences.getBrushColor());

        // Banner and interstitial loading wait for initialisation; each init method then checks
        // the configuration and pro status on its own.
        MobileAds.initialize(getActivity(), status -> {
            Map<String, AdapterStatus> statusMap = status.getAdapterStatusMap();
            for (String adapterClass : statusMap.keySet()) {
                AdapterStatus adapterStatus = statusMap.get(adapterClass);
                Log.d("MyApp", String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapterClass, adapterStatus.getDescription(), adapterStatus.getLatency()));
            }
            // Start loading ads here...
            initBannerAd();
            initInterstitialAd();
        });
    }

    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.save_dialog_title);
        builder.setMessage(R.string.save_dialog_message);
        // Cancel only closes the dialog; yes goes through initSavingProcess, which may ask for
        // storage permission before anything is written.
        builder.setPositiveButton(R.string.yes, (dialog, id) -> initSavingProcess());
        builder.setNegativeButton(R.string.cancel, (dialog, id) -> dialog.cancel());
        builder.show();
    }

    private void initSavingProcess() {
        FirebaseUtil.sendEvent(FirebaseUtil.Event.SAVE);
        // With permission the interstitial is shown first and the save runs at once; without it,
        // the request uses the save code, and the save resumes from onRequestPermissionsResult.
        if (hasStoragePermissions()) {
            showInterstitial();
            saveDrawing(String.valueOf(System.currentTimeMillis()));
        } else
            askForPermissions(false);

    }

    private void showInterstitial() {
        // When no ad is loaded, nothing is shown and the caller carries on with its save or new
        // sheet.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(requireActivity());
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Runtime runtime = Runtime.getRuntime();
        runtime.freeMemory();
    }

    private void saveDrawing(String fileName) {
        // The view's drawing cache gives a bitmap of what is on screen; copying to RGB_565 drops
        // the alpha channel, so transparent areas become opaque in the file.
        drawView.setDrawingCacheEnabled(true);
        Bitmap bitmap = drawView.getDrawingCache().copy(Bitmap.Config.RGB_565, false);
        // When external storage is not mounted, nothing is written, no toast appears and both
        // fields keep their earlier values.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File pictures = Utils.getImagesFolder();
            if (!pictures.exists())
                pictures.mkdirs();

            // A name such as 12345 becomes d_12345.png inside the images folder, so saves with
            // different timestamps never share a file.
            String path = pictures.getPath() + File.separator + "d_" + fileName + ".png";
            File file = new File(path);
            // The path is stored before the write; the catch block below clears it again if the
            // write throws.
            lastSavedImageUri = file.getAbsolutePath();
            hasUnsavedChanges = lastSavedImageUri == null;

            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality argument of 40 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 40, outputStream);
                outputStream.close();
                drawView.destroyDrawingCache();
                Toast.makeText(getActivity(), hasUnsavedChanges ? R.string.image_not_saved : R.string.image_saved, Toast.LENGTH_SHORT).show();

            } catch (IOException e) {
                e.printStackTrace();
                lastSavedImageUri = null;
                hasUnsavedChanges = true;
                Toast.makeText(getActivity(), R.string.image_not_saved, Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void savedDrawing() {
        drawView.setDrawingCacheEnabled(true);
        Bitmap bitmap = drawView.getDrawingCache().copy(Bitmap.Config.RGB_565, false);
        lastSavedImageUri = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, UUID.randomUUID().toString() + ".png", "drawing");
        hasUnsavedChanges = lastSavedImageUri == null;
        Toast.makeText(getActivity(), hasUnsavedChanges ? R.string.image_not_saved : R.string.image_saved, Toast.LENGTH_SHORT).show();
        drawView.destroyDrawingCache();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
    }

    private void shareImage() {
        // Without permission, the share resumes from onRequestPermissionsResult with the share code.
        if (!hasStoragePermissions()) {
            askForPermissions(true);
            return;
        }
        FirebaseUtil.sendEvent(FirebaseUtil.Event.SHARE);
        // With permission granted this saves at once and may show the interstitial, so by the next
        // check lastSavedImageUri holds the file just written or is null after a failed write.
        initSavingProcess();
        // Nothing was saved (storage not mounted, or the write failed), so there is nothing to share.
        if (lastSavedImageUri == null)
            return;
        File file = new File(lastSavedImageUri);
        // FileProvider turns the private file path into a content URI another app can read; the
        // authority string must match a provider declared for this app or the call throws.
        Uri uri = FileProvider.getUriForFile(requireContext(), "com.draw.app.fileprovider", file);
        Utils.shareImage(requireActivity(), uri.toString());

    }

    /**
     * Both write and read storage permissions must be granted. Below Android M they are granted at
     * install.
     */
    private boolean hasStoragePermissions() {
        // Because && binds tighter than ||, this reads as old SDK, or write and read both granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(DrawingApplication.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(DrawingApplication.get(), Manifest.permission.READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED;

    }


    private void askForPermissions(boolean toShare) {
        // Below Android M nothing is requested, which matches hasStoragePermissions returning true
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, toShare ? Constants.REQUEST_CODE_READ_WRITE_STORAGE_SHARE : Constants.REQUEST_CODE_READ_WRITE_STORAGE);

    }

    @Override
    public void onPause() {
        // The ad is paused before the fragment's own pause, and the settings sheet is closed so it
        // is not left open while the screen is away.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        if (settingsBottomDialog != null && settingsBottomDialog.isVisible())
            settingsBottomDialog.dismiss();
    }

    @Override
    public void onNewChanges() {
        // Called by the drawing view when the picture changes; it marks the drawing dirty and
        // collapses the size and palette panels so they do not cover the canvas.
        hasUnsavedChanges = true;
        hideExtraToolbars();
    }

    @Override
    public void onNewBrushSize(int size) {
        // Stored as a raw size, apart from the seek position that updateImageDrawable stores.
        drawView.setBrushSize(size);
        preferences.setBrushSize(size);

    }

    private void toggleFullscreen() {
        hideExtraToolbars();
        // Both tool areas flip together, so in fullscreen neither the top tools nor the bottom
        // toolbar is visible.
        if (configuration.isPro() || configuration.showFullscreenButton()) {
            isFullscreen = !isFullscreen;
            toolsLayout.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
            bottomToolbar.setVisibility(!isFullscreen ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSizeChanged(int columns, int rows) {
        // Column and row counts are saved before the overlay redraws, so the next onViewCreated
        // restores the same grid.
        preferences.setColumns(columns);
        preferences.setRows(rows);
        guideLines.updateSize(columns, rows);
    }

    @Override
    public void onColorChanged(int color) {
        // The grid colour only updates the overlay and is not written to Preferences.
        guideLines.updateColor(color);
    }

    @Override
    public void gridLinesSwitch(boolean on) {
        preferences.setShowGrid(on);
        guideLines.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
    }

    private Drawable getDrawable(int id) {
        // Resolved with the application's resources and theme, so the result does not depend on
        // the hosting activity's theme.
        return ResourcesCompat.getDrawable(DrawingApplication.get().getResources(), id, DrawingApplication.get().getTheme());
    }

    public void setPurchaseClickListener(PurchaseClickListener purchaseClickListener) {
        this.purchaseClickListener = purchaseClickListener;
    }

    public void paintClicked(View view) {
        //use chosen color
        drawView.setErase(false);

        // Tapping the swatch already marked current only turns the eraser off; any other swatch
        // changes colour, pressed state and opacity.
        if (view != currentPaint) {
            drawView.setPaintAlpha(100);
            ImageView imgView = (ImageView) view;
            // The swatch tag must hold a colour string that Color.parseColor accepts, such as
            // #ff0000, or parsing throws IllegalArgumentException.
            String color = view.getTag().toString();
            preferences.setBrushColor(Color.parseColor(color));
            drawView.setColor(color);
            brushSizeImageView.setColorFilter(Color.parseColor(color));
            brushSizeBtn.setColorFilter(Color.parseColor(color));

            //switch paint
            imgView.setImageDrawable(getDrawable(R.drawable.paint_pressed));
            currentPaint.setImageDrawable(getDrawable(R.drawable.paint_circle));
            currentPaint = imgView;
            selectedColor = Color.parseColor(color);
            // Choosing a swatch resets opacity to the bar's maximum; the preview is updated
            // directly as well, since setProgress fires no callback when the bar is already at its
            // maximum.
            updateOpacity(brushOpacitySeekBar.getMax());
            brushOpacitySeekBar.setProgress(brushOpacitySeekBar.getMax());
        }
    }

    @Override
    public void onColorPicked(ColorPickerType pickerType, int color) {
        // PATH picks set the brush colour; BACKGROUND picks set the fill colour and leave brush
        // and opacity alone.
        if (pickerType == ColorPickerType.PATH) {
            drawBtn.setBackground(getDrawable(R.drawable.background_selected_tool));
            // Integer.toHexString gives ARGB digits, so 0xFF336699 becomes #ff336699 for the
            // drawing view.
            drawView.setColor(String.format("#%s", Integer.toHexString(color)));

            brushSizeImageView.setColorFilter(color);
            preferences.setBrushColor(color);
            brushSizeBtn.setColorFilter(color);

            selectedColor = color;
            // Progress 90 plus the shift of 10 in updateOpacity shows 100 percent, so a new picked
            // colour starts fully opaque.
            int max = 90;
            brushOpacitySeekBar.setProgress(max);
            updateOpacity(max);
        } else if (pickerType == ColorPickerType.BACKGROUND) {
            preferences.setFillColor(color);
            drawView.setFillColor(color);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Any bar other than the size bar is treated as opacity, so only these two bars may use
        // this listener.
        if (seekBar.getId() == R.id.brushSizeSeekBar) {
            updateImageDrawable(i);
        } else {
            updateOpacity(i);
        }
    }

    private void updateOpacity(int i) {
        // The shifted value is what gets shown; the raw progress is what gets stored.
        i = i + 10;
        // With an opaque colour and progress 40 the factor is 50, giving alpha round(255 × 0.5) =
        // 128 and the label 50%; stored progress stays 40.
        int alphaColor = adjustAlpha(selectedColor, i);
        brushSizeImageView.setColorFilter(alphaColor);
        brushSizeBtn.setColorFilter(alphaColor);
        opacityTextView.setText(String.format(Locale.getDefault(), "%d%%", i));
        // The alpha-scaled colour, not selectedColor, becomes the drawing colour, so strokes are
        // drawn at the chosen opacity.
        String colorText = String.format("#%s", Integer.toHexString(alphaColor));
        drawView.setColor(colorText);
        preferences.setOpacitySeek(i - 10);
    }

    private void updateImageDrawable(int i) {
        // The label counts from one, so position 2 shows 3x and selects the medium brush.
        sizeTextView.setText(String.format(Locale.getDefault(), "%dx", i + 1));
        float size = 0f;
        // Only positions 0 to 4 have a case; any other value leaves the icon unchanged and sends a
        // size of 0 to the drawing view.
        switch (i) {
            case 0:
                brushSizeBtn.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.x_small, DrawingApplication.get().getTheme()));
                size = xSmallBrush;
                break;
            case 1:
                brushSizeBtn.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.small, DrawingApplication.get().getTheme()));
                size = smallBrush;
                break;
            case 2:
                brushSizeBtn.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.medium, DrawingApplication.get().getTheme()));
                size = mediumBrush;
                break;
            case 3:
                brushSizeBtn.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.large, DrawingApplication.get().getTheme()));
                size = largeBrush;
                break;
            case 4:
                brushSizeBtn.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.x_large, DrawingApplication.get().getTheme()));
                size = xLargeBrush;
                break;
        }

        drawView.setBrushSize(size);
        preferences.setBrushSeek(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The factor is a percentage applied to the colour's existing alpha; for example, alpha 200
     * with factor 50 gives round(100.0) = 100, while red, green and blue pass through unchanged.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * (factor / 100));
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    private void loadBanner() {
        // The view is added to the container before its size is set, and loadAd is called only
        // after both the unit id and the size are in place.
        adView = new AdView(requireContext());
        adView.setAdUnitId(getString(R.string.banner_unit_id));
        adContainer.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        // Create an ad request to load an ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load an ad into the AdView.
        adView.loadAd(adRequest);
    }

    /**
     * Returns early when banners are off or the user is pro, which leaves adView null for the
     * lifecycle checks.
     */
    private void initBannerAd() {
        if (!configuration.showBanner() || configuration.isPro())
            return;


        MobileAds.initialize(requireContext(), initializationStatus -> {
        });
        loadBanner();

    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density give width in dp; a 1080-pixel screen at density 2.625 gives
        // 411 after truncation.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

    private void initInterstitialAd() {
        // Interstitials load only when the configuration enables them on a new blank sheet and the
        // user is not pro; otherwise mInterstitialAd stays null and showInterstitial only logs.
        if (!configuration.showInterstitialOnNewBlank() || configuration.isPro())
            return;


        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(requireContext(), "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                // Callbacks are attached as soon as the ad arrives, so the reference is cleared
                // the moment it shows.
                setInterstitialCallbacks();
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i(TAG, loadAdError.getMessage());
                // A failed load leaves no ad, and nothing here retries it; the next load happens
                // only when initInterstitialAd runs again.
                mInterstitialAd = null;
            }
        });
    }

    private void setInterstitialCallbacks() {
        // Must run only after mInterstitialAd has been assigned, as it is called on that field
        // directly.
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d("TAG", "The ad was dismissed.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                Log.d("TAG", "The ad failed to show.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                mInterstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }
        });

    }

    private void resetPreferences() {
        // Defaults are restored first and then applied to the drawing view and the grid overlay,
        // in the same order onViewCreated reads them.
        preferences.setDefaults();
        drawView.setFillColor(preferences.getFillColor());
        drawView.setColor(preferences.getBrushStringColor());

        guideLines.setDimens(preferences.getColumns(), preferences.getRows());
        guideLines.setVisibility(preferences.showGrid() ? View.VISIBLE : View.INVISIBLE);
        guideLines.showMiddleLines(preferences.showMiddleLines());

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // The ad view is destroyed before the fragment's own teardown, using the same null
            // check, since it exists only when a banner was loaded.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onNewSheet() {
        // Called by the drawing view when a new sheet starts; an interstitial is shown only if one
        // has loaded and has not been shown yet.
        showInterstitial();
    }

    @Override
    public void gridMiddleLinesSwitch(boolean showLines) {
        // Saved before the overlay updates, so the setting holds the next time onViewCreated
        // restores the grid.
        preferences.setShowMiddleLines(showLines);
        guideLines.showMiddleLines(showLines);
    }
}
