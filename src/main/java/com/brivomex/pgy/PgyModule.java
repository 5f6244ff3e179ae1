/*
 * Exposes crash reporting, in-app feedback and update checks to JavaScript as the native module
 * "PgyModule". Each method is a thin call into the PgyCrashManager, PgyFeedback or
 * PgyUpdateManager singletons, bound to whichever activity is current when the call arrives. The
 * register and unregister calls pair up across separate JavaScript calls. The forced update check
 * supplies its own listener, which either prompts the user to download or shows a "latest version"
 * float toast.
 */
package com.brivomex.pgy;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.brivomex.utils.FloatToast;
import com.pgyersdk.crash.PgyCrashManager;
import com.pgyersdk.feedback.PgyFeedback;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

public class PgyModule extends ReactContextBaseJavaModule {
    private Callback resultCallback;

    public PgyModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "PgyModule";
    }

    @ReactMethod
    public void registerCrash(){
        // Binds crash capture to the activity that is current now; a later activity change does
        // not re-register it.
        PgyCrashManager.register(getCurrentActivity());
    }

    @ReactMethod
    public void unregisterCrash(){
        PgyCrashManager.unregister();
    }

    @ReactMethod
    public void showFeedbackActivity(){
        PgyFeedback.getInstance().showActivity(getCurrentActivity());
    }

    @ReactMethod
    public void showFeedbackDialog(){
        // Posting to the decor view runs the dialog on the main thread, which the view system
        // requires; bridge methods are not invoked on that thread.
        getCurrentActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // The activity is read again when the runnable runs, so the dialog attaches to
                // whatever activity is current at that moment.
                PgyFeedback.getInstance().showDialog(getCurrentActivity());
            }
        });
    }

    @ReactMethod
    public void registerCheckUpdate(){
        // Registers the default update check with no listener, so the outcome is handled by the
        // update manager itself.
        PgyUpdateManager.register(getCurrentActivity(),
                "com.bestvee.english.provider");
    }

    @ReactMethod
    public void registerForceCheckUpdate(){
        // With this listener, a found update produces the custom dialog below and no update
        // produces a toast, instead of the manager's default handling.
        PgyUpdateManager.register(getCurrentActivity(), "com.bestvee.english.provider",
                new UpdateManagerListener() {

                    @Override
                    public void onUpdateAvailable(final String result) {

                        // 将新版本信息封装到AppBean中
                        final AppBean appBean = getAppBeanFromString(result);

                        // Shows the release note from the parsed AppBean. "下载" passes its download
                        // URL to startDownloadTask; "取消" has a null listener, so it only closes
                        // the dialog.
                        new AlertDialog.Builder(getCurrentActivity())
                                .setTitle("更新提醒")
                                .setMessage(appBean.getReleaseNote())
                                .setPositiveButton(
                                        "下载",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                startDownloadTask(
                                                        getCurrentActivity(),
                                                        appBean.getDownloadURL());
                                            }
                                        }).setNegativeButton("取消", null).show();

                    }

                    @Override
                    public void onNoUpdateAvailable() {
                        FloatToast toast = new FloatToast();
                        // The toast is anchored to the current activity's decor view, as in the
                        // toast module's fallback path.
                        toast.show(getCurrentActivity(), "已是最新版本",getCurrentActivity().getWindow().getDecorView());
                    }
                });
    }

    @ReactMethod
    public void unregisterCheckUpdate(){
        // Ends the update check started by either register method above.
        PgyUpdateManager.unregister();
    }
}
