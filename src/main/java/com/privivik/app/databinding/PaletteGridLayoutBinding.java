/*
 * Binds the palette_grid_layout layout, whose root LinearLayout is itself the colour container.
 * Unlike the lookup-based binders, bind searches for nothing and uses the root directly, so the
 * only failures are a null root or a root that is not a LinearLayout.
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

public final class PaletteGridLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gridPaintColors;

  private PaletteGridLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gridPaintColors) {
    this.rootView = rootView;
    this.gridPaintColors = gridPaintColors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaletteGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaletteGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but not attached, so bind gets the
    // LinearLayout itself.
    View root = inflater.inflate(R.layout.palette_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaletteGridLayoutBinding bind(@NonNull View rootView) {
    // This throws NullPointerException with the message "rootView" instead of failing later at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // gridPaintColors and rootView are the same object; a ClassCastException is thrown if that
    // object is not a LinearLayout.
    LinearLayout gridPaintColors = (LinearLayout) rootView;

    return new PaletteGridLayoutBinding((LinearLayout) rootView, gridPaintColors);
  }
}
