/* Stand-in for the datatransport API's Priority, as the Android build named it. */
package X0;

public enum c_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
