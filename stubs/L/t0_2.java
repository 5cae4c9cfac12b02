/* Stand-in for AndroidX core's WindowInsetsCompat, as the Android build named it: wraps the platform's insets. */
package L;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class t0_2 {
    /** The insets consumed. */
    public static final t0_2 b = new t0_2(WindowInsets.CONSUMED);

    public final Impl a;

    public t0_2(WindowInsets insets) {
        a = new Impl(insets);
    }

    public static final class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        /** The insets of the given types (WindowInsets.Type mask). */
        public D.d f(int typeMask) {
            Insets i = insets.getInsets(typeMask);
            return new D.d(i.left, i.top, i.right, i.bottom);
        }
    }
}
