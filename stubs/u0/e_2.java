/* Stand-in for Google Play Billing's ProductDetails, as the Android build named it. */
package u0;

import org.json.JSONObject;

public final class e_2 {
    public final JSONObject b;

    public e_2(JSONObject details) {
        b = details;
    }

    /** The one-time purchase offer, or null. */
    public Offer a() {
        JSONObject offer = b.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new Offer(offer);
    }

    public static final class Offer {
        /** The formatted price. */
        public final String a;
        /** The offer token. */
        public final String b;

        Offer(JSONObject offer) {
            a = offer.optString("formattedPrice");
            b = offer.optString("offerToken");
        }
    }
}
