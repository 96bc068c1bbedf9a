/*
 * Gives typed access to the views of the layout bottom_pro_sheet: two Buttons, two LinearLayouts,
 * five ImageViews and a TextView under a ConstraintLayout root. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each child by ID in field order, stops at the
 * first one absent and reports its resource name in a NullPointerException.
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

public final class BottomProSheetBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout rather than View so getRoot can return the concrete type; bind casts
   * the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buyProVersion;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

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

  private BottomProSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Button buyProVersion,
      @NonNull Button cancel, @NonNull LinearLayout iconsContainer, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull LinearLayout textContainer,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.buyProVersion = buyProVersion;
    this.cancel = cancel;
    this.iconsContainer = iconsContainer;
    this.imageView = imageView;
    this.imageView2 = imageView2;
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
  public static BottomProSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomProSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent only informs the layout
    // parameters. The addView below does the attaching, so a true flag with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.bottom_pro_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomProSheetBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor. Because
    // lookups run in field order, only the first absent view is reported; if both cancel and
    // textView are missing, the message names cancel.
    missingId: {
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

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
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

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new BottomProSheetBinding((ConstraintLayout) rootView, buyProVersion, cancel,
          iconsContainer, imageView, imageView2, imageView3, imageView4, imageView5, textContainer,
          textView);
    }
    // Turns the numeric ID into a readable name such as "com.privivik.app:id/cancel" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
