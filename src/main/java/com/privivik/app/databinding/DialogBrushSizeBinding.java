/*
 * Binds the layout dialog_brush_size, giving typed references to a title TextView, an ImageView, a
 * SeekBar, an ImageButton and a RelativeLayout under a ConstraintLayout root. The inflate
 * overloads inflate and then bind. bind checks the five IDs in field order and throws a
 * NullPointerException with the resource name of the first one absent.
 */
package com.privivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privivik.app.R;

public final class DialogBrushSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brushSizeDialogTitle;

  @NonNull
  public final ImageView brushSizeImageView;

  @NonNull
  public final SeekBar brushSizeSeekBar;

  /**
   * Typed ImageButton, while BottomSizeLayoutBinding exposes the same ID name as an ImageView, so
   * code shared between the two layouts must use the common ImageView type.
   */
  @NonNull
  public final ImageButton doneBrushButton;

  @NonNull
  public final RelativeLayout dotRelative;

  private DialogBrushSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brushSizeDialogTitle, @NonNull ImageView brushSizeImageView,
      @NonNull SeekBar brushSizeSeekBar, @NonNull ImageButton doneBrushButton,
      @NonNull RelativeLayout dotRelative) {
    this.rootView = rootView;
    this.brushSizeDialogTitle = brushSizeDialogTitle;
    this.brushSizeImageView = brushSizeImageView;
    this.brushSizeSeekBar = brushSizeSeekBar;
    this.doneBrushButton = doneBrushButton;
    this.dotRelative = dotRelative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrushSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the root detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrushSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the addView below attaches instead, which
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_brush_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrushSizeBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here, so the constructor runs only when all five views were
    // found.
    missingId: {
      id = R.id.brushSizeDialogTitle;
      TextView brushSizeDialogTitle = rootView.findViewById(id);
      if (brushSizeDialogTitle == null) {
        break missingId;
      }

      id = R.id.brushSizeImageView;
      ImageView brushSizeImageView = rootView.findViewById(id);
      if (brushSizeImageView == null) {
        break missingId;
      }

      id = R.id.brushSizeSeekBar;
      SeekBar brushSizeSeekBar = rootView.findViewById(id);
      if (brushSizeSeekBar == null) {
        break missingId;
      }

      id = R.id.doneBrushButton;
      ImageButton doneBrushButton = rootView.findViewById(id);
      if (doneBrushButton == null) {
        break missingId;
      }

      id = R.id.dotRelative;
      RelativeLayout dotRelative = rootView.findViewById(id);
      if (dotRelative == null) {
        break missingId;
      }

      return new DialogBrushSizeBinding((ConstraintLayout) rootView, brushSizeDialogTitle,
          brushSizeImageView, brushSizeSeekBar, doneBrushButton, dotRelative);
    }
    // id still holds the ID that failed, so its name goes into the message; if only the SeekBar is
    // absent, the message names R.id.brushSizeSeekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
