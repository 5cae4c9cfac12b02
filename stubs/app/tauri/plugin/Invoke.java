/* Stand-in for Tauri's Android Invoke (one call of a plugin command), as the Android build named its members. */
package app.tauri.plugin;

public class Invoke {
    /** The call's arguments, JSON text. */
    public final String c;
    /** The answer, once the command gave it. */
    public JSObject answer;

    public Invoke(String args) {
        c = args;
    }

    /** Answers the call. */
    public void d(JSObject answer) {
        this.answer = answer;
    }
}
