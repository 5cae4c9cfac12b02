/* Stand-in for AndroidX core's OnApplyWindowInsetsListener, as the Android build named it. */
package L;

import android.view.View;

public interface q_2 {
    t0_2 d(View view, t0_2 insets);
}
