package com.obdatec.leafviewer;

import android.app.Activity;
import android.webkit.WebView;

import androidx.core.view.WindowInsetsCompat;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import com.android.billingclient.api.Purchase;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

/** The Tauri plugin: sells the unlock through Google Play, passes window insets on and keeps crash reports. */
@TauriPlugin
public class LeafPlugin extends Plugin {
    public final Activity activity;
    /** The purchase call waiting for Google Play's answer. */
    public Invoke activeInvoke;
    /** The unlock's Play product id. */
    public String productId = "leaf_unlock";
    public WebView webView;
    /** What the display cutout takes beyond the system bars, dp. */
    public float insetLeft, insetRight;
    public final PurchaseListener listener = new PurchaseListener(this);
    public final u0.a_2 billingClient = new u0.a_2(listener);

    public LeafPlugin(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void load(WebView webView) {
        this.webView = webView;
        webView.setOnApplyWindowInsetsListener((view, insets) ->
                listener.onApplyWindowInsets(view, WindowInsetsCompat.toWindowInsetsCompat(insets)).toWindowInsets());
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this, Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Command
    public void purchase(Invoke invoke) {
        queryProductDetails(billingClient, new PurchaseCallback(new ErrorInvokeCallback(invoke), this, invoke, billingClient));
    }

    @Command
    public void status(Invoke invoke) {
        billingClient.queryPurchases(new SqliteEventStoreTask(invoke, this, billingClient, 4));
    }

    @Command
    public void insets(Invoke invoke) {
        JSObject answer = new JSObject();
        answer.put("left", insetLeft);
        answer.put("right", insetRight);
        invoke.d(answer);
    }

    @Command
    public void crashReports(Invoke invoke) throws IOException {
        File[] files = crashDir().listFiles(new TxtFileFilter());
        JSONArray reports = new JSONArray();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) reports.put(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
        JSObject answer = new JSObject();
        answer.put("reports", reports);
        invoke.d(answer);
    }

    /** Calls back with the unlock's product details, or null when Play doesn't offer it. */
    public void queryProductDetails(u0.a_2 client, Function1 callback) {
        client.queryProductDetails(productId, (result, details) ->
                callback.invoke(result.a == 0 && !details.isEmpty() ? details.get(0) : null));
    }

    /** Acknowledges a bought purchase that isn't acknowledged yet; pending ones wait. */
    public void acknowledgePurchase(Purchase purchase) {
        if (purchase.c.optInt("purchaseState", 1) != 4 && !purchase.c.optBoolean("acknowledged")) {
            billingClient.acknowledge(purchase.c.optString("purchaseToken"));
        }
    }

    /** Stores a crash report as a .txt file among the app's files. */
    public void writeCrashReport(String kind, String title, long time, String text) throws IOException {
        File dir = crashDir();
        dir.mkdirs();
        Files.write(new File(dir, kind + "-" + time + ".txt").toPath(), (title + "\n\n" + text).getBytes(StandardCharsets.UTF_8));
    }

    private File crashDir() {
        return new File(activity.getFilesDir(), "crash-reports");
    }
}
