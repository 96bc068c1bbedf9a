/*
 * Gives typed access to the views of the layout fragment_draw_a under a ConstraintLayout root,
 * including a DrawingView, a GuideLines view, a FloatingActionButton and a nested
 * ToolbarBottomBinding for the bottom toolbar. inflate builds the tree and calls bind, which looks
 * up nine IDs in field order. The bottom toolbar is bound through its own binding class as soon as
 * it is found, and the first absent ID ends the lookups with a NullPointerException naming it.
 */
package com.privivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privivik.app.R;
import com.privivik.app.view.DrawingView;
import com.privivik.app.view.GuideLines;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentDrawABinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  /**
   * Holds a nested binding, not a view; the toolbar's own views and root are reached through it.
   */
  @NonNull
  public final ToolbarBottomBinding bottomToolbar;

  @NonNull
  public final DrawingView drawing;

  @NonNull
  public final FloatingActionButton drawingFab;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final GuideLines gridLines;

  @NonNull
  public final ScrollView paletteLinearLayout;

  @NonNull
  public final LinearLayout sizeBottomCard;

  @NonNull
  public final TextView upgradeTextView;

  private FragmentDrawABinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull ToolbarBottomBinding bottomToolbar,
      @NonNull DrawingView drawing, @NonNull FloatingActionButton drawingFab,
      @NonNull ImageButton fullscreenButton, @NonNull GuideLines gridLines,
      @NonNull ScrollView paletteLinearLayout, @NonNull LinearLayout sizeBottomCard,
      @NonNull TextView upgradeTextView) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bottomToolbar = bottomToolbar;
    this.drawing = drawing;
    this.drawingFab = drawingFab;
    this.fullscreenButton = fullscreenButton;
    this.gridLines = gridLines;
    this.paletteLinearLayout = paletteLinearLayout;
    this.sizeBottomCard = sizeBottomCard;
    this.upgradeTextView = upgradeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawABinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. The addView below attaches when asked and
    // throws if the parent is null.
    View root = inflater.inflate(R.layout.fragment_draw_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawABinding bind(@NonNull View rootView) {
    // Keeps the ID under lookup so the code after the labelled block can name the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.banner_container;
      RelativeLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_toolbar;
      // Found as a plain View because its contents are wrapped by ToolbarBottomBinding rather than
      // exposed here.
      View bottomToolbar = rootView.findViewById(id);
      if (bottomToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever ToolbarBottomBinding.bind does with the
      // toolbar happens even if a later view such as drawing turns out to be absent.
      ToolbarBottomBinding binding_bottomToolbar = ToolbarBottomBinding.bind(bottomToolbar);

      id = R.id.drawing;
      DrawingView drawing = rootView.findViewById(id);
      if (drawing == null) {
        break missingId;
      }

      id = R.id.drawing_fab;
      FloatingActionButton drawingFab = rootView.findViewById(id);
      if (drawingFab == null) {
        break missingId;
      }

      id = R.id.fullscreenButton;
      ImageButton fullscreenButton = rootView.findViewById(id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.gridLines;
      GuideLines gridLines = rootView.findViewById(id);
      if (gridLines == null) {
        break missingId;
      }

      id = R.id.palette_linear_layout;
      ScrollView paletteLinearLayout = rootView.findViewById(id);
      if (paletteLinearLayout == null) {
        break missingId;
      }

      id = R.id.sizeBottomCard;
      LinearLayout sizeBottomCard = rootView.findViewById(id);
      if (sizeBottomCard == null) {
        break missingId;
      }

      id = R.id.upgrade_text_view;
      TextView upgradeTextView = rootView.findViewById(id);
      if (upgradeTextView == null) {
        break missingId;
      }

      // Reached only once all nine IDs were found; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentDrawABinding((ConstraintLayout) rootView, bannerContainer,
          binding_bottomToolbar, drawing, drawingFab, fullscreenButton, gridLines,
          paletteLinearLayout, sizeBottomCard, upgradeTextView);
    }
    // The resource name, e.g. "com.privivik.app:id/drawing", makes the failing view identifiable in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported; if sizeBottomCard and upgrade_text_view are both
    // absent, the message names sizeBottomCard.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
