/* Stand-in for Google Play Billing's SubscriptionUpdateParams, as the Android build named it (unused for one-time products). */
package l1;

public final class g {
    public g(int mode) {
    }
}
