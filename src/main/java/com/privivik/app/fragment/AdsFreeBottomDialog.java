/*
 * Shows a bottom sheet listing settings rows: any items handed in through setInAppList, followed
 * by fixed rate and privacy policy rows. onCreateView inflates the sheet and binds settingsList
 * with ButterKnife. onViewCreated then builds a SettingsAdapter from the rows and the purchase
 * listener. Both setters must run before the view is created for their values to reach the
 * adapter.
 */
package com.privivik.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privivik.app.R;
import com.privivik.app.adapter.SettingsAdapter;
import com.privivik.app.listener.PurchaseClickListener;
import com.privivik.app.model.SettingsItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class AdsFreeBottomDialog extends BottomSheetDialogFragment {
    public static final String TAG = "AdsFreeBottomDialog";

    @BindView(R.id.settingsList)
    ListView settingsList;

    /**
     * Rows kept across view creations; setInAppList only appends, so calling it twice shows both
     * sets.
     */
    private ArrayList<SettingsItem> settingsItems = new ArrayList<>();
    private PurchaseClickListener purchaseClickListener;

    public static AdsFreeBottomDialog newInstance() {
        return new AdsFreeBottomDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_settings_sheet, container, false);
        // Fills settingsList from the inflated view; it must run before onViewCreated uses the
        // list.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // settingsItems is a field that outlives the view, so the two fixed rows go into a copy made
        // for each view and do not pile up when the sheet is shown again.
        ArrayList<SettingsItem> items = new ArrayList<>(settingsItems);
        items.add(new SettingsItem(R.drawable.ic_outline_rate_review_24, getString(R.string.rate_application)));
        items.add(new SettingsItem(R.drawable.ic_outline_info_24, getString(R.string.privacy_policy)));

        // The listener is passed as it stands, so it is null here if setPurchaseClickListener was
        // not called first.
        SettingsAdapter settingsAdapter = new SettingsAdapter(items, getActivity(), purchaseClickListener);
        settingsList.setAdapter(settingsAdapter);
    }

    public void setPurchaseClickListener(PurchaseClickListener purchaseClickListener) {
        this.purchaseClickListener = purchaseClickListener;
    }

    public void setInAppList(ArrayList<SettingsItem> items) {
        settingsItems.addAll(items);
    }
}
