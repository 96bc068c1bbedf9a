/*
 * Binds the fragment_features_object layout, whose root is a LinearLayoutCompat, to its
 * description text, image and title text. inflate builds the tree detached, or attaches it by hand
 * if asked, and then calls bind. bind looks the three views up in turn and either returns the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package com.privivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.privivik.app.R;

public final class FragmentFeaturesObjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView featureDescription;

  @NonNull
  public final AppCompatImageView featureImageView;

  @NonNull
  public final AppCompatTextView featureTitle;

  private FragmentFeaturesObjectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView featureDescription, @NonNull AppCompatImageView featureImageView,
      @NonNull AppCompatTextView featureTitle) {
    this.rootView = rootView;
    this.featureDescription = featureDescription;
    this.featureImageView = featureImageView;
    this.featureTitle = featureTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturesObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturesObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached below if requested, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_features_object, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturesObjectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The lookups run description, image, then title. That order decides which id the error names
    // when more than one is absent.
    missingId: {
      id = com.draw.app.R.id.feature_description;
      AppCompatTextView featureDescription = rootView.findViewById(id);
      if (featureDescription == null) {
        break missingId;
      }

      id = com.draw.app.R.id.feature_image_view;
      AppCompatImageView featureImageView = rootView.findViewById(id);
      if (featureImageView == null) {
        break missingId;
      }

      id = com.draw.app.R.id.feature_title;
      AppCompatTextView featureTitle = rootView.findViewById(id);
      if (featureTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new FragmentFeaturesObjectBinding((LinearLayoutCompat) rootView, featureDescription,
          featureImageView, featureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
