/* Stand-in for the Kotlin runtime's Unit, as the Android build named it. */
package f2;

public final class e_2 {
    public static final e_2 a = new e_2();
}
