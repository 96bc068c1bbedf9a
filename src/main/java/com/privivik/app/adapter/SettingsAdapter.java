/*
 * Builds each settings list row from a SettingsItem and routes taps on those rows. getView
 * inflates a row, fills its icon and title, and tags it: in-app items get their SKU string and a
 * visible description, other items get their list position. The adapter is the click listener of
 * every row, so onClick reads that tag back. The PRO SKU opens SubscriptionActivity; a position
 * tag is resolved to its item, whose title is matched against the feedback, rate and
 * privacy-policy strings.
 */
package com.privivik.app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.privivik.app.DrawingApplication;
import com.privivik.app.R;
import com.privivik.app.activity.FeedbackActivity;
import com.privivik.app.activity.SubscriptionActivity;
import com.privivik.app.listener.PurchaseClickListener;
import com.privivik.app.model.SettingsItem;
import com.privivik.app.util.Constants;
import com.privivik.app.util.Utils;

import java.util.ArrayList;

public class SettingsAdapter extends ArrayAdapter<SettingsItem> implements View.OnClickListener{

    /**
     * Host activity used as the context for every Intent this adapter starts.
     */
    FragmentActivity activity;
    /**
     * Purchase callback, set in the constructor and replaceable later through
     * setPurchaseClickListener.
     */
    PurchaseClickListener purchaseClickListener;

    public SettingsAdapter(ArrayList<SettingsItem> settingsItems, FragmentActivity activity, PurchaseClickListener purchaseClickListener){
        super(activity, R.layout.row_item, settingsItems);
        this.activity =activity;
        this.purchaseClickListener = purchaseClickListener;

    }
    public void setPurchaseClickListener(PurchaseClickListener purchaseClickListener){
        this.purchaseClickListener = purchaseClickListener;
    }


    @Override
    public void onClick(View v) {
        // This check must come before the int cast below, because an in-app row's tag is its SKU
        // String rather than an Integer position.
        if (String.valueOf(v.getTag()).equals(Constants.Sku.PRO)) {
            activity.startActivity(new Intent(activity, SubscriptionActivity.class));
            return;
        }
        // Only position-tagged rows should reach here; for example, a row built at index 2 carries
        // Integer 2, which unboxes to item index 2.
        int position = (int) v.getTag();
        SettingsItem settingsItem = getItem(position);
        if(settingsItem == null ) return;

        if (String.valueOf(v.getTag()).equals(Constants.Sku.PRO)) {
            purchaseClickListener.onPurchaseClick(String.valueOf(v.getTag()));
            return;
        }

        // Titles are compared with string resources resolved at click time, so item titles must
        // come from the same resources and locale to match. The three checks are separate ifs, so
        // at most the matching branches run.
        if(settingsItem.getTitle().equals(getContext().getString(R.string.send_us_feedback))) {
            Intent feedbackIntent = new Intent(activity, FeedbackActivity.class);
            activity.startActivity(feedbackIntent);
        }
        if(settingsItem.getTitle().equals(getContext().getString(R.string.rate_application)))
            Utils.rateApplicationIntent(activity);
        if (settingsItem.getTitle().equals(getContext().getString(R.string.privacy_policy))) {
            // Handle privacy policy click
            showPolicyDialog();
        }
    }

    private void showPolicyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        // Create a WebView to load the privacy policy HTML
        WebView webView = new WebView(getContext());
        // The policy page is read from the app's bundled assets through the android_asset file
        // URL.
        webView.loadUrl("file:///android_asset/policy.html");  // policy.html is bundled in assets
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);  // Load the URL within the WebView
                return true;
            }
        });

        builder.setView(webView);

        builder.setNegativeButton("Close", (dialog, which) -> dialog.dismiss());

        builder.show();
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        SettingsItem settingsItem = getItem(position);
        // Every call inflates a new row from the application context, and convertView is never
        // reused.
        View view = LayoutInflater.from(DrawingApplication.get()).inflate(R.layout.row_item,parent,false);
        ImageView imageView = view.findViewById(R.id.settingsImage);
        TextView title = view.findViewById(R.id.settingsText);
        TextView inAppText = view.findViewById(R.id.settingsItemDescription);

        // A null item returns the bare layout with no click listener, so that row does nothing
        // when tapped.
        if(settingsItem == null) return view;
        imageView.setImageResource(settingsItem.getImageDrawableId());
        title.setText(settingsItem.getTitle());

        // The description is only made visible for in-app rows; other rows keep the layout's own
        // visibility for it.
        if(settingsItem.isInApp()){
            inAppText.setVisibility(View.VISIBLE);
            inAppText.setText(settingsItem.getDescription());
            view.setTag(settingsItem.getSku());
        } else {
            view.setTag(position);
        }

        view.setOnClickListener(this);
        return view;
    }
}
