/* Stand-in for the datatransport runtime's scheduler, as the Android build named it: its store and its work scheduler. */
package f1;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public final h1.i_2 d;
    public final WorkScheduler a = new WorkScheduler();

    public a_2(h1.i_2 store) {
        d = store;
    }

    /** Keeps the upload work it is asked to schedule. */
    public static final class WorkScheduler {
        public final List<a1.i_2> scheduled = new ArrayList<>();

        public void a(a1.i_2 transportContext, int attempt, boolean force) {
            scheduled.add(transportContext);
        }
    }
}
