/*
 * Binds the palette_layout_pro layout, whose root LinearLayout doubles as the paintColors
 * container. inflate builds the tree and passes its root to bind, which does no id lookup. bind
 * only rejects a null root and casts it, so both fields end up referring to the same view.
 */
package com.privivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privivik.app.R;

public final class PaletteLayoutProBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout paintColors;

  private PaletteLayoutProBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout paintColors) {
    this.rootView = rootView;
    this.paintColors = paintColors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaletteLayoutProBinding inflate(@NonNull LayoutInflater inflater) {
    // This leaves the inflated root detached, without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaletteLayoutProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.palette_layout_pro, parent, false);
    if (attachToParent) {
      // Adding by hand requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaletteLayoutProBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // paintColors is the root itself, not a child found by id. The cast throws ClassCastException
    // for a root of any other type.
    LinearLayout paintColors = (LinearLayout) rootView;

    return new PaletteLayoutProBinding((LinearLayout) rootView, paintColors);
  }
}
