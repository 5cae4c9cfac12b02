/* Stand-in for Tauri's Android PluginHandle (only the type is named). */
package app.tauri.plugin;

public class PluginHandle {
}
