/* Stand-in for the Kotlin runtime's empty list, as the Android build named it. */
package g2;

import java.util.Collections;
import java.util.List;

public final class q_2 {
    public static final List d_2 = Collections.emptyList();
}
