package com.obdatec.leafviewer;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Adds the unlock's price, when Play gives its details, to the status answer and sends it. */
public final class PlayStatusCallback implements Function1 {
    public final Invoke invoke;
    public final JSObject answer;
    public final int kind;

    public PlayStatusCallback(Invoke invoke, JSObject answer, int kind) {
        this.invoke = invoke;
        this.answer = answer;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        u0.e_2 details = (u0.e_2) obj;
        if (details != null && details.a() != null) {
            answer.put("price", details.a().a);
        }
        invoke.d(answer);
        return Unit.INSTANCE;
    }
}
