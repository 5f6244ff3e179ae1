// Stand-in for the Pgyer feedback service (see README): a plain feedback dialog; what is written
// there is logged, not sent.
package com.pgyersdk.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

public class PgyFeedback {
    private static final PgyFeedback INSTANCE = new PgyFeedback();

    public static PgyFeedback getInstance() {
        return INSTANCE;
    }

    /**
     * Pgyer's SDK opens its own feedback activity; this shows the showDialog dialog instead.
     */
    public void showActivity(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialog(activity);
            }
        });
    }

    public void showDialog(Activity activity) {
        final EditText feedback = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("意见反馈")
                .setView(feedback)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("PgyFeedback", feedback.getText().toString());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
