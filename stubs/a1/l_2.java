/* Stand-in for the datatransport runtime's EncodedPayload, as the Android build named it. */
package a1;

public final class l_2 {
    public final X0.b_2 a;
    public final byte[] b;

    public l_2(X0.b_2 encoding, byte[] bytes) {
        a = encoding;
        b = bytes;
    }
}
