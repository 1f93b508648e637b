/*
 * Registers the OwnBackup plugin before the bridge is set up, so web code can call it.
 */
package app.selletor.mobile;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        registerPlugin(OwnBackup.class);
        super.onCreate(savedInstanceState);
    }
}
