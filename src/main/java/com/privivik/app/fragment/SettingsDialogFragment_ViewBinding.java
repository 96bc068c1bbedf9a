/*
 * Binds the settings ListView, which is required, so a layout without settingsList throws at bind
 * time; unbind clears the field and throws if called a second time.
 */
package com.privivik.app.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivik.app.R;

public class SettingsDialogFragment_ViewBinding implements Unbinder {
  private SettingsDialogFragment target;

  @UiThread
  public SettingsDialogFragment_ViewBinding(SettingsDialogFragment target, View source) {
    this.target = target;

    target.settingsList = Utils.findRequiredViewAsType(source, R.id.settingsList, "field 'settingsList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field drops the fragment's reference to the ListView.
    target.settingsList = null;
  }
}
