/* Stand-in for the datatransport runtime's EventInternal, as the Android build named it. */
package a1;

import java.util.Map;

public final class h {
    public final String a;
    public final Integer b;
    public final l_2 c;
    public final long d, e;
    public final Map f;

    public h(String transportName, Integer code, l_2 payload, long timestamp, long uptime, Map metadata) {
        a = transportName;
        b = code;
        c = payload;
        d = timestamp;
        e = uptime;
        f = metadata;
    }
}
