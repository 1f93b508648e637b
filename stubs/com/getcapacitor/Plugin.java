/* Stand-in for Capacitor's Plugin. */
package com.getcapacitor;

import android.content.Context;
import android.content.Intent;

/**
 * Launches activities directly, not through Capacitor's registered result launchers.
 */
public class Plugin {
    BridgeActivity bridge;

    public Context getContext() {
        return bridge;
    }

    public void startActivityForResult(PluginCall call, Intent intent, String callbackName) {
        bridge.waitingPlugin = this;
        bridge.waitingCall = call;
        bridge.callbackName = callbackName;
        bridge.startActivityForResult(intent, 0);
    }
}
