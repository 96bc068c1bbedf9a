/*
 * Wraps the layout bottom_color_pick_sheet, whose ConstraintLayout root is the only view it
 * exposes. Callers either use the inflate overloads, which end in bind, or bind a root they
 * already have. A null root gives a NullPointerException with the message "rootView".
 */
package com.privivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privivik.app.R;

public final class BottomColorPickSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BottomColorPickSheetBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomColorPickSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomColorPickSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters. Attaching is done by
    // the addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.bottom_color_pick_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomColorPickSheetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomColorPickSheetBinding((ConstraintLayout) rootView);
  }
}
