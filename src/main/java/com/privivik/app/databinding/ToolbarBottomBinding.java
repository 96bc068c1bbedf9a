/*
 * Wraps the toolbar_bottom layout, a ConstraintLayout root, in typed fields for its seven
 * children: five image buttons, a plain ImageView and a RelativeLayout. The inflate methods
 * inflate the layout unattached, add it to the parent only when attachToParent is true, and hand
 * the root to bind. bind finds each child by id in a fixed order and either returns a binding with
 * all seven or throws a NullPointerException naming the first id it could not find.
 */
package com.privivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privivik.app.R;

public final class ToolbarBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as an ImageView rather than an ImageButton, so only ImageView members are available
   * on it.
   */
  @NonNull
  public final ImageView brushSizeBtn;

  @NonNull
  public final ImageButton colorPicker;

  @NonNull
  public final ImageButton drawBtn;

  @NonNull
  public final ImageButton eraseBtn;

  @NonNull
  public final ImageButton redoBtn;

  /**
   * The only ViewGroup among the looked-up children; it is found by id like the buttons.
   */
  @NonNull
  public final RelativeLayout sizeButtonLayout;

  @NonNull
  public final ImageButton undoBtn;

  private ToolbarBottomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView brushSizeBtn,
      @NonNull ImageButton colorPicker, @NonNull ImageButton drawBtn, @NonNull ImageButton eraseBtn,
      @NonNull ImageButton redoBtn, @NonNull RelativeLayout sizeButtonLayout,
      @NonNull ImageButton undoBtn) {
    this.rootView = rootView;
    this.brushSizeBtn = brushSizeBtn;
    this.colorPicker = colorPicker;
    this.drawBtn = drawBtn;
    this.eraseBtn = eraseBtn;
    this.redoBtn = redoBtn;
    this.sizeButtonLayout = sizeButtonLayout;
    this.undoBtn = undoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the toolbar root; a true attachToParent with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.toolbar_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBottomBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that was missing. For
    // example, if erase_btn is absent, brush_size_btn through draw_btn are found and the message
    // names erase_btn.
    missingId: {
      id = R.id.brush_size_btn;
      ImageView brushSizeBtn = rootView.findViewById(id);
      if (brushSizeBtn == null) {
        break missingId;
      }

      id = R.id.colorPicker;
      ImageButton colorPicker = rootView.findViewById(id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.draw_btn;
      ImageButton drawBtn = rootView.findViewById(id);
      if (drawBtn == null) {
        break missingId;
      }

      id = R.id.erase_btn;
      ImageButton eraseBtn = rootView.findViewById(id);
      if (eraseBtn == null) {
        break missingId;
      }

      id = R.id.redo_btn;
      ImageButton redoBtn = rootView.findViewById(id);
      if (redoBtn == null) {
        break missingId;
      }

      id = R.id.size_button_layout;
      RelativeLayout sizeButtonLayout = rootView.findViewById(id);
      if (sizeButtonLayout == null) {
        break missingId;
      }

      id = R.id.undo_btn;
      ImageButton undoBtn = rootView.findViewById(id);
      if (undoBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new ToolbarBottomBinding((ConstraintLayout) rootView, brushSizeBtn, colorPicker,
          drawBtn, eraseBtn, redoBtn, sizeButtonLayout, undoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
