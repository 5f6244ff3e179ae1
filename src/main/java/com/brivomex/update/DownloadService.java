/*
 * Downloads an update APK in the background and reports its progress through one status-bar
 * notification. JavaScript calls reach start(), which queues an explicit intent carrying the link.
 * IntentService then hands that intent to onHandleIntent on its worker thread. The file is written
 * to the external cache. When it finishes, the package's signing certificates are compared with
 * the installed app's. A matching package gets a tap-to-install notification. A failed download or
 * a certificate mismatch deletes the file and posts a failure notice. Every notification uses id
 * 1, so each one replaces the previous one.
 */
package com.brivomex.update;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.brivomex.R;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

public class DownloadService extends IntentService {

    /**
     * onHandleIntent does nothing with intents that carry any other action.
     */
    public static final String ACTION_DOWNLOAD = "com.brivomex.update.action_download";

    public static final String DOWNLOAD_LINK = "downloadLink";

    /**
     * Builds an explicit intent that names this class, with the action and the link set, so that
     * onHandleIntent's checks pass. Repeated calls are queued and handled one at a time.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, DownloadService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(DOWNLOAD_LINK, url);
        context.startService(intent);
    }

    public DownloadService() {
        // IntentService uses this name for its worker thread.
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Log.v("DownloadService", "onHandleIntent");
        // If the intent is null, has a different action or has no link, the method falls through
        // to the end log without any notification.
        if(null != intent) {
            final String action =  intent.getAction();
            if (action != null && action.equals(ACTION_DOWNLOAD)) {
                String uri = intent.getStringExtra(DOWNLOAD_LINK);
                if (null != uri) {
                    // A link that has no ".apk" anywhere in it is ignored silently, and the user
                    // is not told.
                    if (uri.contains(".apk")) {
                        SyncHttpClient client = new SyncHttpClient();
                        // 60*1000 milliseconds gives a 60-second timeout.
                        client.setTimeout(60*1000);
                        try {
                            // The current time in milliseconds is the name prefix, and
                            // createTempFile adds a unique suffix before ".apk". Two downloads in
                            // the same millisecond therefore still get separate files.
                            File apkFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".apk", getExternalCacheDir());
                            Log.v("x path:", apkFile.getPath());
                            // SyncHttpClient runs the request on this worker thread. Because of
                            // that, the callbacks below finish before onHandleIntent returns, and
                            // the service is not stopped partway through a download.
                            client.get(uri, new FileAsyncHttpResponseHandler(apkFile) {
                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                                    Log.e("onFailure", throwable.toString());
                                    // The partly written file is removed so that the cache does
                                    // not keep broken packages.
                                    file.delete();
                                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(DownloadService.this);
                                    mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                                    mBuilder.setContentTitle(getString(R.string.app_name)+"新版本下载失败");
                                    NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                    mNotifyMgr.notify(1, mBuilder.build());
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, File file) {
                                    Log.v("x", "onSuccess:" + file.getPath());
                                    // The download is offered for install only if its certificates
                                    // match the running app's. Otherwise it is deleted and the
                                    // same failure notice as a network error is posted.
                                    if (hasSameSignature(file)) {
                                        showSuccessNotification(file);
                                    } else {
                                        Log.e("onSuccess", "signature mismatch: " + file.getPath());
                                        file.delete();
                                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(DownloadService.this);
                                        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                                        mBuilder.setContentTitle(getString(R.string.app_name)+"新版本下载失败");
                                        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                        mNotifyMgr.notify(1, mBuilder.build());
                                    }
                                }

                                @Override
                                public void onProgress(long bytesWritten, long totalSize) {
                                    super.onProgress(bytesWritten, totalSize);
                                    Log.v("x", "onProgress");
                                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(DownloadService.this);
                                    mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                                    // With no Content-Length the total is -1 and the bar is indeterminate.
                                    int percent = totalSize > 0 ? (int) (bytesWritten * 100 / totalSize) : 0;
                                    // For example, 512 of 2048 bytes gives 512*100/2048 = 25. The
                                    // multiplication happens in long before the division, so the
                                    // result is not cut to 0 first.
                                    mBuilder.setContentTitle(getString(R.string.app_name)+"新版本下载中" + percent + "%");
                                    // The maximum is 100, so the bar shows a percentage. When the
                                    // size is unknown, the bar is drawn as indeterminate.
                                    mBuilder.setProgress(100, percent, totalSize <= 0);
                                    NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                    mNotifyMgr.notify(1, mBuilder.build());
                                }
                            });
                        }catch (IOException e) {
                            e.printStackTrace();
                            // This path is reached when the temporary file cannot be created, so
                            // the request is never sent.
                            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
                            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                            mBuilder.setContentTitle(getString(R.string.app_name)+"新版本下载失败");
                            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            mNotifyMgr.notify(1, mBuilder.build());
                        }
                    }
                }
            }
        }

        Log.v("DownloadService", "onHandleIntent end");
    }

    /**
     * Whether the downloaded package is signed with the same certificates as this app
     */
    private boolean hasSameSignature(File apk) {
        // The archive is parsed from its path without being installed. If it can't be read or has
        // no signatures, the method returns false.
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Set comparison ignores order and duplicates, so every certificate must match. For
            // example, {A} installed against {A,B} downloaded returns false.
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package can't be found, the check fails closed.
            return false;
        }
    }

    /**
     * Show file download success notification after download succeed
     * here will call the installation page after click the notification
     */
    private void showSuccessNotification(File apkFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(this, "com.bestvee.english.provider", apkFile);//在AndroidManifest中的android:authorities值
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle(getString(R.string.app_name)+"新版本下载完成，点击安装");
        // FLAG_UPDATE_CURRENT, with the fixed request code 100, makes a repeated success
        // notification point at the newest file.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,100, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.notify(1, mBuilder.build());
    }
}
