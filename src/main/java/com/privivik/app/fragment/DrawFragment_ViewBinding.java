/*
 * Wires the drawing screen's layout into a DrawFragment. The constructor looks up each view by id
 * in the inflated source, stores most of them in the fragment's fields, and attaches click and
 * long-click listeners that forward to the fragment's handler methods. Every view that gets a
 * listener is also kept in a field of this object, so unbind can detach it after the fragment's
 * own fields are cleared. The constructor must run after the layout is inflated. Unbind must be
 * called once, when the fragment's views go away, and afterwards the fragment's view fields are
 * null.
 */
package com.privivik.app.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privivik.app.R;
import com.privivik.app.view.DrawingView;
import com.privivik.app.view.GuideLines;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * One instance serves one bind, and it holds the target only until unbind, which is how unbind
 * detects a second call.
 */
public class DrawFragment_ViewBinding implements Unbinder {
  private DrawFragment target;

  /**
   * Each of these fields keeps the exact view a listener was attached to, apart from the
   * fragment's fields, so unbind can still reach it after nulling those.
   */
  private View drawBtnView;

  private View eraseBtnView;

  private View newBtnView;

  private View saveBtnView;

  private View galleryBtnView;

  private View shareBtnView;

  private View brushSizeBtnView;

  private View gridBtnView;

  private View settingsBtnView;

  private View fullscreenBtnView;

  private View colorPickerView;

  private View doneSizeBtnView;

  private View upgradeTextView;

  private View sizeButtonLayoutView;

  private View undoBtnView;

  private View redoBtnView;

  private View fillBtnView;

  private View resetBtnView;

  /**
   * A required id that is missing from source, or a view of the wrong type, makes the lookup throw
   * IllegalStateException naming the field or method from the description string, so a layout
   * without one of these views fails at bind time rather than on first use.
   */
  @UiThread
  public DrawFragment_ViewBinding(final DrawFragment target, View source) {
    this.target = target;

    target.drawView = Utils.findRequiredViewAsType(source, R.id.drawing, "field 'drawView'", DrawingView.class);
    View view;
    // One lookup serves a field and two listeners, and the description lists all three so a
    // missing-id error names every binding that needs this view.
    view = Utils.findRequiredView(source, R.id.draw_btn, "field 'drawBtn', method 'onButtonsClick', and method 'onButtonLongClick'");
    target.drawBtn = Utils.castView(view, R.id.draw_btn, "field 'drawBtn'", ImageButton.class);
    drawBtnView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls onButtonsClick once; the clicked view is passed so the shared handler can tell which
    // button fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onButtonLongClick(p0);
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // to onButtonsClick when the finger lifts.
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.erase_btn, "field 'eraseBtn', method 'onButtonsClick', and method 'onButtonLongClick'");
    target.eraseBtn = Utils.castView(view, R.id.erase_btn, "field 'eraseBtn'", ImageButton.class);
    eraseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onButtonLongClick(p0);
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.new_btn, "field 'newBtn' and method 'onButtonsClick'");
    target.newBtn = Utils.castView(view, R.id.new_btn, "field 'newBtn'", ImageButton.class);
    newBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onButtonsClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", ImageButton.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_btn, "field 'galleryBtn' and method 'onButtonsClick'");
    target.galleryBtn = Utils.castView(view, R.id.gallery_btn, "field 'galleryBtn'", ImageButton.class);
    galleryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onButtonsClick'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", ImageButton.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
    // Unlike the buttons above, brush size is typed as ImageView and its handler takes no view;
    // size_button_layout further down calls the same onSizeButtonClick.
    view = Utils.findRequiredView(source, R.id.brush_size_btn, "field 'brushSizeBtn' and method 'onSizeButtonClick'");
    target.brushSizeBtn = Utils.castView(view, R.id.brush_size_btn, "field 'brushSizeBtn'", ImageView.class);
    brushSizeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSizeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_btn, "field 'gridBtn' and method 'onButtonsClick'");
    target.gridBtn = Utils.castView(view, R.id.grid_btn, "field 'gridBtn'", ImageButton.class);
    gridBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_btn, "field 'settingsBtn' and method 'onButtonsClick'");
    target.settingsBtn = Utils.castView(view, R.id.settings_btn, "field 'settingsBtn'", ImageButton.class);
    settingsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
    // Containers are bound as fields only, with no listener, so they need no field in this object.
    target.paintLayout = Utils.findRequiredViewAsType(source, R.id.paint_colors, "field 'paintLayout'", LinearLayout.class);
    target.paletteLayout = Utils.findRequiredViewAsType(source, R.id.palette_linear_layout, "field 'paletteLayout'", ScrollView.class);
    target.toolsLayout = Utils.findRequiredViewAsType(source, R.id.tools, "field 'toolsLayout'", ConstraintLayout.class);
    target.bottomToolbar = Utils.findRequiredViewAsType(source, R.id.bottom_toolbar, "field 'bottomToolbar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.fullscreenButton, "field 'fullscreenButton', method 'onFullscreenClick', and method 'onButtonsClick'");
    target.fullscreenButton = Utils.castView(view, R.id.fullscreenButton, "field 'fullscreenButton'", ImageView.class);
    fullscreenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onFullscreenClick runs before onButtonsClick on the same click, so the general handler
        // runs after the fullscreen handler has finished.
        target.onFullscreenClick();
        target.onButtonsClick(p0);
      }
    });
    // The banner container is required too, so a layout without banner_container fails to bind.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.colorPicker, "field 'colorPicker' and method 'onButtonsClick'");
    target.colorPicker = Utils.castView(view, R.id.colorPicker, "field 'colorPicker'", ImageView.class);
    colorPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
    target.guideLines = Utils.findRequiredViewAsType(source, R.id.gridLines, "field 'guideLines'", GuideLines.class);
    target.sizeBottomCard = Utils.findRequiredViewAsType(source, R.id.sizeBottomCard, "field 'sizeBottomCard'", LinearLayout.class);
    target.brushSizeImageView = Utils.findRequiredViewAsType(source, R.id.brushSizeImageView, "field 'brushSizeImageView'", ImageView.class);
    target.brushSizeSeekBar = Utils.findRequiredViewAsType(source, R.id.brushSizeSeekBar, "field 'brushSizeSeekBar'", SeekBar.class);
    target.brushOpacitySeekBar = Utils.findRequiredViewAsType(source, R.id.brushOpacitySeekBar, "field 'brushOpacitySeekBar'", SeekBar.class);
    // The done button of the size panel goes through the shared onButtonsClick, not
    // onSizeButtonClick.
    view = Utils.findRequiredView(source, R.id.doneBrushButton, "field 'doneSizeButton' and method 'onButtonsClick'");
    target.doneSizeButton = Utils.castView(view, R.id.doneBrushButton, "field 'doneSizeButton'", ImageView.class);
    doneSizeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
    target.sizeTextView = Utils.findRequiredViewAsType(source, R.id.sizeTextview, "field 'sizeTextView'", TextView.class);
    target.opacityTextView = Utils.findRequiredViewAsType(source, R.id.opacityTextview, "field 'opacityTextView'", TextView.class);
    target.drawingFab = Utils.findRequiredViewAsType(source, R.id.drawing_fab, "field 'drawingFab'", FloatingActionButton.class);
    // The upgrade text is optional: plain findViewById returns null when the layout lacks this id,
    // and then no listener is attached and upgradeTextView stays null.
    view = source.findViewById(R.id.upgrade_text_view);
    if (view != null) {
      upgradeTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onUpgradeClick();
        }
      });
    }
    // From here on the views are bound for their listeners only; the fragment gets no field for
    // them, so this object's fields are the only references used to detach the listeners.
    view = Utils.findRequiredView(source, R.id.size_button_layout, "method 'onSizeButtonClick'");
    sizeButtonLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSizeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.undo_btn, "method 'onButtonsClick'");
    undoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redo_btn, "method 'onButtonsClick'");
    redoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fill_btn, "method 'onButtonsClick'");
    fillBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onButtonsClick'");
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first and throwing when it is already null makes a second unbind fail
    // at once instead of running the cleanup twice.
    DrawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view hierarchy be released while the fragment object
    // lives on; code in DrawFragment that reads these fields after unbind gets null.
    target.drawView = null;
    target.drawBtn = null;
    target.eraseBtn = null;
    target.newBtn = null;
    target.saveBtn = null;
    target.galleryBtn = null;
    target.shareBtn = null;
    target.brushSizeBtn = null;
    target.gridBtn = null;
    target.settingsBtn = null;
    target.paintLayout = null;
    target.paletteLayout = null;
    target.toolsLayout = null;
    target.bottomToolbar = null;
    target.fullscreenButton = null;
    target.adContainer = null;
    target.colorPicker = null;
    target.guideLines = null;
    target.sizeBottomCard = null;
    target.brushSizeImageView = null;
    target.brushSizeSeekBar = null;
    target.brushOpacitySeekBar = null;
    target.doneSizeButton = null;
    target.sizeTextView = null;
    target.opacityTextView = null;
    target.drawingFab = null;

    // Each anonymous listener holds the fragment through the captured final target, so removing
    // the listeners drops those references; required views are used without checks because the
    // constructor would have thrown had any been missing.
    drawBtnView.setOnClickListener(null);
    drawBtnView.setOnLongClickListener(null);
    drawBtnView = null;
    eraseBtnView.setOnClickListener(null);
    eraseBtnView.setOnLongClickListener(null);
    eraseBtnView = null;
    newBtnView.setOnClickListener(null);
    newBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    galleryBtnView.setOnClickListener(null);
    galleryBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    brushSizeBtnView.setOnClickListener(null);
    brushSizeBtnView = null;
    gridBtnView.setOnClickListener(null);
    gridBtnView = null;
    settingsBtnView.setOnClickListener(null);
    settingsBtnView = null;
    fullscreenBtnView.setOnClickListener(null);
    fullscreenBtnView = null;
    colorPickerView.setOnClickListener(null);
    colorPickerView = null;
    doneSizeBtnView.setOnClickListener(null);
    doneSizeBtnView = null;
    // Only the optional upgrade view needs a null check, matching the conditional lookup in the
    // constructor.
    if (upgradeTextView != null) {
      upgradeTextView.setOnClickListener(null);
      upgradeTextView = null;
    }
    sizeButtonLayoutView.setOnClickListener(null);
    sizeButtonLayoutView = null;
    undoBtnView.setOnClickListener(null);
    undoBtnView = null;
    redoBtnView.setOnClickListener(null);
    redoBtnView = null;
    fillBtnView.setOnClickListener(null);
    fillBtnView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
  }
}
