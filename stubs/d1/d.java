/* Stand-in for the datatransport runtime's LogEventDropped (a count of dropped events and why), as the Android build named it. */
package d1;

public final class d {
    public final long a;
    public final c_2 b;

    public d(long count, c_2 reason) {
        a = count;
        b = reason;
    }
}
