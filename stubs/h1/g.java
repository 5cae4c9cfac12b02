/* Stand-in for the datatransport runtime's store function (run on a database or cursor), as the Android build named it. */
package h1;

public interface g {
    Object apply(Object value);
}
