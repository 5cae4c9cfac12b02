/* Stand-in for Google Play Billing's PurchasesResponseListener: gets the answer of a purchase query. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onPurchasesQueried(u0.c_2 result, List purchases);
}
