/*
 * Checks the Pgy module's update check and feedback dialog inside the running app. One test serves
 * a release description from a local HTTP server and expects the update dialog, whose download
 * button opens the given link; another expects the floating up-to-date message; the last expects
 * the feedback dialog once the main looper runs.
 */
package com.brivomex.pgy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.brivomex.HostedAppTest;
import com.pgyersdk.update.PgyUpdateManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;

public class PgyModuleTest extends HostedAppTest {
    private HttpServer server;

    @After
    public void stopServer() {
        // Clears the release URL property and stops the server after each test, so no test sees
        // another's server.
        System.clearProperty(PgyUpdateManager.RELEASE_URL_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aNewerReleaseShowsTheUpdateDialogWhoseDownloadOpensItsLink() throws Exception {
        // Port 0 lets the system pick a free port, read back below for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The release JSON carries versionCode 36, a release note and a download URL pointing back
        // at this server.
        byte[] release = ("{\"versionCode\":36,\"releaseNote\":\"修复若干问题\",\"downloadURL\":\"" + base + "/app.apk\"}").getBytes(UTF_8);
        server.createContext("/release", exchange -> {
            // The length is the byte count of the UTF-8 JSON, not its character count, since the
            // note holds non-ASCII text.
            exchange.sendResponseHeaders(200, release.length);
            exchange.getResponseBody().write(release);
            exchange.close();
        });
        server.start();
        // The test relies on this property to send the update check to the local /release path.
        System.setProperty(PgyUpdateManager.RELEASE_URL_PROPERTY, base + "/release");

        call("PgyModule", "registerForceCheckUpdate");
        // The dialog appears asynchronously, so waitUntil idles the main looper until it shows.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("更新提醒", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button is expected to start a VIEW intent for the download URL; idling
        // first lets any posted work run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(base + "/app.apk", download.getDataString());
    }

    @Test
    public void noNewerReleaseShowsTheFloatToast() throws Exception {
        // With no property and no server set, the check is expected to end in the floating 已是最新版本
        // message.
        call("PgyModule", "registerForceCheckUpdate");
        waitUntil(() -> floatingText("已是最新版本"));
    }

    @Test
    public void feedbackDialogIsPostedToTheDecorView() {
        call("PgyModule", "showFeedbackDialog");
        // The dialog is posted rather than shown at once, so the main looper must run before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
