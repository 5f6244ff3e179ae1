// Stand-in for the Pgyer app-distribution service (see README). The update check reads the newest
// release, {"versionCode":…,"releaseNote":"…","downloadURL":"…"}, from the URL that the system
// property pgy.releaseUrl gives (a server on this machine); with no such setting there is no newer
// release. The outcome reaches the listener on the main thread.
package com.pgyersdk.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pgyersdk.javabean.AppBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class PgyUpdateManager {
    public static final String RELEASE_URL_PROPERTY = "pgy.releaseUrl";

    private static volatile int checks;

    public static void register(final Activity activity, String authority) {
        register(activity, authority, new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(String result) {
                final AppBean appBean = getAppBeanFromString(result);
                new AlertDialog.Builder(activity)
                        .setTitle("发现新版本")
                        .setMessage(appBean.getReleaseNote())
                        .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startDownloadTask(activity, appBean.getDownloadURL());
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }

            @Override
            public void onNoUpdateAvailable() {
            }
        });
    }

    /**
     * authority is unused here; in Pgyer's SDK it names the FileProvider through which the
     * downloaded APK is shared.
     */
    public static void register(final Activity activity, String authority, final UpdateManagerListener listener) {
        final int check = ++checks;
        // Pgyer's SDK asks its own server, using the app id from the manifest; this stub reads
        // only this property.
        final String url = System.getProperty(RELEASE_URL_PROPERTY);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String release = url == null ? null : fetch(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (check != checks) {
                            return;
                        }
                        if (release != null && UpdateManagerListener.getAppBeanFromString(release).getVersionCode()
                                > installedVersionCode(activity)) {
                            listener.onUpdateAvailable(release);
                        } else {
                            listener.onNoUpdateAvailable();
                        }
                    }
                });
            }
        }).start();
    }

    /** Drops the outcome of a check that is still under way. */
    public static void unregister() {
        checks++;
    }

    private static String fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e("PgyUpdateManager", "update check failed", e);
            return null;
        }
    }

    private static int installedVersionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
