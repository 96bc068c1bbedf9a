/*
 * Binds the opacity_chooser layout, rooted in a ConstraintLayout, to its seek bar, its text label
 * and its confirm image button. inflate produces the tree and hands its root to bind. bind looks
 * the three views up in order and returns a binding holding them, or throws a NullPointerException
 * naming the first missing id.
 */
package com.privivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privivik.app.R;

public final class OpacityChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar opacitySeek;

  @NonNull
  public final TextView opacityText;

  @NonNull
  public final ImageButton opqOk;

  private OpacityChooserBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar opacitySeek,
      @NonNull TextView opacityText, @NonNull ImageButton opqOk) {
    this.rootView = rootView;
    this.opacitySeek = opacitySeek;
    this.opacityText = opacityText;
    this.opqOk = opqOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpacityChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpacityChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root instead of parent, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.opacity_chooser, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpacityChooserBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The order is seek bar, text, then button. When more than one is absent, the error names the
    // earliest in that order.
    missingId: {
      id = R.id.opacity_seek;
      SeekBar opacitySeek = rootView.findViewById(id);
      if (opacitySeek == null) {
        break missingId;
      }

      id = R.id.opacity_text;
      TextView opacityText = rootView.findViewById(id);
      if (opacityText == null) {
        break missingId;
      }

      id = R.id.opq_ok;
      ImageButton opqOk = rootView.findViewById(id);
      if (opqOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new OpacityChooserBinding((ConstraintLayout) rootView, opacitySeek, opacityText,
          opqOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
