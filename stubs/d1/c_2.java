/* Stand-in for the datatransport runtime's LogEventDropped.Reason, as the Android build named it; the order gives the stored codes. */
package d1;

public enum c_2 {
    REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
}
