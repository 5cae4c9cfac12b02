package com.obdatec.leafviewer;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

/** Answers the call with an error message. */
public final class ErrorInvokeCallback implements o2.l_2 {
    public final Invoke invoke;

    public ErrorInvokeCallback(Invoke invoke) {
        this.invoke = invoke;
    }

    @Override
    public final Object d(Object obj) {
        String msg = (String) obj;
        p2.d.e("msg", msg);
        JSObject result = new JSObject();
        result.put("error", msg);
        invoke.d(result);
        return f2.e_2.a;
    }
}
