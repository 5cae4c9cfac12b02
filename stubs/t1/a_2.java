/* Stand-in for the Kotlin runtime's listOf(element), as the Android build named it. */
package t1;

import java.util.Collections;
import java.util.List;

public final class a_2 {
    public static List u(Object element) {
        return Collections.singletonList(element);
    }
}
