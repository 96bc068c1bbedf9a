/*
 * Fills and clears the settingsList field of an AdsFreeBottomDialog: the constructor looks the
 * ListView up in the given view, and unbind clears it and the target.
 */
package com.privivik.app.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivik.app.R;

public class AdsFreeBottomDialog_ViewBinding implements Unbinder {
  private AdsFreeBottomDialog target;

  @UiThread
  public AdsFreeBottomDialog_ViewBinding(AdsFreeBottomDialog target, View source) {
    this.target = target;

    // Fails if the view is absent or not a ListView; the string names the field in that error.
    target.settingsList = Utils.findRequiredViewAsType(source, R.id.settingsList, "field 'settingsList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdsFreeBottomDialog target = this.target;
    // A second unbind call throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsList = null;
  }
}
