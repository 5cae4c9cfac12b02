package com.obdatec.leafviewer;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.PluginHandle;
import app.tauri.plugin.PluginManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import v0.V_2;

import kotlin.jvm.internal.Intrinsics;

public final class SqliteEventStoreTask implements i1.b_2, h1.g, PluginManager.ActivityResultCallback, PurchasesResponseListener {
    /**
     * Selects the apply branch: 2 writes an event, 3 reads event rows, and any other value builds
     * metrics.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on the entry point. Each method casts them, so an
     * instance built with the wrong order fails with ClassCastException.
     */
    public final Object handle, extra, owner;

    public SqliteEventStoreTask(PluginHandle handle, String userValue, Invoke invoke) {
        this.kind = 5;
        this.handle = handle;
        this.extra = userValue;
        this.owner = invoke;
    }

    /**
     * The parameter order is owner, handle, extra, kind, which differs from the field declaration
     * order.
     */
    public SqliteEventStoreTask(Object owner, Object handle, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.handle = handle;
        this.extra = extra;
    }

    @Override
    public Object a() {
        // In a(), owner is the scheduler, handle the transport context and extra the event.
        f1.a_2 scheduler = (f1.a_2) this.owner;
        a1.i_2 transportContext = (a1.i_2) this.handle;
        a1.h event = (a1.h) this.extra;
        h1.i_2 eventStore = (h1.i_2) scheduler.d;
        eventStore.getClass();
        X0.c_2 priority = transportContext.c;
        Object[] objArr = {priority, event.a, transportContext.a};
        String concat = "TRuntime.".concat("SQLiteEventStore");
        // The message is formatted only when DEBUG (level 3) logging is enabled for the tag
        // "TRuntime.SQLiteEventStore".
        if (Log.isLoggable(concat, 3)) {
            Log.d(concat, String.format("Storing event with priority=%s, name=%s for destination %s", objArr));
        }
        ((Long) eventStore.c(new SqliteEventStoreTask(eventStore, event, transportContext, 2))).getClass();
        // Reached after the store call above returns. Its Long result, the new event id or -1, is
        // only checked for null by getClass.
        scheduler.a.a(transportContext, 1, false);
        return null;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 2: {
                // For kind 2, handle is the event, extra its transport context and owner the event
                // store; obj is the open database.
                a1.h event = (a1.h) this.handle;
                a1.i_2 transportContext = (a1.i_2) this.extra;
                h1.i_2 eventStore = (h1.i_2) this.owner;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                a1.l_2 payload = event.c;
                String transportName = event.a;
                Integer zero = 0;
                // The size in bytes is page_size × page_count, for example 4096 × 250 = 1,024,000.
                // At or above config.a, nothing is inserted.
                long pageCount = eventStore.a().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long dbSize = eventStore.a().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                h1.a_2 config = eventStore.g;
                if (dbSize >= config.a) {
                    // The store is full: count the event as dropped.
                    eventStore.e(1L, d1.c_2.CACHE_FULL, transportName);
                    // Returns -1 in place of a row id.
                    return -1L;
                }
                // Reuses the context's existing transport_contexts row if there is one. Otherwise
                // it inserts one with next_request_ms 0 and extras Base64-encoded with flag 0;
                // null extras leave that column unset.
                Long contextId = h1.i_2.b(database, transportContext);
                long contextRowId;
                if (contextId != null) {
                    contextRowId = contextId;
                } else {
                    ContentValues values = new ContentValues();
                    values.put("backend_name", transportContext.a);
                    values.put("priority", Integer.valueOf(k1.a_2.a(transportContext.c)));
                    values.put("next_request_ms", zero);
                    byte[] extras = transportContext.b;
                    if (extras != null) {
                        values.put("extras", Base64.encodeToString(extras, 0));
                    }
                    contextRowId = database.insert("transport_contexts", null, values);
                }
                // The comparison is inclusive, so a payload exactly maxBlobSize bytes long stays
                // inline.
                int maxBlobSize = config.e;
                byte[] bytes = payload.b;
                // Small payloads go inline; larger ones are split into event_payloads rows.
                boolean inline = bytes.length <= maxBlobSize;
                ContentValues values = new ContentValues();
                values.put("context_id", Long.valueOf(contextRowId));
                values.put("transport_name", transportName);
                values.put("timestamp_ms", Long.valueOf(event.d));
                values.put("uptime_ms", Long.valueOf(event.e));
                values.put("payload_encoding", payload.a.a);
                values.put("code", event.b);
                values.put("num_attempts", zero);
                values.put("inline", Boolean.valueOf(inline));
                // A chunked event keeps an empty payload blob in its events row; its bytes live
                // only in event_payloads.
                values.put("payload", inline ? bytes : new byte[0]);
                long eventId = database.insert("events", null, values);
                if (!inline) {
                    // The chunk count rounds up. For example, 2500 bytes with a 1000-byte limit
                    // give 3 chunks, [0,1000), [1000,2000) and [2000,2500), numbered from 1 so
                    // that kind 3 can rejoin them by sequence_num.
                    int chunkCount = (int) Math.ceil((double) bytes.length / maxBlobSize);
                    for (int sequence = 1; sequence <= chunkCount; sequence++) {
                        byte[] chunk = Arrays.copyOfRange(bytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, bytes.length));
                        ContentValues chunkValues = new ContentValues();
                        chunkValues.put("event_id", Long.valueOf(eventId));
                        chunkValues.put("sequence_num", Integer.valueOf(sequence));
                        chunkValues.put("bytes", chunk);
                        database.insert("event_payloads", null, chunkValues);
                    }
                }
                // Each metadata entry becomes one event_metadata row keyed by the new event id.
                for (Iterator iterator = Collections.unmodifiableMap(event.f).entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    ContentValues metadata = new ContentValues();
                    metadata.put("event_id", Long.valueOf(eventId));
                    metadata.put("name", (String) entry.getKey());
                    metadata.put("value", (String) entry.getValue());
                    database.insert("event_metadata", null, metadata);
                }
                return eventId;
            }
            case 3: {
                // For kind 3, handle is the list to fill, extra the transport context given to
                // every row, and owner the event store. obj is a cursor whose columns are 0 id, 1
                // transport name, 2 and 3 longs, 4 encoding name, 5 inline payload, 6 code and 7
                // inline flag.
                ArrayList arrayList = (ArrayList) this.handle;
                a1.i_2 transportContext = (a1.i_2) this.extra;
                h1.i_2 eventStore = (h1.i_2) this.owner;
                Cursor cursor = (Cursor) obj;
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    L0.a_2 builder = new L0.a_2();
                    builder.f = new HashMap();
                    String string = cursor.getString(1);
                    // A null name throws mid-read, leaving rows read before it already in the
                    // list.
                    if (string == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.a = string;
                    builder.d = cursor.getLong(2);
                    builder.e = cursor.getLong(3);
                    if (inline) {
                        // Inline rows take their bytes from column 5. On both paths a null
                        // encoding name falls back to h1.i_2.i.
                        builder.c = new a1.l_2(cursor.getString(4) == null ? h1.i_2.i : new X0.b_2(cursor.getString(4)), cursor.getBlob(5));
                    } else {
                        String encodingName = cursor.getString(4);
                        X0.b_2 encoding = encodingName == null ? h1.i_2.i : new X0.b_2(encodingName);
                        // The payload was split into chunks; join them back in sequence order.
                        Cursor payloads = eventStore.a()
                                .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                new String[]{String.valueOf(id)}, null, null, "sequence_num");
                        byte[] bytes;
                        try {
                            ArrayList chunks = new ArrayList();
                            // The chunk lengths are summed first so the joined array is sized
                            // exactly. For example, chunks of 1000, 1000 and 500 give 2500 bytes,
                            // copied at offsets 0, 1000 and 2000.
                            int total = 0;
                            while (payloads.moveToNext()) {
                                byte[] chunk = payloads.getBlob(0);
                                chunks.add(chunk);
                                total += chunk.length;
                            }
                            bytes = new byte[total];
                            int offset = 0;
                            for (int index = 0; index < chunks.size(); index++) {
                                byte[] chunk = (byte[]) chunks.get(index);
                                System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            // The chunk cursor is closed in finally, so it is released even if a
                            // read or copy throws.
                            payloads.close();
                        }
                        builder.c = new a1.l_2(encoding, bytes);
                    }
                    // A NULL code column leaves builder.b unset instead of setting 0.
                    if (!cursor.isNull(6)) {
                        builder.b = cursor.getInt(6);
                    }
                    arrayList.add(new h1.b_2(id, transportContext, builder.c()));
                }
                return null;
            }
            default: {
                // For other kinds, handle maps each transport name to its drop records, extra is
                // the metrics builder and owner the event store. obj is a cursor of (name, reason
                // code, count) rows.
                HashMap hashMap = (HashMap) this.handle;
                C0.a_2 builder = (C0.a_2) this.extra;
                h1.i_2 eventStore = (h1.i_2) this.owner;
                Cursor cursor = (Cursor) obj;
                eventStore.getClass();
                while (cursor.moveToNext()) {
                    String string = cursor.getString(0);
                    int code = cursor.getInt(1);
                    d1.c_2 reason = d1.c_2.REASON_UNKNOWN;
                    // Codes 0 to 6 map to fixed reasons. Any other code is logged and counted as
                    // REASON_UNKNOWN, so its row still adds to the totals.
                    switch (code) {
                        case 0:
                            reason = d1.c_2.REASON_UNKNOWN;
                            break;
                        case 1:
                            reason = d1.c_2.MESSAGE_TOO_OLD;
                            break;
                        case 2:
                            reason = d1.c_2.CACHE_FULL;
                            break;
                        case 3:
                            reason = d1.c_2.PAYLOAD_TOO_BIG;
                            break;
                        case 4:
                            reason = d1.c_2.MAX_RETRIES_REACHED;
                            break;
                        case 5:
                            reason = d1.c_2.INVALID_PAYLOD;
                            break;
                        case 6:
                            reason = d1.c_2.SERVER_ERROR;
                            break;
                        default:
                            V_2.e("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(code));
                            break;
                    }
                    long droppedCount = cursor.getLong(2);
                    // Rows are grouped by transport name, with a list created on the first row for
                    // each name. Two rows for one name give one entry with two records.
                    if (!hashMap.containsKey(string)) {
                        hashMap.put(string, new ArrayList());
                    }
                    ((List) hashMap.get(string)).add(new d1.d(droppedCount, reason));
                }
                // Each group is wrapped unmodifiable and appended to builder.f, in HashMap
                // iteration order rather than cursor order.
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    String key = (String) entry.getKey();
                    List unmodifiableList = Collections.unmodifiableList((List) entry.getValue());
                    d1.e_2 transportMetrics = new d1.e_2(key, unmodifiableList);
                    ((ArrayList) builder.f).add(transportMetrics);
                }
                // The last upload time is read inside a transaction that is marked successful only
                // if the read completes, and is paired with the current time taken here.
                long now = eventStore.e.d();
                SQLiteDatabase writableDatabase = eventStore.a();
                writableDatabase.beginTransaction();
                d1.g lastUpload;
                try {
                    Cursor rawQuery = writableDatabase.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        rawQuery.moveToNext();
                        lastUpload = new d1.g(rawQuery.getLong(0), now);
                    } finally {
                        rawQuery.close();
                    }
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }
                builder.d_2 = lastUpload;
                // The current size in bytes, page_size × page_count, is paired with the limit
                // h1.a_2.f.a.
                long pageCount = eventStore.a().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long dbSize = eventStore.a().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                long maxSize = h1.a_2.f.a;
                d1.f_2 pageMetrics = new d1.f_2(dbSize, maxSize);
                builder.g = new d1.b_2(pageMetrics);
                builder.e = (String) eventStore.h.get();
                return new d1.a_2((d1.g) builder.d_2, Collections.unmodifiableList((ArrayList) builder.f), (d1.b_2) builder.g, (String) builder.e);
            }
        }
    }

    @Override
    public void onPurchasesQueried(u0.c_2 result, List list) {
        // Here owner is the waiting call, handle the plugin, and extra the billing client that is
        // passed on to the product lookup.
        Invoke invoke = (Invoke) this.owner;
        LeafPlugin plugin = (LeafPlugin) this.handle;
        u0.a_2 client = (u0.a_2) this.extra;
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(list, "list");
        JSObject answer = new JSObject();
        // A non-zero code answers at once with answered false and skips the product lookup.
        if (result.a != 0) {
            // The query failed: tell the page that no answer came.
            answer.put("answered", false);
            invoke.d(answer);
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            Purchase purchase = (Purchase) obj;
            // Keeps purchases that list the plugin's product and are not pending (raw
            // purchaseState 4); a missing state reads as 1 and counts.
            if (purchase.a().contains(plugin.productId) && purchase.c.optInt("purchaseState", 1) != 4) {
                arrayList.add(obj);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Purchase it2 = (Purchase) next;
            Intrinsics.checkNotNull(it2);
            // Every kept purchase is acknowledged before the answer is filled in.
            plugin.acknowledgePurchase(it2);
        }
        answer.put("answered", true);
        answer.put("owned", !arrayList.isEmpty());
        // Only the first kept purchase supplies the token. With none kept, owned is false and no
        // token key is set.
        Object obj2 = (Purchase) (arrayList.isEmpty() ? null : arrayList.get(0));
        if (obj2 != null) {
            JSONObject raw = ((Purchase) obj2).c;
            // Prefer the "token" field, falling back to "purchaseToken".
            answer.put("token", raw.optString("token", raw.optString("purchaseToken")));
        }
        // The answer is not sent here. It goes, with the client, into a kind 1 PlayStatusCallback
        // handed to queryProductDetails.
        plugin.queryProductDetails(client, new PlayStatusCallback(invoke, answer, 1));
    }
}
