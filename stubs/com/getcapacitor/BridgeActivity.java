/* Stand-in for Capacitor's BridgeActivity: hands web calls and activity results to its plugins. */
package com.getcapacitor;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.getcapacitor.annotation.CapacitorPlugin;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes a fresh plugin instance for every web call, unlike Capacitor, which keeps one instance for
 * each registered plugin.
 */
public class BridgeActivity extends Activity {
    private final Map<String, Class<? extends Plugin>> plugins = new HashMap<>();
    Plugin waitingPlugin;
    PluginCall waitingCall;
    String callbackName;

    public void registerPlugin(Class<? extends Plugin> pluginClass) {
        plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), pluginClass);
    }

    // A web call, to a new plugin instance; the returned call tells how it ended.
    public PluginCall call(String pluginName, String methodName, String options) throws Exception {
        Plugin plugin = plugins.get(pluginName).getDeclaredConstructor().newInstance();
        plugin.bridge = this;
        PluginCall call = new PluginCall(new JSONObject(options));
        plugin.getClass().getMethod(methodName, PluginCall.class).invoke(plugin, call);
        return call;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Method callback = waitingPlugin.getClass().getDeclaredMethod(callbackName, PluginCall.class, ActivityResult.class);
            callback.setAccessible(true);
            callback.invoke(waitingPlugin, waitingCall, new ActivityResult(resultCode, data));
        } catch (ReflectiveOperationException error) {
            throw new RuntimeException(error);
        }
    }
}
