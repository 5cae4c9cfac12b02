/* Stand-in for Tauri's Android Plugin base class: the host builds it with its activity and calls load. */
package app.tauri.plugin;

import android.app.Activity;
import android.webkit.WebView;

public abstract class Plugin {
    public Plugin(Activity activity) {
    }

    /** Called by the host once the web view is there. */
    public void load(WebView webView) {
    }
}
