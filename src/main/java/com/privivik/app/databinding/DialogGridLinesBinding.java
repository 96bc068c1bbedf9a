/*
 * Exposes the views of the layout dialog_grid_lines: two SeekBars, two SwitchCompat toggles, two
 * TextViews and an ImageButton beneath a ConstraintLayout root. inflate produces the view tree and
 * routes it through bind. bind finds each child by ID in the order the fields are declared and
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.privivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privivik.app.R;

public final class DialogGridLinesBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout so getRoot can return that type without callers needing a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView columnsNumber;

  @NonNull
  public final ImageButton doneGridButton;

  @NonNull
  public final SeekBar gridColumnsSeekBar;

  @NonNull
  public final SwitchCompat gridLinesSwitch;

  @NonNull
  public final SeekBar gridRowsSeekBar;

  @NonNull
  public final SwitchCompat middleLinesSwitch;

  @NonNull
  public final TextView rowsNumber;

  private DialogGridLinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView columnsNumber, @NonNull ImageButton doneGridButton,
      @NonNull SeekBar gridColumnsSeekBar, @NonNull SwitchCompat gridLinesSwitch,
      @NonNull SeekBar gridRowsSeekBar, @NonNull SwitchCompat middleLinesSwitch,
      @NonNull TextView rowsNumber) {
    this.rootView = rootView;
    this.columnsNumber = columnsNumber;
    this.doneGridButton = doneGridButton;
    this.gridColumnsSeekBar = gridColumnsSeekBar;
    this.gridLinesSwitch = gridLinesSwitch;
    this.gridRowsSeekBar = gridRowsSeekBar;
    this.middleLinesSwitch = middleLinesSwitch;
    this.rowsNumber = rowsNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGridLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGridLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout parameters here. Attaching happens at the addView
    // below, which throws when the flag is true and the parent is null.
    View root = inflater.inflate(R.layout.dialog_grid_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGridLinesBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the failure path after the block knows which view was
    // absent.
    int id;
    // Breaking out skips the constructor. Lookups run in the order shown, so if both
    // gridColumnsSeekBar and rowsNumber are missing, the message names gridColumnsSeekBar.
    missingId: {
      id = R.id.columnsNumber;
      TextView columnsNumber = rootView.findViewById(id);
      if (columnsNumber == null) {
        break missingId;
      }

      id = R.id.doneGridButton;
      ImageButton doneGridButton = rootView.findViewById(id);
      if (doneGridButton == null) {
        break missingId;
      }

      id = R.id.gridColumnsSeekBar;
      SeekBar gridColumnsSeekBar = rootView.findViewById(id);
      if (gridColumnsSeekBar == null) {
        break missingId;
      }

      id = R.id.gridLinesSwitch;
      SwitchCompat gridLinesSwitch = rootView.findViewById(id);
      if (gridLinesSwitch == null) {
        break missingId;
      }

      id = R.id.gridRowsSeekBar;
      SeekBar gridRowsSeekBar = rootView.findViewById(id);
      if (gridRowsSeekBar == null) {
        break missingId;
      }

      id = R.id.middleLinesSwitch;
      SwitchCompat middleLinesSwitch = rootView.findViewById(id);
      if (middleLinesSwitch == null) {
        break missingId;
      }

      id = R.id.rowsNumber;
      TextView rowsNumber = rootView.findViewById(id);
      if (rowsNumber == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type.
      return new DialogGridLinesBinding((ConstraintLayout) rootView, columnsNumber, doneGridButton,
          gridColumnsSeekBar, gridLinesSwitch, gridRowsSeekBar, middleLinesSwitch, rowsNumber);
    }
    // Turns the numeric ID into a name such as "com.privivik.app:id/rowsNumber" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so the exception always concerns a view whose lookup returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
