/* Stand-in for the datatransport runtime's ClientMetrics, as the Android build named it. */
package d1;

import java.util.List;

public final class a_2 {
    public final g a;
    public final List b;
    public final b_2 c;
    public final String d;

    public a_2(g window, List logSources, b_2 global, String packageName) {
        a = window;
        b = logSources;
        c = global;
        d = packageName;
    }
}
