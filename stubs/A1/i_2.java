/* Stand-in for Google Play Billing's BillingFlowParams (the purchase sheet's parameters), as the Android build named it. */
package A1;

import java.util.ArrayList;
import java.util.List;

public final class i_2 {
    public boolean a;
    public String b;
    public l1.g c;
    public List d;
    public ArrayList e;
}
