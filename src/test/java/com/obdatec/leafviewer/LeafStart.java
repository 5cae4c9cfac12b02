package com.obdatec.leafviewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import app.tauri.annotation.Command;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the Tauri host's part under Robolectric. It builds the activity and a web view with
 * RustWebChromeClient, creates LeafPlugin, calls load, runs the command named by -Dcommand with the JSON
 * arguments of -Dargs, lets the main looper run and prints the JSON answer. Surefire runs it only when
 * named: mvn -q test -Dtest=LeafStart -Dcommand=status -Dargs='{}'
 */
@RunWith(RobolectricTestRunner.class)
public class LeafStart {
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final WebView webView = new WebView(activity);
    public final LeafPlugin plugin = new LeafPlugin(activity);

    public LeafStart() {
        webView.setWebChromeClient(new RustWebChromeClient(activity));
        activity.setContentView(webView);
        plugin.load(webView);
    }

    /** Runs a command of the plugin as the host does and answers the call's answer. */
    public JSObject call(String command, String args) throws Exception {
        Method method = LeafPlugin.class.getMethod(command, Invoke.class);
        if (!method.isAnnotationPresent(Command.class)) throw new IllegalArgumentException("Not a command: " + command);
        Invoke invoke = new Invoke(args);
        method.invoke(plugin, invoke);
        shadowOf(Looper.getMainLooper()).idle();
        return invoke.answer;
    }

    @Test
    public void start() throws Exception {
        System.out.println(call(System.getProperty("command", "status"), System.getProperty("args", "{}")));
    }
}
