/* Stand-in for the datatransport runtime's TimeWindow, as the Android build named it. */
package d1;

public final class g {
    public final long a, b;

    public g(long start, long end) {
        a = start;
        b = end;
    }
}
