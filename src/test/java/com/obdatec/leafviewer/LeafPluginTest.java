/*
 * Runs LeafPlugin's commands end to end under Robolectric through LeafStart. LeafStart builds the
 * activity and web view and loads the plugin. For each call it invokes the command by reflection
 * and idles the main looper before the answer is read. Most tests set up the billing client, then
 * check the JSON answer and what the client recorded. The rest feed window insets, an uncaught
 * exception and dialog clicks through the same host.
 */
package com.obdatec.leafviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Insets;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.widget.EditText;

import app.tauri.plugin.JSObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LeafPluginTest {
    private final LeafStart host = new LeafStart();
    /**
     * This is the plugin's own billingClient field, so whatever is set on play before a call
     * shapes what that call sees.
     */
    private final u0.a_2 play = host.plugin.billingClient;

    @Test
    public void purchaseOpensTheSheetWhichIsDeclined() throws Exception {
        // The account argument is expected to reach launched.b, and with nothing bought the answer
        // is bought false.
        assertEquals("{\"bought\":false}", host.call("purchase", "{\"account\":\"reader-1\"}").toString());
        assertEquals("reader-1", play.launched.b);
    }

    @Test
    public void statusAnswersOwnershipAndPrice() throws Exception {
        JSObject answer = host.call("status", "{}");
        assertTrue(answer.getBoolean("answered"));
        assertFalse(answer.getBoolean("owned"));
        assertEquals("$2.99", answer.getString("price"));
    }

    @Test
    public void unlockNotOfferedGivesAnError() throws Exception {
        // The id "other" is expected to find no offered product, which ends the purchase in an
        // answer with an error key.
        host.plugin.productId = "other";
        assertTrue(host.call("purchase", "{}").has("error"));
    }

    @Test
    public void ownedUnlockCountsAsBoughtAndAnswersItsToken() throws Exception {
        // An unlock that is already owned counts as bought, and status reports its token. The
        // purchase ends acknowledged because its state isn't 4 and it wasn't acknowledged before.
        play.own(host.plugin.productId);
        assertEquals("{\"bought\":true}", host.call("purchase", "{}").toString());
        JSObject status = host.call("status", "{}");
        assertTrue(status.getBoolean("owned"));
        assertEquals("token-1", status.getString("token"));
        assertTrue(play.owned.get(0).c.getBoolean("acknowledged"));
    }

    @Test
    public void boughtThroughTheSheetIsAcknowledged() throws Exception {
        // State 0 passes acknowledgePurchase's check, and the empty account is expected to reach
        // launched.b as null, not as an empty string.
        play.sheetBuys(0);
        assertEquals("{\"bought\":true}", host.call("purchase", "{\"account\":\"\"}").toString());
        assertNull(play.launched.b);
        assertTrue(play.owned.get(0).c.getBoolean("acknowledged"));
    }

    @Test
    public void pendingPurchaseIsNotBoughtNorAcknowledged() throws Exception {
        // State 4 is the one acknowledgePurchase skips, so the purchase stays unacknowledged and
        // the answer is bought false.
        play.sheetBuys(4);
        assertEquals("{\"bought\":false}", host.call("purchase", "{}").toString());
        assertFalse(play.owned.get(0).c.getBoolean("acknowledged"));
    }

    @Test
    public void failedQueryIsNotAnswered() throws Exception {
        // A nonzero result code from the query is expected to give answered false with no owned or
        // price keys at all.
        play.failNext(6);
        assertEquals("{\"answered\":false}", host.call("status", "{}").toString());
    }

    @Test
    public void insetsFollowSystemBarsAndCutout() throws Exception {
        // Worked case: the cutout's left 60 px is more than the bars' 10, which leaves 50 px,
        // divided by the density to get dp. The cutout's right 0 is below the bars' 30, so right
        // is 0. The margins take the system bars alone.
        host.webView.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(10, 20, 30, 40))
                .setInsets(WindowInsets.Type.displayCutout(), Insets.of(60, 0, 0, 0)).build());
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) host.webView.getLayoutParams();
        assertEquals(Arrays.asList(10, 20, 30, 40),
                Arrays.asList(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin));
        float density = host.activity.getResources().getDisplayMetrics().density;
        JSObject answer = host.call("insets", "{}");
        assertEquals(50 / density, answer.getDouble("left"), 0.001);
        assertEquals(0, answer.getDouble("right"), 0);
        // After the insets change, the page is expected to have this script evaluated in it.
        assertEquals("window.__leafInsets && window.__leafInsets()", shadowOf(host.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void uncaughtExceptionIsReportedAndPassedOn() throws Exception {
        List<Throwable> passedOn = new ArrayList<>();
        // The handler is set before LeafStart is built, because load wraps whatever default
        // handler exists at that moment. The finally resets it so later tests don't inherit the
        // wrapper.
        Thread.setDefaultUncaughtExceptionHandler((thread, thrown) -> passedOn.add(thrown));
        try {
            LeafStart crashing = new LeafStart();
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("boom");
            }, "reader");
            thread.start();
            thread.join();
            assertEquals(1, passedOn.size());
            // The crash report already created the crash-reports directory, so this write
            // succeeds. The .log file checks that only .txt files are read back.
            Files.write(new File(crashing.activity.getFilesDir(), "crash-reports/notes.log").toPath(), new byte[]{1});
            JSONArray reports = crashing.call("crashReports", "{}").getJSONArray("reports");
            assertEquals(1, reports.length());
            assertTrue(reports.getString(0).contains("Error: java.lang.IllegalStateException: boom\nThread: reader"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    @Test
    public void dialogsAnswerThePage() {
        WebChromeClient chrome = host.webView.getWebChromeClient();
        // Alert and confirm carry no text, so clicking OK reads back as confirmed null.
        assertEquals("confirmed null", click(r -> chrome.onJsAlert(host.webView, "", "Saved", r), DialogInterface.BUTTON_POSITIVE, null));
        assertEquals("confirmed null", click(r -> chrome.onJsConfirm(host.webView, "", "Sure?", r), DialogInterface.BUTTON_POSITIVE, null));
        assertEquals("cancelled", click(r -> chrome.onJsConfirm(host.webView, "", "Sure?", r), DialogInterface.BUTTON_NEGATIVE, null));
        assertEquals("confirmed Leaf", click(r -> chrome.onJsPrompt(host.webView, "", "Name?", "x", r), DialogInterface.BUTTON_POSITIVE, "Leaf"));
        assertEquals("cancelled", click(r -> chrome.onJsPrompt(host.webView, "", "Name?", "x", r), DialogInterface.BUTTON_NEGATIVE, null));
    }

    /** Shows a dialog for the page, types into it if asked, clicks a button and answers what the page got. */
    private String click(Consumer<JsPromptResult> show, int button, String typed) {
        // A one-element array lets the receiver lambda set the answer.
        String[] got = {"no answer"};
        JsPromptResult result = new JsPromptResult(r -> got[0] = "confirmed " + ((JsPromptResult) r).getStringResult());
        show.accept(result);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (typed != null) ((EditText) shadowOf(dialog).getView()).setText(typed);
        dialog.getButton(button).performClick();
        // Lets the click's posted work run before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's JsResult records a cancel instead of answering the receiver.
        return shadowOf(result).wasCancelled() ? "cancelled" : got[0];
    }
}
