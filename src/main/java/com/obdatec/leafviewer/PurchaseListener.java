package com.obdatec.leafviewer;

import L.q_2;
import L.t0_2;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

/** Answers the waiting purchase call with Google Play's result, and passes window insets on to the web view. */
public final class PurchaseListener implements q_2, PurchasesUpdatedListener {
    public final LeafPlugin plugin;

    public PurchaseListener(LeafPlugin plugin) { this.plugin = plugin; }

    @Override
    public void onPurchasesUpdated(u0.c_2 result, List purchases) {
        LeafPlugin plugin = this.plugin;
        p2.d.e("result", result);
        Invoke invoke = plugin.activeInvoke;
        if (invoke == null) return; // no purchase call is waiting for an answer
        plugin.activeInvoke = null;

        JSObject answer = new JSObject();
        switch (result.a) {
            case 0: {
                List<Purchase> justOwned = purchases != null ? purchases : g2.q_2.d_2;
                List<Purchase> unlock = new ArrayList<>();
                for (Purchase p : justOwned) {
                    if (p.a().contains(plugin.productId)) unlock.add(p);
                }
                for (Purchase p : unlock) {
                    Purchase owned = p;
                    p2.d.b(owned);
                    plugin.acknowledgePurchase(owned);
                }
                // Bought as soon as one of them is not pending (raw purchaseState 4).
                boolean bought = false;
                if (!unlock.isEmpty()) {
                    for (Purchase p : unlock) {
                        Purchase owned = p;
                        if (owned.c.optInt("purchaseState", 1) != 4) {
                            bought = true;
                            break;
                        }
                    }
                }
                answer.put("bought", bought);
                break;
            }
            case 1:
                answer.put("bought", false);
                break;
            case 7:
                // Play refuses a buy it already holds; to the reader it is the unlock they bought.
                answer.put("bought", true);
                break;
            default:
                answer.put("error", "Google Play couldn't finish. Nothing was charged; try again.");
        }
        invoke.d(answer);
    }

    @Override
    public t0_2 d(View v, t0_2 insets) {
        LeafPlugin plugin = this.plugin;
        p2.d.e("view", v);
        D.d systemBars = insets.a.f(15);
        p2.d.d("getInsets(...)", systemBars);
        D.d cutout = insets.a.f(128);
        p2.d.d("getInsets(...)", cutout);
        // Keep the view clear of the system bars; what the cutout takes beyond them on the left and
        // right is handed to the page in dp.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) (lp instanceof ViewGroup.MarginLayoutParams ? lp : null);
        if (margins != null && (margins.leftMargin != systemBars.a || margins.topMargin != systemBars.b
                || margins.rightMargin != systemBars.c || margins.bottomMargin != systemBars.d)) {
            margins.setMargins(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
            v.setLayoutParams(margins);
        }
        float density = v.getResources().getDisplayMetrics().density;
        float left = Math.max(0, cutout.a - systemBars.a) / density;
        float right = Math.max(0, cutout.c - systemBars.c) / density;
        if (left != plugin.insetLeft || right != plugin.insetRight) {
            plugin.insetLeft = left;
            plugin.insetRight = right;
            WebView webView = plugin.webView;
            if (webView != null) {
                // Let the page pick up the new insets.
                webView.evaluateJavascript("window.__leafInsets && window.__leafInsets()", null);
            }
        }
        return t0_2.b;
    }
}
