/* Stand-in for Capacitor's PluginCall: a web call's options, and how it ended. */
package com.getcapacitor;

import org.json.JSONObject;

public class PluginCall {
    private final JSONObject options;
    public boolean resolved;
    public String errorMessage;

    public PluginCall(JSONObject options) {
        this.options = options;
    }

    public String getString(String name) {
        return getString(name, null);
    }

    public String getString(String name, String defaultValue) {
        Object value = options.opt(name);
        return value instanceof String ? (String) value : defaultValue;
    }

    public void resolve() {
        resolved = true;
    }

    public void reject(String message) {
        reject(message, null);
    }

    /**
     * The exception is dropped and only the message is stored, unlike Capacitor, which sends the
     * rejection back to the web caller.
     */
    public void reject(String message, Exception error) {
        errorMessage = message;
    }
}
