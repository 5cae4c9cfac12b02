/* Stand-in for Google Play Billing's ProductDetailsParams builder, as the Android build named it. */
package n;

public final class e_2 {
    public Object c;
    public String d_2;

    public e_2(int kind, boolean flag) {
    }
}
