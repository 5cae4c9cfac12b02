/* Stand-in for Google Play Billing's BillingResult, as the Android build named it. */
package u0;

public final class c_2 {
    /** The response code: 0 OK, 1 user cancelled, 7 already owned, others failures. */
    public final int a;

    public c_2(int code) {
        a = code;
    }
}
