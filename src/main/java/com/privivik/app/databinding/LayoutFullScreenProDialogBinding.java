/*
 * Binds the layout_full_screen_pro_dialog layout to its subscribe button, feature view pager and
 * position text, with a ConstraintLayout root. inflate builds the tree and passes its root to
 * bind. bind checks the three ids in order and either returns the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.privivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.privivik.app.R;

public final class LayoutFullScreenProDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bottomProSubscribe;

  @NonNull
  public final ViewPager2 featureViewPager;

  @NonNull
  public final AppCompatTextView fsProPositionText;

  private LayoutFullScreenProDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bottomProSubscribe, @NonNull ViewPager2 featureViewPager,
      @NonNull AppCompatTextView fsProPositionText) {
    this.rootView = rootView;
    this.bottomProSubscribe = bottomProSubscribe;
    this.featureViewPager = featureViewPager;
    this.fsProPositionText = fsProPositionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenProDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullScreenProDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below, so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_full_screen_pro_dialog, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullScreenProDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The lookups run button, pager, then position text. If several are absent, the first of these
    // is the one named in the error.
    missingId: {
      id = com.draw.app.R.id.bottom_pro_subscribe;
      Button bottomProSubscribe = rootView.findViewById(id);
      if (bottomProSubscribe == null) {
        break missingId;
      }

      id = com.draw.app.R.id.feature_view_pager;
      ViewPager2 featureViewPager = rootView.findViewById(id);
      if (featureViewPager == null) {
        break missingId;
      }

      id = com.draw.app.R.id.fs_pro_position_text;
      AppCompatTextView fsProPositionText = rootView.findViewById(id);
      if (fsProPositionText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is of another
      // type.
      return new LayoutFullScreenProDialogBinding((ConstraintLayout) rootView, bottomProSubscribe,
          featureViewPager, fsProPositionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
