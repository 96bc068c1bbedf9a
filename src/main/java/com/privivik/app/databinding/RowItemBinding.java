/*
 * Wraps the row_item layout, a ConstraintLayout root with an image and two text views, in typed
 * fields. The inflate methods inflate the layout unattached, optionally add it to the parent, and
 * then call bind. bind searches the root for each child by id and either returns a binding holding
 * all three or throws, naming the first one it could not find.
 */
package com.privivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privivik.app.R;

public final class RowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final TextView settingsItemDescription;

  @NonNull
  public final TextView settingsText;

  private RowItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView settingsImage,
      @NonNull TextView settingsItemDescription, @NonNull TextView settingsText) {
    this.rootView = rootView;
    this.settingsImage = settingsImage;
    this.settingsItemDescription = settingsItemDescription;
    this.settingsText = settingsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the row root itself; with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // The lookups run in a fixed order and stop at the first null. If settingsItemDescription and
    // settingsText were both missing, id would end as R.id.settingsItemDescription and only that
    // name would be reported.
    missingId: {
      id = R.id.settingsImage;
      ImageView settingsImage = rootView.findViewById(id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.settingsItemDescription;
      TextView settingsItemDescription = rootView.findViewById(id);
      if (settingsItemDescription == null) {
        break missingId;
      }

      id = R.id.settingsText;
      TextView settingsText = rootView.findViewById(id);
      if (settingsText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new RowItemBinding((ConstraintLayout) rootView, settingsImage, settingsItemDescription,
          settingsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
