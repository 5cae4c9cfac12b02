/* Stand-in for Google Play Billing's PurchasesUpdatedListener: gets the purchase sheet's answer. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(u0.c_2 result, List purchases);
}
