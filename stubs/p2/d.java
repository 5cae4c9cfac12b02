/* Stand-in for the Kotlin runtime's null checks (Intrinsics), as the Android build named them. */
package p2;

public final class d {
    /** Throws when a value that may not be null is null. */
    public static void b(Object value) {
        if (value == null) throw new NullPointerException();
    }

    /** Throws when the value of a Java expression is null. */
    public static void d(String expr, Object value) {
        if (value == null) throw new NullPointerException(expr + " must not be null");
    }

    /** Throws when a parameter is null. */
    public static void e(String name, Object value) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}
