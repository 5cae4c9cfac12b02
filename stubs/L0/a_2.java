/* Stand-in for the datatransport runtime's EventInternal builder, as the Android build named it. */
package L0;

import java.util.Map;

public final class a_2 {
    public String a;
    public Integer b;
    public a1.l_2 c;
    public long d, e;
    public Map f;

    /** Builds the event. */
    public a1.h c() {
        return new a1.h(a, b, c, d, e, f);
    }
}
