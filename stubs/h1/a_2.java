/* Stand-in for the datatransport runtime's EventStoreConfig (the store's limits), as the Android build named it. */
package h1;

public final class a_2 {
    /** The defaults: 10 MiB of storage, 80 KiB inline in an event row. */
    public static final a_2 f = new a_2(10 * 1024 * 1024, 80 * 1024);

    public final long a;
    public final int e;

    public a_2(long maxStorageBytes, int maxInlineBytes) {
        a = maxStorageBytes;
        e = maxInlineBytes;
    }
}
