/* Stand-in for Tauri's Android PluginManager (only its activity-result callback type is named). */
package app.tauri.plugin;

public class PluginManager {
    public interface ActivityResultCallback {
    }
}
