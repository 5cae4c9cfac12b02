/* Stand-in for Google Play Billing's Purchase: the purchase as Play sends it. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Purchase {
    /** The purchase's JSON: productIds, purchaseState, purchaseToken, acknowledged. */
    public final JSONObject c;

    public Purchase(JSONObject json) {
        c = json;
    }

    /** The product ids. */
    public List<String> a() {
        List<String> ids = new ArrayList<>();
        JSONArray products = c.optJSONArray("productIds");
        for (int i = 0; products != null && i < products.length(); i++) ids.add(products.optString(i));
        return ids;
    }
}
