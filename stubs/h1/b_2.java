/* Stand-in for the datatransport runtime's PersistedEvent (a stored event), as the Android build named it. */
package h1;

public final class b_2 {
    public final long a;
    public final a1.i_2 b;
    public final a1.h c;

    public b_2(long id, a1.i_2 transportContext, a1.h event) {
        a = id;
        b = transportContext;
        c = event;
    }
}
