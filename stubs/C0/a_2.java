/* Stand-in for the datatransport runtime's ClientMetrics builder, as the Android build named it. */
package C0;

import java.util.ArrayList;

public final class a_2 {
    public Object d_2, e, g;
    /** The per-log-source metrics. */
    public Object f = new ArrayList();
}
