/*
 * Lets the web layer save a text backup to a file the user picks. save checks the contents and
 * opens the system create-document picker. writeBackup gets the picker's result and writes the
 * text as UTF-8. The same PluginCall carries the contents through both steps, so writeBackup reads
 * them again from the call.
 */
package app.selletor.mobile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.ActivityCallback;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

@CapacitorPlugin(name = "OwnBackup")
public class OwnBackup extends Plugin {
    @PluginMethod
    public void save(PluginCall call) {
        String contents = call.getString("contents");
        if (contents == null) {
            call.reject("Missing backup contents");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("application/json")
            .putExtra(Intent.EXTRA_TITLE, call.getString("name", "selletor-backup.json"));
        startActivityForResult(call, intent, "writeBackup");
    }

    @ActivityCallback
    private void writeBackup(PluginCall call, ActivityResult result) {
        // With no call there is nothing to resolve or reject.
        if (call == null) return;
        // A cancelled picker resolves rather than rejects, so the web side sees a cancel as
        // success with no file written.
        if (result.getResultCode() != Activity.RESULT_OK) {
            call.resolve();
            return;
        }
        Uri destination = result.getData() == null ? null : result.getData().getData();
        if (destination == null) {
            call.reject("Missing backup destination");
            return;
        }
        // Mode "wt" truncates an existing file, so a shorter backup leaves no old bytes behind.
        try (OutputStream output = getContext().getContentResolver().openOutputStream(destination, "wt")) {
            if (output == null) throw new IOException("Unable to open backup destination");
            output.write(call.getString("contents").getBytes(StandardCharsets.UTF_8));
        } catch (IOException | SecurityException error) {
            call.reject("Unable to write backup", error);
            return;
        }
        call.resolve();
    }
}
