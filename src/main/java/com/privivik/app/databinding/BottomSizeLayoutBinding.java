/*
 * Exposes the eight child views of the layout bottom_size_layout (two SeekBars, two ImageViews, a
 * RelativeLayout, a LinearLayout and two TextViews) under a CardView root. inflate builds the view
 * tree and passes its root to bind. bind looks up each view by ID in field order and throws a
 * NullPointerException naming the first ID not found.
 */
package com.privivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privivik.app.R;

public final class BottomSizeLayoutBinding implements ViewBinding {
  /**
   * Declared as CardView so getRoot returns that type; bind casts the root to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SeekBar brushOpacitySeekBar;

  @NonNull
  public final ImageView brushSizeImageView;

  @NonNull
  public final SeekBar brushSizeSeekBar;

  /**
   * Typed as ImageView here, unlike the ImageButton bound to the same ID name in
   * DialogBrushSizeBinding, so only ImageView methods are available through this field.
   */
  @NonNull
  public final ImageView doneBrushButton;

  @NonNull
  public final RelativeLayout dotRelative;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView opacityTextview;

  @NonNull
  public final TextView sizeTextview;

  private BottomSizeLayoutBinding(@NonNull CardView rootView,
      @NonNull SeekBar brushOpacitySeekBar, @NonNull ImageView brushSizeImageView,
      @NonNull SeekBar brushSizeSeekBar, @NonNull ImageView doneBrushButton,
      @NonNull RelativeLayout dotRelative, @NonNull LinearLayout linearLayout,
      @NonNull TextView opacityTextview, @NonNull TextView sizeTextview) {
    this.rootView = rootView;
    this.brushOpacitySeekBar = brushOpacitySeekBar;
    this.brushSizeImageView = brushSizeImageView;
    this.brushSizeSeekBar = brushSizeSeekBar;
    this.doneBrushButton = doneBrushButton;
    this.dotRelative = dotRelative;
    this.linearLayout = linearLayout;
    this.opacityTextview = opacityTextview;
    this.sizeTextview = sizeTextview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to create layout parameters from, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_size_layout, parent, false);
    // The view is added by hand because the inflater was told not to attach; passing true with a
    // null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSizeLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the code after the labelled block can report which
    // view was absent.
    int id;
    // A null result breaks out of this block past the constructor call. With eight lookups in
    // fixed order, a layout lacking both dotRelative and sizeTextview reports dotRelative.
    missingId: {
      id = R.id.brushOpacitySeekBar;
      SeekBar brushOpacitySeekBar = rootView.findViewById(id);
      if (brushOpacitySeekBar == null) {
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
      ImageView doneBrushButton = rootView.findViewById(id);
      if (doneBrushButton == null) {
        break missingId;
      }

      id = R.id.dotRelative;
      RelativeLayout dotRelative = rootView.findViewById(id);
      if (dotRelative == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.opacityTextview;
      TextView opacityTextview = rootView.findViewById(id);
      if (opacityTextview == null) {
        break missingId;
      }

      id = R.id.sizeTextview;
      TextView sizeTextview = rootView.findViewById(id);
      if (sizeTextview == null) {
        break missingId;
      }

      return new BottomSizeLayoutBinding((CardView) rootView, brushOpacitySeekBar, brushSizeImageView,
          brushSizeSeekBar, doneBrushButton, dotRelative, linearLayout, opacityTextview,
          sizeTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
