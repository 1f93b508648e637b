/*
 * Drives the OwnBackup plugin's save method through the stub bridge on a Robolectric MainActivity,
 * playing the document picker's answer by hand. The save helper issues the web call, checks that a
 * create-document picker was started, records the title it suggested, then delivers a result code
 * and URI back to the activity. The tests then check how the returned call ended and what the
 * chosen file holds.
 */
package app.selletor.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.getcapacitor.PluginCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OwnBackupTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private String title;

    private PluginCall save(String options, int resultCode, Uri picked) throws Exception {
        PluginCall call = activity.call("OwnBackup", "save", options);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        // Kept so tests can check the suggested file name; it holds the last picker's title.
        title = picker.getStringExtra(Intent.EXTRA_TITLE);
        // The stub's onActivityResult calls the plugin callback directly, so the call has ended
        // when this returns; a null picked gives a result intent without data.
        shadowOf(activity).receiveResult(picker, resultCode, new Intent().setData(picked));
        return call;
    }

    @Test
    public void startsAndRejectsMissingContents() throws Exception {
        assertEquals("Missing backup contents", activity.call("OwnBackup", "save", "{}").errorMessage);
        // A rejected call must not have opened the picker.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void savesOverLongerFile() throws Exception {
        File file = File.createTempFile("backup", ".json");
        // The old text is longer than the new text, so any leftover tail would fail the read-back
        // comparison below.
        Files.writeString(file.toPath(), "older, longer text");
        // The accented letters and euro sign are multi-byte in UTF-8, and Files.readString decodes
        // UTF-8, so a match shows the encoding.
        assertTrue(save("{contents:'r\u00e9sum\u00e9 \u20ac',name:'b.json'}", Activity.RESULT_OK, Uri.fromFile(file)).resolved);
        assertEquals("b.json", title);
        assertEquals("r\u00e9sum\u00e9 \u20ac", Files.readString(file.toPath()));
    }

    @Test
    public void cancelResolvesAndBadDestinationsReject() throws Exception {
        File file = File.createTempFile("backup", ".json");
        String options = "{contents:'x'}";
        assertTrue(save(options, Activity.RESULT_CANCELED, Uri.fromFile(file)).resolved);
        // With no name option, the suggested title falls back to this default.
        assertEquals("selletor-backup.json", title);
        // Cancelling resolves the call but writes nothing.
        assertEquals(0, file.length());
        assertEquals("Missing backup destination", save(options, Activity.RESULT_OK, null).errorMessage);
        // No file can be created beneath a regular file, so writing here fails.
        Uri unwritable = Uri.fromFile(new File(file, "inside-a-file.json"));
        assertEquals("Unable to write backup", save(options, Activity.RESULT_OK, unwritable).errorMessage);
    }
}
