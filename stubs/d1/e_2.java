/* Stand-in for the datatransport runtime's LogSourceMetrics, as the Android build named it. */
package d1;

import java.util.List;

public final class e_2 {
    public final String a;
    public final List b;

    public e_2(String logSource, List dropped) {
        a = logSource;
        b = dropped;
    }
}
