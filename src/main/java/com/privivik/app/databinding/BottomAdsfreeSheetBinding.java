/*
 * Gives typed access to the bottom_adsfree_sheet layout: two buttons, two LinearLayout containers,
 * three image views and one text view. inflate creates the layout detached, can add it to a
 * parent, and then calls bind. bind checks each view in declaration order and throws a
 * NullPointerException with the first missing id's resource name; otherwise it wraps the
 * ConstraintLayout root and all eight children in a new binding.
 */
package com.privivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privivik.app.R;

/**
 * Holds final references only; each instance corresponds to one inflated sheet layout.
 */
public final class BottomAdsfreeSheetBinding implements ViewBinding {
  /**
   * Root of the sheet, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button bound to the buy_pro_version id.
   */
  @NonNull
  public final Button buyProVersion;

  @NonNull
  public final Button cancel;

  /**
   * LinearLayout bound to the icons_container id.
   */
  @NonNull
  public final LinearLayout iconsContainer;

  /**
   * imageView3 to imageView5 are bound to ids with the same names.
   */
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private BottomAdsfreeSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buyProVersion, @NonNull Button cancel, @NonNull LinearLayout iconsContainer,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull LinearLayout textContainer, @NonNull TextView textView) {
    this.rootView = rootView;
    this.buyProVersion = buyProVersion;
    this.cancel = cancel;
    this.iconsContainer = iconsContainer;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.textContainer = textContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAdsfreeSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so the caller decides where the sheet's view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAdsfreeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the sheet's own root; a true attachToParent then
    // relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.bottom_adsfree_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomAdsfreeSheetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups follow the order of the constructor's parameters, so the earliest missing view in
      // that order is the one reported.
      id = R.id.buy_pro_version;
      Button buyProVersion = rootView.findViewById(id);
      if (buyProVersion == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.icons_container;
      LinearLayout iconsContainer = rootView.findViewById(id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = rootView.findViewById(id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the sheet layout to have a ConstraintLayout root; any other root type
      // throws ClassCastException.
      return new BottomAdsfreeSheetBinding((ConstraintLayout) rootView, buyProVersion, cancel,
          iconsContainer, imageView3, imageView4, imageView5, textContainer, textView);
    }
    // Only the break leads here, and getResourceName gives the readable name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
