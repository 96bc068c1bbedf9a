package com.privivik.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privivik.app.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Wires FeedbackActivity to its layout. It looks up the feedback text field and the four buttons,
 * which must all exist, and routes every button's click to onButtonClick. unbind undoes this once,
 * dropping the field reference and the listeners. The four view fields exist only so unbind can
 * reach the same views again.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view7f090212;

  private View view7f090133;

  private View view7f090134;

  private View view7f090211;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view is not a TextInputEditText;
    // the description string names the field in that failure.
    target.feedbackEditText = Utils.findRequiredViewAsType(source, R.id.feedback_edit_text, "field 'feedbackEditText'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.submit_review, "method 'onButtonClick'");
    view7f090212 = view;
    // Each button gets a debouncing listener that passes the clicked view through, letting
    // onButtonClick tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.later_review, "method 'onButtonClick'");
    view7f090133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.later_review_second, "method 'onButtonClick'");
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_feedback, "method 'onButtonClick'");
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Nulling target first makes a second unbind hit this check and throw, instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackEditText = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes.
    view7f090212.setOnClickListener(null);
    view7f090212 = null;
    view7f090133.setOnClickListener(null);
    view7f090133 = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
  }
}
