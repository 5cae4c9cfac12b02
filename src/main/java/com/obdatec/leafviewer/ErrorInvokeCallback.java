/*
 * A one-argument function that wraps its String argument as the "error" field of a new JSObject
 * and passes it to the stored invoke's d. A null message throws before anything is sent.
 */
package com.obdatec.leafviewer;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Answers the call with an error message. */
public final class ErrorInvokeCallback implements Function1 {
    public final Invoke invoke;

    public ErrorInvokeCallback(Invoke invoke) {
        this.invoke = invoke;
    }

    @Override
    public final Object invoke(Object obj) {
        String msg = (String) obj;
        Intrinsics.checkNotNullParameter(msg, "msg");
        JSObject result = new JSObject();
        result.put("error", msg);
        invoke.d(result);
        return Unit.INSTANCE;
    }
}
