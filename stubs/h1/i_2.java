/*
 * Stand-in for the datatransport runtime's SQLite event store, as the Android build named it: a real
 * SQLite store with the tables and columns that the billing library's event-store code uses.
 */
package h1;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.util.Arrays;
import java.util.function.Supplier;

public final class i_2 {
    /** The encoding of payloads stored without one. */
    public static final X0.b_2 i = new X0.b_2("proto");

    static final String[] SCHEMA = {
        "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras TEXT)",
        "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL,"
                + " timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER,"
                + " num_attempts INTEGER NOT NULL, payload_encoding TEXT, inline BOOLEAN NOT NULL DEFAULT 1)",
        "CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL, bytes BLOB NOT NULL,"
                + " PRIMARY KEY (sequence_num, event_id))",
        "CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL,"
                + " value TEXT NOT NULL)",
        "CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))",
        "CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)"};

    public final a_2 g;
    /** The wall clock. */
    public final Clock e = System::currentTimeMillis;
    public final Supplier<String> h;
    private final SQLiteOpenHelper helper;

    public i_2(Context context, a_2 limits) {
        g = limits;
        h = context::getPackageName;
        helper = new SQLiteOpenHelper(context, "leaf_events.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String statement : SCHEMA) db.execSQL(statement);
                db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[]{i_2.this.e.d()});
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The writable database. */
    public SQLiteDatabase a() {
        return helper.getWritableDatabase();
    }

    /** Runs the function on the database in one transaction and answers its result. */
    public Object c(g function) {
        SQLiteDatabase db = a();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** The row id of the transport context, or null where it isn't stored. */
    public static Long b(SQLiteDatabase db, a1.i_2 context) {
        String extras = context.b == null ? null : Base64.encodeToString(context.b, 0);
        String[] args = {context.a, String.valueOf(k1.a_2.a(context.c)), extras};
        try (Cursor cursor = db.query("transport_contexts", new String[]{"_id"},
                "backend_name = ? AND priority = ? AND " + (extras == null ? "extras IS NULL" : "extras = ?"),
                extras == null ? Arrays.copyOf(args, 2) : args, null, null, null)) {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        }
    }

    /** Adds to the count of a log source's events dropped for the reason. */
    public void e(long count, d1.c_2 reason, String logSource) {
        a().execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?) ON CONFLICT (log_source, reason)"
                + " DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
                new Object[]{logSource, reason.ordinal(), count});
    }

    public interface Clock {
        long d();
    }
}
