/* Stand-in for the datatransport API's Encoding, as the Android build named it. */
package X0;

public final class b_2 {
    public final String a;

    public b_2(String name) {
        a = name;
    }
}
