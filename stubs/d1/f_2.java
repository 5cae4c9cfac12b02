/* Stand-in for the datatransport runtime's StorageMetrics, as the Android build named it. */
package d1;

public final class f_2 {
    public final long a, b;

    public f_2(long current, long max) {
        a = current;
        b = max;
    }
}
