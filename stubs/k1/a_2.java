/* Stand-in for the datatransport runtime's PriorityMapping, as the Android build named it. */
package k1;

public final class a_2 {
    public static int a(X0.c_2 priority) {
        return priority.ordinal();
    }
}
