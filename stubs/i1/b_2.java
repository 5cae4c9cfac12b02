/* Stand-in for the datatransport runtime's critical-section function, as the Android build named it. */
package i1;

public interface b_2 {
    Object a();
}
