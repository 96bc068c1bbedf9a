/*
 * Binds the buy button field of ProBottomDialog and attaches debounced click listeners to the buy
 * and cancel views, both forwarding the clicked view to onProClick. Unbind may be called once; it
 * nulls the field and detaches both listeners.
 */
package com.privivik.app.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privivik.app.R;

public class ProBottomDialog_ViewBinding implements Unbinder {
  private ProBottomDialog target;

  private View buyProView;

  private View cancelView;

  @UiThread
  public ProBottomDialog_ViewBinding(final ProBottomDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buy_pro_version, "field 'buyPro' and method 'onProClick'");
    target.buyPro = Utils.castView(view, R.id.buy_pro_version, "field 'buyPro'", Button.class);
    buyProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProClick(p0);
      }
    });
    // Cancel has no field in the dialog, so cancelView is the only reference unbind can use to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onProClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProBottomDialog target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyPro = null;

    buyProView.setOnClickListener(null);
    buyProView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
