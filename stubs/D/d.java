/* Stand-in for AndroidX core's Insets, as the Android build named it. */
package D;

public final class d {
    public final int a, b, c, d;

    public d(int left, int top, int right, int bottom) {
        a = left;
        b = top;
        c = right;
        d = bottom;
    }
}
