/*
 * Gives typed access to the views of the fragment_draw_pro layout, which has the same nine members
 * and lookup order as the draw-B binding: drawing surface, guide lines, buttons, palette scroller,
 * size card, banner container, upgrade text and a toolbar binding. inflate creates the tree and
 * hands its root to bind. bind returns a fully populated binding or throws a NullPointerException
 * carrying the resource name of the first view it could not find.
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

public final class FragmentDrawProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  /**
   * This holds the toolbar as its own binding object, built inside bind from the included view,
   * instead of as a raw View.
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

  private FragmentDrawProBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentDrawProBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the inflated root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent, which bind
    // must receive. Passing parent still gives the root matching layout params.
    View root = inflater.inflate(R.layout.fragment_draw_pro, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawProBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The labelled block lets any failed check jump straight to the error path with id still
    // holding the failing resource. The lookup order therefore decides which id is named when
    // several views are absent.
    missingId: {
      id = R.id.banner_container;
      RelativeLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_toolbar;
      View bottomToolbar = rootView.findViewById(id);
      if (bottomToolbar == null) {
        break missingId;
      }
      // ToolbarBottomBinding.bind runs only after the toolbar view was found, so it never receives
      // null from this method.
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

      // This runs only after every view was found. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentDrawProBinding((ConstraintLayout) rootView, bannerContainer,
          binding_bottomToolbar, drawing, drawingFab, fullscreenButton, gridLines,
          paletteLinearLayout, sizeBottomCard, upgradeTextView);
    }
    // The int id is resolved to a readable package:type/entry string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
