/*
 * Wraps the toolbar_main layout in typed fields for eight image buttons and the root
 * ConstraintLayout. The inflate methods inflate the layout unattached, add it to the parent only
 * when attachToParent is true, and pass the root to bind. bind looks up each button by id in a
 * fixed order and throws a NullPointerException naming the first one not found. The tools field is
 * not looked up; it is the root view itself.
 */
package com.privivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privivik.app.R;

public final class ToolbarMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton fillBtn;

  @NonNull
  public final ImageButton galleryBtn;

  @NonNull
  public final ImageButton gridBtn;

  @NonNull
  public final ImageButton newBtn;

  @NonNull
  public final ImageButton resetBtn;

  @NonNull
  public final ImageButton saveBtn;

  @NonNull
  public final ImageButton settingsBtn;

  @NonNull
  public final ImageButton shareBtn;

  /**
   * Holds the same object as rootView, so getRoot and tools return one view.
   */
  @NonNull
  public final ConstraintLayout tools;

  private ToolbarMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton fillBtn,
      @NonNull ImageButton galleryBtn, @NonNull ImageButton gridBtn, @NonNull ImageButton newBtn,
      @NonNull ImageButton resetBtn, @NonNull ImageButton saveBtn,
      @NonNull ImageButton settingsBtn, @NonNull ImageButton shareBtn,
      @NonNull ConstraintLayout tools) {
    this.rootView = rootView;
    this.fillBtn = fillBtn;
    this.galleryBtn = galleryBtn;
    this.gridBtn = gridBtn;
    this.newBtn = newBtn;
    this.resetBtn = resetBtn;
    this.saveBtn = saveBtn;
    this.settingsBtn = settingsBtn;
    this.shareBtn = shareBtn;
    this.tools = tools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the call returns the toolbar root, which bind needs; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Lookups go fill, gallery, grid, new, reset, save, settings, share. A null at any step breaks
    // out with id set to that view's id, so later buttons are never searched.
    missingId: {
      id = R.id.fill_btn;
      ImageButton fillBtn = rootView.findViewById(id);
      if (fillBtn == null) {
        break missingId;
      }

      id = R.id.gallery_btn;
      ImageButton galleryBtn = rootView.findViewById(id);
      if (galleryBtn == null) {
        break missingId;
      }

      id = R.id.grid_btn;
      ImageButton gridBtn = rootView.findViewById(id);
      if (gridBtn == null) {
        break missingId;
      }

      id = R.id.new_btn;
      ImageButton newBtn = rootView.findViewById(id);
      if (newBtn == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      ImageButton resetBtn = rootView.findViewById(id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.save_btn;
      ImageButton saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.settings_btn;
      ImageButton settingsBtn = rootView.findViewById(id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageButton shareBtn = rootView.findViewById(id);
      if (shareBtn == null) {
        break missingId;
      }

      // The root itself becomes tools; a root that is not a ConstraintLayout throws
      // ClassCastException here, after every button was found.
      ConstraintLayout tools = (ConstraintLayout) rootView;

      // tools is passed twice, once as the binding root and once as the tools field.
      return new ToolbarMainBinding(tools, fillBtn, galleryBtn, gridBtn, newBtn, resetBtn, saveBtn,
          settingsBtn, shareBtn, tools);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
