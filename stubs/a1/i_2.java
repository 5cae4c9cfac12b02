/* Stand-in for the datatransport runtime's TransportContext, as the Android build named it. */
package a1;

public final class i_2 {
    public final String a;
    /** The extras, or null. */
    public final byte[] b;
    public final X0.c_2 c;

    public i_2(String backendName, byte[] extras, X0.c_2 priority) {
        a = backendName;
        b = extras;
        c = priority;
    }
}
