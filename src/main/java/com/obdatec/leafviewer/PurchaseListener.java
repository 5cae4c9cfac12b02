package com.obdatec.leafviewer;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/** Answers the waiting purchase call with Google Play's result, and passes window insets on to the web view. */
public final class PurchaseListener implements OnApplyWindowInsetsListener, PurchasesUpdatedListener {
    public final LeafPlugin plugin;

    public PurchaseListener(LeafPlugin plugin) { this.plugin = plugin; }

    @Override
    public void onPurchasesUpdated(u0.c_2 result, List purchases) {
        Intrinsics.checkNotNullParameter(result, "result");
        Invoke invoke = plugin.activeInvoke;
        if (invoke == null) return; // no purchase call is waiting for an answer
        plugin.activeInvoke = null;

        JSObject answer = new JSObject();
        switch (result.a) {
            case 0: {
                List<Purchase> justOwned = purchases != null ? purchases : EmptyList.INSTANCE;
                List<Purchase> unlock = new ArrayList<>();
                for (Purchase p : justOwned) {
                    if (p.a().contains(plugin.productId)) unlock.add(p);
                }
                for (Purchase p : unlock) {
                    Intrinsics.checkNotNull(p);
                    plugin.acknowledgePurchase(p);
                }
                // Bought as soon as one of them is not pending (raw purchaseState 4).
                boolean bought = false;
                if (!unlock.isEmpty()) {
                    for (Purchase p : unlock) {
                        if (p.c.optInt("purchaseState", 1) != 4) {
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
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(v, "view");
        Insets systemBars = insets.getInsets(15);
        Intrinsics.checkNotNullExpressionValue(systemBars, "getInsets(...)");
        Insets cutout = insets.getInsets(128);
        Intrinsics.checkNotNullExpressionValue(cutout, "getInsets(...)");
        // Keep the view clear of the system bars; what the cutout takes beyond them on the left and
        // right is handed to the page in dp.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) (lp instanceof ViewGroup.MarginLayoutParams ? lp : null);
        if (margins != null && (margins.leftMargin != systemBars.left || margins.topMargin != systemBars.top
                || margins.rightMargin != systemBars.right || margins.bottomMargin != systemBars.bottom)) {
            margins.setMargins(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            v.setLayoutParams(margins);
        }
        float density = v.getResources().getDisplayMetrics().density;
        float left = Math.max(0, cutout.left - systemBars.left) / density;
        float right = Math.max(0, cutout.right - systemBars.right) / density;
        if (left != plugin.insetLeft || right != plugin.insetRight) {
            plugin.insetLeft = left;
            plugin.insetRight = right;
            WebView webView = plugin.webView;
            if (webView != null) {
                // Let the page pick up the new insets.
                webView.evaluateJavascript("window.__leafInsets && window.__leafInsets()", null);
            }
        }
        return WindowInsetsCompat.CONSUMED;
    }
}
