/* Stand-in for the Kotlin runtime's one-argument function type (Function1), as the Android build named it. */
package o2;

public interface l_2 {
    Object d(Object value);
}
