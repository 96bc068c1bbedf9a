/*
 * Gives typed access to the palette_layout_simple layout, whose root is itself the LinearLayout
 * exposed as paintColors. Both inflate methods end in bind, which can also be called on a root
 * that was inflated elsewhere.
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

public final class PaletteLayoutSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout paintColors;

  private PaletteLayoutSimpleBinding(@NonNull LinearLayout rootView,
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
  public static PaletteLayoutSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaletteLayoutSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so inflate returns the layout root
    // rather than the parent; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.palette_layout_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaletteLayoutSimpleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // paintColors and the root are the same object; a root that is not a LinearLayout throws
    // ClassCastException.
    LinearLayout paintColors = (LinearLayout) rootView;

    return new PaletteLayoutSimpleBinding((LinearLayout) rootView, paintColors);
  }
}
