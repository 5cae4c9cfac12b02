/*
 * Answers the page's alert, confirm and prompt calls with modal dialogs built on the activity.
 * Each handler returns true, which tells WebView that the client owns the dialog, so the page
 * waits until a button confirms or cancels its result.
 */
package com.obdatec.leafviewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

/** Shows the page's JavaScript alert, confirm and prompt as dialogs that answer the page. */
public class RustWebChromeClient extends WebChromeClient {
    public final Activity activity;

    public RustWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * The dialog is not cancelable, so Back or a touch outside can't close it with the result
     * still open; the page's call ends only through a button.
     */
    private AlertDialog.Builder dialog(String message) {
        return new AlertDialog.Builder(activity).setMessage(message).setCancelable(false);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        dialog(message).setPositiveButton(android.R.string.ok, new DialogClickListener(result, 0)).show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        dialog(message).setPositiveButton(android.R.string.ok, new DialogClickListener(result, 1))
                .setNegativeButton(android.R.string.cancel, new DialogClickListener(result, 2)).show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // The field starts with the page's default value, so clicking OK without typing answers
        // that default.
        EditText input = new EditText(activity);
        input.setText(defaultValue);
        dialog(message).setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    d.dismiss();
                    result.confirm(input.getText().toString());
                })
                .setNegativeButton(android.R.string.cancel, new DialogClickListener(result, 3)).show();
        return true;
    }
}
