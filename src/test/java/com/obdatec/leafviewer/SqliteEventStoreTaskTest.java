/*
 * Checks SqliteEventStoreTask's store functions against a real SQLite database. The tests cover
 * persisting events and reading them back, refusing events when the storage limit is zero, and
 * building client metrics from the dropped-event counts. Each task's a or apply is called directly
 * with the database or a cursor.
 */
package com.obdatec.leafviewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays the billing library's datatransport runtime, the caller of the event store's lambdas. */
@RunWith(RobolectricTestRunner.class)
public class SqliteEventStoreTaskTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The extras are non-null, so h1.i_2.b matches the stored row by their Base64 text rather than
     * by extras IS NULL.
     */
    private final a1.i_2 context = new a1.i_2("backend", new byte[]{1, 2}, X0.c_2.DEFAULT);

    /**
     * Code 7, timestamp 1000, uptime 2000 and one metadata pair, all checked again after the round
     * trip.
     */
    private static a1.h event(String name, byte[] payload) {
        return new a1.h(name, 7, new a1.l_2(new X0.b_2("json"), payload), 1000, 2000,
                Collections.singletonMap("product", "unlock"));
    }

    @Test
    public void eventsAreStoredAndReadBack() {
        // An 8-byte inline limit: tiny's 4 bytes fit in the events row, while the 21-byte payload
        // splits into rows of 8, 8 and 5 bytes, hence 3 event_payloads rows.
        h1.i_2 store = new h1.i_2(app, new h1.a_2(h1.a_2.f.a, 8));
        f1.a_2 scheduler = new f1.a_2(store);
        byte[][] payloads = {"tiny".getBytes(StandardCharsets.UTF_8), "past the inline limit".getBytes(StandardCharsets.UTF_8)};
        new SqliteEventStoreTask(scheduler, context, event("small", payloads[0]), 0).a();
        new SqliteEventStoreTask(scheduler, context, event("large", payloads[1]), 0).a();
        // Each event is expected to schedule upload work for its context. Both events share one
        // transport_contexts row and add one metadata row each.
        assertEquals(Arrays.asList(context, context), scheduler.a.scheduled);
        assertEquals(1, DatabaseUtils.queryNumEntries(store.a(), "transport_contexts"));
        assertEquals(3, DatabaseUtils.queryNumEntries(store.a(), "event_payloads"));
        assertEquals(2, DatabaseUtils.queryNumEntries(store.a(), "event_metadata"));

        ArrayList<h1.b_2> read = new ArrayList<>();
        // Rows are limited to this context and ordered by _id, so small reads back before large,
        // and the split payload must be rejoined to match.
        try (Cursor cursor = store.a().rawQuery("SELECT _id, transport_name, timestamp_ms, uptime_ms, payload_encoding,"
                + " payload, code, inline FROM events WHERE context_id = ? ORDER BY _id",
                new String[]{String.valueOf(h1.i_2.b(store.a(), context))})) {
            new SqliteEventStoreTask(store, read, context, 3).apply(cursor);
        }
        assertEquals(2, read.size());
        for (int i = 0; i < 2; i++) {
            a1.h event = read.get(i).c;
            assertEquals(i == 0 ? "small" : "large", event.a);
            assertEquals(Arrays.asList(7, 1000L, 2000L, "json"), Arrays.asList(event.b, event.d, event.e, event.c.a.a));
            assertArrayEquals(payloads[i], event.c.b);
        }
    }

    @Test
    public void fullStoreDropsEventsAndMetricsCountThem() {
        // A storage limit of 0 leaves no room, so each insert answers -1. The two refusals are
        // expected to add up to a count of 2 under CACHE_FULL.
        h1.i_2 store = new h1.i_2(app, new h1.a_2(0, 8));
        for (int i = 0; i < 2; i++) {
            assertEquals(-1L, store.c(new SqliteEventStoreTask(store, event("full", new byte[1]), context, 2)));
        }
        assertEquals(0, DatabaseUtils.queryNumEntries(store.a(), "events"));
        // Reason 42 lies outside c_2's seven ordinals and is expected back as REASON_UNKNOWN. The
        // upload time 1234 becomes the start of the metrics window.
        store.a().execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?)", new Object[]{"other", 42, 5});
        store.a().execSQL("UPDATE global_log_event_state SET last_metrics_upload_ms = ?", new Object[]{1234});

        d1.a_2 metrics;
        try (Cursor cursor = store.a().rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", null)) {
            metrics = (d1.a_2) new SqliteEventStoreTask(store, new HashMap(), new C0.a_2(), 0).apply(cursor);
        }
        Map<String, String> dropped = new HashMap<>();
        for (Object source : metrics.b) {
            d1.d count = (d1.d) ((d1.e_2) source).b.get(0);
            dropped.put(((d1.e_2) source).a, count.a + " " + count.b);
        }
        assertEquals("2 CACHE_FULL", dropped.get("full"));
        assertEquals("5 REASON_UNKNOWN", dropped.get("other"));
        assertEquals(1234, metrics.a.a);
        assertTrue(metrics.a.b >= System.currentTimeMillis() - 60_000);
        assertTrue(metrics.c.a.a > 0);
        assertEquals(h1.a_2.f.a, metrics.c.a.b);
        assertEquals(app.getPackageName(), metrics.d);
    }
}
