/*
 * Binds the layout_full_screen_dialog layout, rooted in a ConstraintLayout, to its back and exit
 * image views, delete and share image buttons, image view pager, position text and inner linear
 * layout. Either inflate overload produces the tree and passes its root to bind. bind looks up all
 * seven views in a fixed sequence and returns a binding that holds them, or throws a
 * NullPointerException that names the first id it could not find.
 */
package com.privivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.privivik.app.R;

public final class LayoutFullScreenDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fsBackButton;

  @NonNull
  public final AppCompatImageButton fsDeleteImageButton;

  @NonNull
  public final AppCompatImageView fsExitButton;

  @NonNull
  public final ViewPager2 fsImageViewPager;

  @NonNull
  public final LinearLayoutCompat fsLayout;

  @NonNull
  public final AppCompatTextView fsPositionText;

  @NonNull
  public final AppCompatImageButton fsShareImageButton;

  private LayoutFullScreenDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fsBackButton, @NonNull AppCompatImageButton fsDeleteImageButton,
      @NonNull AppCompatImageView fsExitButton, @NonNull ViewPager2 fsImageViewPager,
      @NonNull LinearLayoutCompat fsLayout, @NonNull AppCompatTextView fsPositionText,
      @NonNull AppCompatImageButton fsShareImageButton) {
    this.rootView = rootView;
    this.fsBackButton = fsBackButton;
    this.fsDeleteImageButton = fsDeleteImageButton;
    this.fsExitButton = fsExitButton;
    this.fsImageViewPager = fsImageViewPager;
    this.fsLayout = fsLayout;
    this.fsPositionText = fsPositionText;
    this.fsShareImageButton = fsShareImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullScreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, which bind
    // requires, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_full_screen_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullScreenDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each step stores its id before searching. The order is back, delete, exit, pager, layout,
    // position, share, so if the pager and the share button were both absent, only the pager's id
    // would be reported.
    missingId: {
      id = com.draw.app.R.id.fs_back_button;
      AppCompatImageView fsBackButton = rootView.findViewById(id);
      if (fsBackButton == null) {
        break missingId;
      }

      id = com.draw.app.R.id.fs_delete_image_button;
      AppCompatImageButton fsDeleteImageButton = rootView.findViewById(id);
      if (fsDeleteImageButton == null) {
        break missingId;
      }

      id = com.draw.app.R.id.fs_exit_button;
      AppCompatImageView fsExitButton = rootView.findViewById(id);
      if (fsExitButton == null) {
        break missingId;
      }

      id = com.draw.app.R.id.fs_image_view_pager;
      // The pager is only located here; no adapter or page is set by this method.
      ViewPager2 fsImageViewPager = rootView.findViewById(id);
      if (fsImageViewPager == null) {
        break missingId;
      }

      id = R.id.fs_layout;
      LinearLayoutCompat fsLayout = rootView.findViewById(id);
      if (fsLayout == null) {
        break missingId;
      }

      id = com.draw.app.R.id.fs_position_text;
      AppCompatTextView fsPositionText = rootView.findViewById(id);
      if (fsPositionText == null) {
        break missingId;
      }

      id = com.draw.app.R.id.fs_share_image_button;
      AppCompatImageButton fsShareImageButton = rootView.findViewById(id);
      if (fsShareImageButton == null) {
        break missingId;
      }

      // This is reached only when all seven views were found. The root cast throws
      // ClassCastException if it is not a ConstraintLayout.
      return new LayoutFullScreenDialogBinding((ConstraintLayout) rootView, fsBackButton,
          fsDeleteImageButton, fsExitButton, fsImageViewPager, fsLayout, fsPositionText,
          fsShareImageButton);
    }
    // The resource name gives the message a readable package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
