/*
 * Gives typed access to the views of the activity_feedback layout, so callers do not look them up
 * by id. inflate builds the layout detached, optionally adds it to a parent, then passes the root
 * to bind. bind finds each of the nine required child views and fails fast with a
 * NullPointerException that names the first missing id. The root view must be a ConstraintLayout,
 * because bind casts it to one.
 */
package com.privivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privivik.app.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * One instance per inflated layout. Every field is final and set once by the private constructor,
 * so callers can only get an instance through inflate or bind.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Root of the bound layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText feedbackEditText;

  @NonNull
  public final LinearLayout feedbackFields;

  @NonNull
  public final LinearLayout feedbackPop;

  @NonNull
  public final Button laterReview;

  @NonNull
  public final Button laterReviewSecond;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final Button submitFeedback;

  @NonNull
  public final Button submitReview;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so the only instances are the ones bind builds after it has checked that every view
   * is non-null.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText feedbackEditText, @NonNull LinearLayout feedbackFields,
      @NonNull LinearLayout feedbackPop, @NonNull Button laterReview,
      @NonNull Button laterReviewSecond, @NonNull RatingBar ratingBar, @NonNull Button submitFeedback,
      @NonNull Button submitReview, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.feedbackEditText = feedbackEditText;
    this.feedbackFields = feedbackFields;
    this.feedbackPop = feedbackPop;
    this.laterReview = laterReview;
    this.laterReviewSecond = laterReviewSecond;
    this.ratingBar = ratingBar;
    this.submitFeedback = submitFeedback;
    this.submitReview = submitReview;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a root with no parent; the caller must place it in a
    // window or view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false, so the call returns the layout's own root rather
    // than the parent. Attaching is then done by addView, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A break here skips the return and goes straight to the throw below, with id still holding
    // the lookup that failed.
    missingId: {
      id = R.id.feedback_edit_text;
      TextInputEditText feedbackEditText = rootView.findViewById(id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.feedback_fields;
      LinearLayout feedbackFields = rootView.findViewById(id);
      if (feedbackFields == null) {
        break missingId;
      }

      id = R.id.feedback_pop;
      LinearLayout feedbackPop = rootView.findViewById(id);
      if (feedbackPop == null) {
        break missingId;
      }

      id = R.id.later_review;
      Button laterReview = rootView.findViewById(id);
      if (laterReview == null) {
        break missingId;
      }

      id = R.id.later_review_second;
      Button laterReviewSecond = rootView.findViewById(id);
      if (laterReviewSecond == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.submit_feedback;
      Button submitFeedback = rootView.findViewById(id);
      if (submitFeedback == null) {
        break missingId;
      }

      id = R.id.submit_review;
      Button submitReview = rootView.findViewById(id);
      if (submitReview == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type makes it throw
      // ClassCastException.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, feedbackEditText,
          feedbackFields, feedbackPop, laterReview, laterReviewSecond, ratingBar, submitFeedback,
          submitReview, textView3);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message, so a missing submit_review is reported under that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
