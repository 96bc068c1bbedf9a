/*
 * Bottom sheet offering the paid upgrade: it inflates its layout, binds views with ButterKnife and
 * labels the buy button with the stored price. Both of its buttons route through onProClick, which
 * either dismisses the sheet or passes the PRO sku to a listener set by the caller.
 */
package com.privivik.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privivik.app.R;
import com.privivik.app.listener.PurchaseClickListener;
import com.privivik.app.util.Constants;
import com.privivik.app.util.Globals;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ProBottomDialog extends BottomSheetDialogFragment {
    public static final String TAG = "ProBottomDialog";
    private PurchaseClickListener purchaseClickListener;
    @BindView(R.id.buy_pro_version)
    Button buyPro;

    public static ProBottomDialog newInstance() {
        return new ProBottomDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_adsfree_sheet, container, false);
        ButterKnife.bind(this, v);

        // Joins the upgrade string and Globals.price with one space; with "Upgrade" and "$2.99"
        // the label reads "Upgrade $2.99".
        buyPro.setText(String.format("%s %s", getString(R.string.upgrade),
                Globals.price));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setPurchaseClickListener(PurchaseClickListener purchaseClickListener) {
        this.purchaseClickListener = purchaseClickListener;
    }

    @OnClick({R.id.cancel, R.id.buy_pro_version})
    void onProClick(View view) {
        // Any id other than cancel counts as the buy button. When billing is unavailable the click
        // does nothing and the sheet stays open, and the listener must have been set before a
        // purchase click.
        int id = view.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else {
            if(Globals.isBillingAvailable) {
                purchaseClickListener.onPurchaseClick(Constants.Sku.PRO);
            }
        }
    }
}
