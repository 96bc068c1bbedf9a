/*
 * Wraps the recyclerview_item_row layout, a CardView root with one ImageView child, in typed
 * fields. Both inflate methods inflate the layout unattached, add it to the parent only when
 * asked, and pass the root to bind, which finds the image child or throws.
 */
package com.privivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privivik.app.R;

public final class RecyclerviewItemRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemImage;

  private RecyclerviewItemRowBinding(@NonNull CardView rootView, @NonNull ImageView itemImage) {
    this.rootView = rootView;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemRowBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Leaving this labeled block by break means a lookup failed, with id still holding the id that
    // was searched; only the return inside it yields a binding.
    missingId: {
      id = com.draw.app.R.id.itemImage;
      ImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here.
      return new RecyclerviewItemRowBinding((CardView) rootView, itemImage);
    }
    // getResourceName turns the int id into its full resource name, so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
