/* Stand-in for AndroidX core's ViewCompat: registers a window-insets listener on a view. */
package L;

import android.view.View;

public final class ViewCompat {
    public static void setOnApplyWindowInsetsListener(View view, q_2 listener) {
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            t0_2 answer = listener.d(v, new t0_2(insets));
            return answer.a.insets;
        });
    }
}
