/*
 * Receives the looked-up product details as its one argument. A null value is answered at once
 * through errorCallback. Otherwise a LaunchPurchaseFlowTask is posted to plugin.activity's UI
 * thread, carrying the same plugin, invoke, billing client and error callback.
 */
package com.obdatec.leafviewer;

import app.tauri.plugin.Invoke;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the product details: opens the purchase flow on the UI thread, or reports that the
 * unlock is not on offer.
 */
public final class PurchaseCallback implements Function1 {
    public final LeafPlugin plugin;
    public final Invoke invoke;
    public final u0.a_2 billingClient;
    public final ErrorInvokeCallback errorCallback;

    public PurchaseCallback(ErrorInvokeCallback errorCallback, LeafPlugin plugin, Invoke invoke, u0.a_2 billingClient) {
        this.plugin = plugin;
        this.invoke = invoke;
        this.billingClient = billingClient;
        this.errorCallback = errorCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        u0.e_2 productDetails = (u0.e_2) obj;
        if (productDetails == null) {
            errorCallback.invoke("Google Play doesn't offer the unlock right now. Try again later.");
        } else {
            // runOnUiThread runs the task at once when already on the UI thread and queues it
            // otherwise.
            plugin.activity.runOnUiThread(new LaunchPurchaseFlowTask(plugin, invoke, productDetails, billingClient, errorCallback));
        }
        return Unit.INSTANCE;
    }

}
