/*
 * Gives typed access to the activity_subscription layout, so its twenty-one required child views
 * are checked once and then used as fields. inflate creates the root detached, optionally adds it
 * to a parent, then passes it to bind. bind looks up each view in a fixed order and throws a
 * NullPointerException naming the first id it cannot find; otherwise it casts the root to
 * ConstraintLayout and builds the binding. The plan views come in four groups, each made up of a
 * container with a title, a price and a description.
 */
package com.privivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.privivik.app.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Immutable once built: all fields are final and assigned only by the private constructor, which
 * only bind calls.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatButton bottomProSubscribe;

  /**
   * Pager bound to the feature_view_pager id.
   */
  @NonNull
  public final ViewPager2 featureViewPager;

  @NonNull
  public final AppCompatTextView limitedVersionText;

  /**
   * First of four plan groups; plan1 through plan4 each pair a LinearLayoutCompat container with
   * three text views for title, price and description.
   */
  @NonNull
  public final LinearLayoutCompat plan1;

  @NonNull
  public final AppCompatTextView plan1Description;

  @NonNull
  public final AppCompatTextView plan1Price;

  @NonNull
  public final AppCompatTextView plan1Title;

  @NonNull
  public final LinearLayoutCompat plan2;

  @NonNull
  public final AppCompatTextView plan2Description;

  @NonNull
  public final AppCompatTextView plan2Price;

  @NonNull
  public final AppCompatTextView plan2Title;

  @NonNull
  public final LinearLayoutCompat plan3;

  @NonNull
  public final AppCompatTextView plan3Description;

  @NonNull
  public final AppCompatTextView plan3Price;

  @NonNull
  public final AppCompatTextView plan3Title;

  @NonNull
  public final LinearLayoutCompat plan4;

  @NonNull
  public final AppCompatTextView plan4Description;

  @NonNull
  public final AppCompatTextView plan4Price;

  @NonNull
  public final AppCompatTextView plan4Title;

  /**
   * TabLayout bound to the tab_dots id, kept beside the pager.
   */
  @NonNull
  public final TabLayout tabDots;

  /**
   * Argument order must match the order bind passes the views in, since many parameters share a
   * type and a swap would still compile.
   */
  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2,
      @NonNull AppCompatButton bottomProSubscribe, @NonNull ViewPager2 featureViewPager,
      @NonNull AppCompatTextView limitedVersionText, @NonNull LinearLayoutCompat plan1,
      @NonNull AppCompatTextView plan1Description, @NonNull AppCompatTextView plan1Price,
      @NonNull AppCompatTextView plan1Title, @NonNull LinearLayoutCompat plan2,
      @NonNull AppCompatTextView plan2Description, @NonNull AppCompatTextView plan2Price,
      @NonNull AppCompatTextView plan2Title, @NonNull LinearLayoutCompat plan3,
      @NonNull AppCompatTextView plan3Description, @NonNull AppCompatTextView plan3Price,
      @NonNull AppCompatTextView plan3Title, @NonNull LinearLayoutCompat plan4,
      @NonNull AppCompatTextView plan4Description, @NonNull AppCompatTextView plan4Price,
      @NonNull AppCompatTextView plan4Title, @NonNull TabLayout tabDots) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.bottomProSubscribe = bottomProSubscribe;
    this.featureViewPager = featureViewPager;
    this.limitedVersionText = limitedVersionText;
    this.plan1 = plan1;
    this.plan1Description = plan1Description;
    this.plan1Price = plan1Price;
    this.plan1Title = plan1Title;
    this.plan2 = plan2;
    this.plan2Description = plan2Description;
    this.plan2Price = plan2Price;
    this.plan2Title = plan2Title;
    this.plan3 = plan3;
    this.plan3Description = plan3Description;
    this.plan3Price = plan3Price;
    this.plan3Title = plan3Title;
    this.plan4 = plan4;
    this.plan4Description = plan4Description;
    this.plan4Price = plan4Price;
    this.plan4Title = plan4Title;
    this.tabDots = tabDots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent without attaching leaves the caller to add getRoot to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; addView needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This first id comes from this package's R class.
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = rootView.findViewById(id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      // From here on, ids are read from the com.draw.app.R class, but each lookup and break works
      // the same way as the first one.
      id = com.draw.app.R.id.bottom_pro_subscribe;
      AppCompatButton bottomProSubscribe = rootView.findViewById(id);
      if (bottomProSubscribe == null) {
        break missingId;
      }

      id = com.draw.app.R.id.feature_view_pager;
      ViewPager2 featureViewPager = rootView.findViewById(id);
      if (featureViewPager == null) {
        break missingId;
      }

      id = com.draw.app.R.id.limited_version_text;
      AppCompatTextView limitedVersionText = rootView.findViewById(id);
      if (limitedVersionText == null) {
        break missingId;
      }

      // The four plan groups are checked in order: container, description, price, title. A layout
      // missing plan_2_price is reported by that name even if later plan views are also absent.
      id = com.draw.app.R.id.plan_1;
      LinearLayoutCompat plan1 = rootView.findViewById(id);
      if (plan1 == null) {
        break missingId;
      }

      id = com.draw.app.R.id.plan_1_description;
      AppCompatTextView plan1Description = rootView.findViewById(id);
      if (plan1Description == null) {
        break missingId;
      }

      id = com.draw.app.R.id.plan_1_price;
      AppCompatTextView plan1Price = rootView.findViewById(id);
      if (plan1Price == null) {
        break missingId;
      }

      id = com.draw.app.R.id.plan_1_title;
      AppCompatTextView plan1Title = rootView.findViewById(id);
      if (plan1Title == null) {
        break missingId;
      }

      id = com.draw.app.R.id.plan_2;
      LinearLayoutCompat plan2 = rootView.findViewById(id);
      if (plan2 == null) {
        break missingId;
      }

      id = com.draw.app.R.id.plan_2_description;
      AppCompatTextView plan2Description = rootView.findViewById(id);
      if (plan2Description == null) {
        break missingId;
      }

      id = com.draw.app.R.id.plan_2_price;
      AppCompatTextView plan2Price = rootView.findViewById(id);
      if (plan2Price == null) {
        break missingId;
      }

      id = com.draw.app.R.id.plan_2_title;
      AppCompatTextView plan2Title = rootView.findViewById(id);
      if (plan2Title == null) {
        break missingId;
      }

      id = com.draw.app.R.id.plan_3;
      LinearLayoutCompat plan3 = rootView.findViewById(id);
      if (plan3 == null) {
        break missingId;
      }

      id = com.draw.app.R.id.plan_3_description;
      AppCompatTextView plan3Description = rootView.findViewById(id);
      if (plan3Description == null) {
        break missingId;
      }

      id = com.draw.app.R.id.plan_3_price;
      AppCompatTextView plan3Price = rootView.findViewById(id);
      if (plan3Price == null) {
        break missingId;
      }

      id = com.draw.app.R.id.plan_3_title;
      AppCompatTextView plan3Title = rootView.findViewById(id);
      if (plan3Title == null) {
        break missingId;
      }

      id = com.draw.app.R.id.plan_4;
      LinearLayoutCompat plan4 = rootView.findViewById(id);
      if (plan4 == null) {
        break missingId;
      }

      id = com.draw.app.R.id.plan_4_description;
      AppCompatTextView plan4Description = rootView.findViewById(id);
      if (plan4Description == null) {
        break missingId;
      }

      id = com.draw.app.R.id.plan_4_price;
      AppCompatTextView plan4Price = rootView.findViewById(id);
      if (plan4Price == null) {
        break missingId;
      }

      id = com.draw.app.R.id.plan_4_title;
      AppCompatTextView plan4Title = rootView.findViewById(id);
      if (plan4Title == null) {
        break missingId;
      }

      id = com.draw.app.R.id.tab_dots;
      TabLayout tabDots = rootView.findViewById(id);
      if (tabDots == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the cast needs a ConstraintLayout as
      // the layout root.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, appCompatImageView2,
          bottomProSubscribe, featureViewPager, limitedVersionText, plan1, plan1Description,
          plan1Price, plan1Title, plan2, plan2Description, plan2Price, plan2Title, plan3,
          plan3Description, plan3Price, plan3Title, plan4, plan4Description, plan4Price, plan4Title,
          tabDots);
    }
    // id holds the last value assigned before the break, so the message names the failing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
