/*
 * Runnable that PurchaseCallback posts to the UI thread to open Google Play's purchase flow for
 * one product on plugin.activity. It first stores the call in plugin.activeInvoke so that
 * PurchaseListener can answer it later. It then builds a single product entry and the launch
 * parameters, and calls billing.b. When that returns a non-zero code, it clears activeInvoke and
 * answers the call here: code 7 as bought, any other code as an error through errorCallback.
 */
package com.obdatec.leafviewer;

import android.app.Activity;
import android.text.TextUtils;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import com.google.android.gms.internal.play_billing.t_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/** Opens Google Play's purchase sheet for the product. */
public final class LaunchPurchaseFlowTask implements Runnable {
    public final LeafPlugin plugin;
    public final Invoke invoke;
    public final u0.e_2 productDetails;
    public final u0.a_2 billingClient;
    public final ErrorInvokeCallback errorCallback;

    public LaunchPurchaseFlowTask(LeafPlugin plugin, Invoke invoke, u0.e_2 productDetails, u0.a_2 billingClient, ErrorInvokeCallback errorCallback) {
        this.plugin = plugin;
        this.invoke = invoke;
        this.productDetails = productDetails;
        this.billingClient = billingClient;
        this.errorCallback = errorCallback;
    }

    @Override
    public final void run() {
        LeafPlugin plugin = this.plugin;
        Invoke invoke = this.invoke;
        u0.e_2 product = this.productDetails;
        u0.a_2 billing = this.billingClient;
        ErrorInvokeCallback errorCallback = this.errorCallback;
        // The purchase listener answers this call once the sheet reports back.
        plugin.activeInvoke = invoke;
        // The builder holds the product in c. When product.a() is non-null and its b is non-null,
        // that value is stored as the offer token in d_2; otherwise d_2 stays unset.
        n.e_2 builder = new n.e_2(7, false);
        builder.c = product;
        if (product.a() != null) {
            product.a().getClass();
            String offerToken = product.a().b;
            if (offerToken != null) builder.d_2 = offerToken;
        }
        // The product is read back out of the builder; a null one throws before any parameters are
        // built.
        u0.e_2 productDetails = (u0.e_2) builder.c;
        if (productDetails == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        // Builds a one-element list holding the entry, then copies it into a mutable ArrayList for
        // the checks below.
        List products = CollectionsKt.listOf(new u0.b_2(builder));
        ArrayList arrayList = new ArrayList(products);
        // Optional account id from the call's arguments; an empty one counts as none.
        String obfuscatedAccountId = new JSObject(invoke.c).a("account", null);
        if (obfuscatedAccountId != null && obfuscatedAccountId.length() == 0) obfuscatedAccountId = null;
        Activity activity = plugin.activity;
        boolean empty = arrayList.isEmpty();
        if (empty) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            if ((u0.b_2) arrayList.get(index) == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
        }
        A1.i_2 params = new A1.i_2();
        // params.a is true only when the first entry's JSON has a non-empty "packageName".
        params.a = !empty && !((u0.b_2) arrayList.get(0)).a.b.optString("packageName").isEmpty();
        params.b = obfuscatedAccountId;
        boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
        boolean noExternalTransaction = TextUtils.isEmpty(null);
        if (hasOldPurchase && !noExternalTransaction) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        params.c = new l1.g(14);
        params.e = new ArrayList<>();
        params.d = t_2.j(arrayList);
        u0.c_2 launched = billing.b(activity, params);
        Intrinsics.checkNotNullExpressionValue(launched, "launchBillingFlow(...)");
        // A zero code means the flow opened, and the answer arrives later through
        // PurchaseListener; only non-zero codes are handled here.
        if (launched.a != 0) {
            // The sheet didn't open, so no purchase result will arrive for this call.
            plugin.activeInvoke = null;
            if (launched.a == 7) {
                // The item is already owned: report it as bought.
                JSObject answer = new JSObject();
                answer.put("bought", true);
                invoke.d(answer);
            } else {
                errorCallback.invoke("Google Play couldn't open its purchase sheet. Try again later.");
            }
        }
    }

}
