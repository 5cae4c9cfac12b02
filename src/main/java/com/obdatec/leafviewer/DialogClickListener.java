/*
 * Click handler for a WebView JavaScript dialog button. Every branch dismisses the dialog first
 * and then settles result, confirming or cancelling it, so the page's pending alert, confirm or
 * prompt is released.
 */
package com.obdatec.leafviewer;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import kotlin.jvm.internal.Intrinsics;

/** Dismisses a JavaScript dialog and confirms or cancels its result. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * kind 0 and 1 confirm and kind 2 cancels. Any other value cancels as a prompt, which requires
     * result to be a JsPromptResult, or the cast throws ClassCastException.
     */
    public final int kind;
    public final JsResult result;

    public DialogClickListener(JsResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        JsResult callback = result;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(d, "dialog");
                d.dismiss();
                callback.confirm();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(d, "dialog");
                d.dismiss();
                callback.confirm();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(d, "dialog");
                d.dismiss();
                callback.cancel();
                return;
            }
            default: {
                JsPromptResult p = (JsPromptResult) callback;
                Intrinsics.checkNotNullParameter(d, "dialog");
                d.dismiss();
                p.cancel();
                return;
            }
        }
    }
}
