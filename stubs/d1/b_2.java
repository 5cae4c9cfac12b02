/* Stand-in for the datatransport runtime's GlobalMetrics, as the Android build named it. */
package d1;

public final class b_2 {
    public final f_2 a;

    public b_2(f_2 storage) {
        a = storage;
    }
}
