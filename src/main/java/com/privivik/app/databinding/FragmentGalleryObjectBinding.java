/*
 * Binds the fragment_gallery_object layout to its single image view, with the root typed as
 * LinearLayoutCompat. inflate creates the tree and passes its root to bind, which throws a
 * NullPointerException carrying the id's resource name if the image view is absent.
 */
package com.privivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.privivik.app.R;

public final class FragmentGalleryObjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView galleryImageView;

  private FragmentGalleryObjectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView galleryImageView) {
    this.rootView = rootView;
    this.galleryImageView = galleryImageView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root itself; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.fragment_gallery_object, parent, false);
    if (attachToParent) {
      // This needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryObjectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = com.draw.app.R.id.gallery_image_view;
      AppCompatImageView galleryImageView = rootView.findViewById(id);
      if (galleryImageView == null) {
        break missingId;
      }

      // The single lookup succeeded; casting the root throws ClassCastException if it is not a
      // LinearLayoutCompat.
      return new FragmentGalleryObjectBinding((LinearLayoutCompat) rootView, galleryImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
