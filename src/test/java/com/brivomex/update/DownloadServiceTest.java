/*
 * Checks the update download end to end on Robolectric. A local HttpServer serves the APK, the
 * UpdateModule call starts DownloadService, and the test runs that service's intent itself before
 * reading the notification posted under id 1. Before each test the app gets the signature APP. The
 * /app.apk handler registers every cached file as an archive signed with a chosen signature, so
 * each test decides whether the download matches the app.
 */
package com.brivomex.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.brivomex.HostedAppTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

public class DownloadServiceTest extends HostedAppTest {
    /**
     * The app's own signature, set in serve; serving /app.apk with this one makes the download
     * match the app.
     */
    private static final Signature APP = new Signature("0a0b0c");
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws IOException {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.start();
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[]{APP};
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Serves /app.apk, and has the archive that the service writes it to read as signed so. */
    private void serveApkSignedWith(Signature signature) {
        byte[] apk = new byte[8192];
        server.createContext("/app.apk", exchange -> {
            // Runs when the service requests the file, so it marks only the files the service has
            // already made in the cache by then.
            for (File file : activity.getExternalCacheDir().listFiles()) {
                PackageInfo archive = new PackageInfo();
                archive.signatures = new Signature[]{signature};
                shadowOf(activity.getPackageManager()).setPackageArchiveInfo(file.getPath(), archive);
            }
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
    }

    private String downloadAndGetTitle(String link) {
        call("UpdateModule", "download", link);
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        // The service is created and its onHandleIntent is called directly, so the download has
        // finished before this returns.
        Robolectric.buildService(DownloadService.class, started).create().get().onHandleIntent(started);
        return notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private Notification notification() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void aDownloadSignedAsTheAppOffersToInstallIt() {
        serveApkSignedWith(APP);
        assertEquals("Brivomex新版本下载完成，点击安装", downloadAndGetTitle(base + "/app.apk"));
        File[] downloaded = activity.getExternalCacheDir().listFiles();
        Intent install = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at a content URI under the updates path, named after the one
        // downloaded file.
        assertEquals(Uri.parse("content://com.bestvee.english.provider/updates/" + downloaded[0].getName()), install.getData());
    }

    @Test
    public void anHttpErrorEndsInTheFailureNotification() {
        // No context serves /missing.apk, so the server answers 404.
        assertEquals("Brivomex新版本下载失败", downloadAndGetTitle(base + "/missing.apk"));
    }

    @Test
    public void aDownloadSignedOtherwiseIsDeleted() {
        serveApkSignedWith(new Signature("0d0e0f"));
        assertEquals("Brivomex新版本下载失败", downloadAndGetTitle(base + "/app.apk"));
        // The file with the mismatched signature must be gone from the cache.
        assertArrayEquals(new File[0], activity.getExternalCacheDir().listFiles());
    }
}
