/*
 * Dialog that edits the grid live. It starts from the stored Preferences, and every bar or switch
 * change goes straight to the GridLineChangesListener; nothing here writes the preferences back.
 * The constructor shows the dialog itself, so a caller only has to construct it.
 */
package com.privivik.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;

import com.privivik.app.databinding.DialogGridLinesBinding;
import com.privivik.app.listener.GridLineChangesListener;
import com.privivik.app.model.Preferences;
import com.privivik.app.util.LocalStorage;

/**
 * Grid settings dialog, shown as soon as it is built. Bar progress p means p + 1 columns or rows,
 * so both bars cover 1 to 20.
 */
public class GridLinesDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {
    private final DialogGridLinesBinding binding;
    private final GridLineChangesListener listener;

    public GridLinesDialog(Activity activity, GridLineChangesListener listener) {
        super(activity);
        this.listener = listener;
        binding = DialogGridLinesBinding.inflate(activity.getLayoutInflater());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        // The bars stretch across the dialog, so the dialog takes the screen's width.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Set before the listeners are attached, so the stored values are not reported back.
        Preferences preferences = LocalStorage.getInstance().readPreferences();
        // Max 19 with the +1 offset gives 1 to 20, so a stored value of 4 columns sets progress 3.
        binding.gridColumnsSeekBar.setMax(19);
        binding.gridRowsSeekBar.setMax(19);
        binding.gridColumnsSeekBar.setProgress(preferences.getColumns() - 1);
        binding.gridRowsSeekBar.setProgress(preferences.getRows() - 1);
        binding.columnsNumber.setText(String.valueOf(preferences.getColumns()));
        binding.rowsNumber.setText(String.valueOf(preferences.getRows()));
        binding.gridLinesSwitch.setChecked(preferences.showGrid());
        binding.middleLinesSwitch.setChecked(preferences.showMiddleLines());

        binding.gridColumnsSeekBar.setOnSeekBarChangeListener(this);
        binding.gridRowsSeekBar.setOnSeekBarChangeListener(this);
        binding.gridLinesSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                listener.gridLinesSwitch(isChecked));
        binding.middleLinesSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                listener.gridMiddleLinesSwitch(isChecked));
        // Only closes the dialog; settings already reported stay in effect.
        binding.doneGridButton.setOnClickListener(v -> dismiss());

        show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both bars are read whichever one moved, so the listener always gets the full pair:
        // moving columns from progress 3 to 5 with rows at progress 4 reports (6, 5). fromUser is
        // not checked, so a change made in code after the listeners are attached is reported as
        // well as a touch.
        int columns = binding.gridColumnsSeekBar.getProgress() + 1, rows = binding.gridRowsSeekBar.getProgress() + 1;
        binding.columnsNumber.setText(String.valueOf(columns));
        binding.rowsNumber.setText(String.valueOf(rows));
        listener.onSizeChanged(columns, rows);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
