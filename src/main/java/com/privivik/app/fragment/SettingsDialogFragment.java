/*
 * Bottom sheet that shows a list of settings rows. Each time its view is created it builds a fresh
 * list from the rows in Globals, then the rows given through setInAppList, then fixed feedback and
 * privacy policy rows, and hands it with the purchase listener to a SettingsAdapter. Both setters
 * feed state read only in onViewCreated, so they must be called before the view is created for
 * their values to show.
 */
package com.privivik.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privivik.app.R;
import com.privivik.app.adapter.SettingsAdapter;
import com.privivik.app.listener.PurchaseClickListener;
import com.privivik.app.model.SettingsItem;
import com.privivik.app.util.Globals;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class SettingsDialogFragment extends BottomSheetDialogFragment {
    public static final String TAG = "SettingsBottomDialogFragment";
    private PurchaseClickListener purchaseClickListener;
    @BindView(R.id.settingsList)
    ListView settingsList;

    private ArrayList<SettingsItem> settingsItems;
    private final ArrayList<SettingsItem> inAppItems = new ArrayList<>();

    public static SettingsDialogFragment newInstance() {
        return new SettingsDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_settings_sheet, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new list on each call keeps rows from piling up when the view is recreated; with two
        // Globals rows and one in-app row the adapter gets five, with feedback at index 3 and
        // privacy policy at 4.
        settingsItems = new ArrayList<>();
        // A null or empty Globals list is skipped, leaving only the in-app rows and the fixed
        // rows.
        if (Globals.settingsItems != null && Globals.settingsItems.size() != 0) {
            settingsItems.addAll(Globals.settingsItems);
        }
        settingsItems.addAll(inAppItems);
        settingsItems.add(new SettingsItem(R.drawable.feedback, getString(R.string.send_us_feedback)));
        settingsItems.add(new SettingsItem(R.drawable.policy, getString(R.string.privacy_policy)));
        SettingsAdapter adapter = new SettingsAdapter(settingsItems, getActivity(), purchaseClickListener);
        settingsList.setAdapter(adapter);
    }

    public void setPurchaseClickListener(PurchaseClickListener purchaseClickListener) {
        this.purchaseClickListener = purchaseClickListener;
    }

    /**
     * Appends without removing duplicates. Calling it twice adds the rows twice. The rows are kept
     * apart from the shown list, which each view rebuilds, and follow the rows from Globals.
     */
    public void setInAppList(ArrayList<SettingsItem> inAppList) {
        inAppItems.addAll(inAppList);
    }
}
