/* Stand-in for Google Play Billing's ProductDetailsParams, as the Android build named it. */
package u0;

public final class b_2 {
    public final e_2 a;

    public b_2(n.e_2 builder) {
        a = (e_2) builder.c;
    }
}
