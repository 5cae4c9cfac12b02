/*
 * Stand-in for Google Play Billing's BillingClient, as the Android build named it. It answers unpaid:
 * its catalogue offers the unlock and nothing else, nothing is owned, and the purchase sheet opens and
 * is declined. Only a test's own call (own, sheetBuys, failNext) changes that.
 */
package u0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    /** What Play offers, as Play describes it. */
    static final String CATALOGUE = "[{\"productId\": \"leaf_unlock\", \"title\": \"Leaf Viewer unlock\","
            + " \"packageName\": \"com.obdatec.leafviewer\","
            + " \"oneTimePurchaseOfferDetails\": {\"formattedPrice\": \"$2.99\", \"offerToken\": \"offer-1\"}}]";

    public final PurchasesUpdatedListener listener;
    public final List<Purchase> owned = new ArrayList<>();
    /** The parameters of the last purchase sheet opened. */
    public A1.i_2 launched;
    private int failure;
    private int sheetState = -1;

    public a_2(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** A test's call: the client's next answer fails with this code. */
    public void failNext(int code) {
        failure = code;
    }

    /** A test's call: the sheet's next answer buys the product in this raw purchase state (4 pending). */
    public void sheetBuys(int purchaseState) {
        sheetState = purchaseState;
    }

    /** A test's call: the product is owned. */
    public void own(String productId) {
        owned.add(purchase(productId, 0, null));
    }

    private int nextCode() {
        int code = failure;
        failure = 0;
        return code;
    }

    /** Answers the details of the product, none where Play doesn't offer it. */
    public void queryProductDetails(String productId, BiConsumer<c_2, List<e_2>> answer) {
        List<e_2> found = new ArrayList<>();
        int code = nextCode();
        try {
            JSONArray catalogue = new JSONArray(CATALOGUE);
            for (int i = 0; code == 0 && i < catalogue.length(); i++) {
                if (catalogue.getJSONObject(i).getString("productId").equals(productId)) found.add(new e_2(catalogue.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer.accept(new c_2(code), found);
    }

    /** Answers the purchases that are owned. */
    public void queryPurchases(PurchasesResponseListener answer) {
        int code = nextCode();
        answer.onPurchasesQueried(new c_2(code), code == 0 ? new ArrayList<>(owned) : new ArrayList<>());
    }

    /** Marks the purchase with this token acknowledged. */
    public void acknowledge(String purchaseToken) {
        for (Purchase purchase : owned) {
            if (purchase.c.optString("purchaseToken").equals(purchaseToken)) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Opens the purchase sheet; its answer reaches the listener later on the main thread. */
    public c_2 b(Activity activity, A1.i_2 params) {
        launched = params;
        String productId = ((b_2) params.d.get(0)).a.b.optString("productId");
        int code = nextCode();
        for (Purchase purchase : owned) {
            if (code == 0 && purchase.a().contains(productId) && purchase.c.optInt("purchaseState") != 4) code = 7;
        }
        if (code != 0) return new c_2(code);
        int state = sheetState;
        sheetState = -1;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (state < 0) {
                listener.onPurchasesUpdated(new c_2(1), null);
                return;
            }
            Purchase bought = purchase(productId, state, params.b);
            owned.add(bought);
            listener.onPurchasesUpdated(new c_2(0), Collections.singletonList(bought));
        });
        return new c_2(0);
    }

    private Purchase purchase(String productId, int state, String account) {
        Map<String, Object> json = new HashMap<>();
        json.put("productIds", Collections.singletonList(productId));
        json.put("purchaseState", state);
        json.put("purchaseToken", "token-" + (owned.size() + 1));
        json.put("acknowledged", false);
        if (account != null) json.put("obfuscatedAccountId", account);
        return new Purchase(new JSONObject(json));
    }
}
