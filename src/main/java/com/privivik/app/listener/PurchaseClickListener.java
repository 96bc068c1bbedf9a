/*
 * Callback reporting a purchase click, identified only by the item's SKU string.
 */
package com.privivik.app.listener;

public interface PurchaseClickListener {
    void onPurchaseClick(String sku);
}
