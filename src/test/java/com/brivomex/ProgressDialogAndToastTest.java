/*
 * Checks that the progress dialog module reuses one dialog until dismissed, and that the toast
 * module shows its text as a Toast with or without a current activity but as a floating window
 * when called from a thread with no Looper.
 */
package com.brivomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProgressDialogAndToastTest extends HostedAppTest {
    @Test
    public void progressDialogIsReusedUntilDismissed() {
        call("ProgressDialogModule", "show");
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof ProgressDialog && first.isShowing());
        call("ProgressDialogModule", "show");
        // A second show while the dialog is up must not build a new one.
        assertSame(first, ShadowDialog.getLatestDialog());
        call("ProgressDialogModule", "dismiss");
        assertFalse(first.isShowing());
        call("ProgressDialogModule", "show");
        // After dismiss, the next show must build a fresh dialog.
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void toastShowsTheMessageWithOrWithoutACurrentActivity() {
        call("FloatToastModule", "show", "保存成功");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // onHostDestroy leaves the module without a current activity, and a Toast is still
        // expected.
        host.onHostDestroy();
        call("FloatToastModule", "show", "已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutALooperTheMessageFloatsOverTheActivity() throws Exception {
        // A plain Thread has no Looper; the test expects no Toast here, only text in a floating
        // window.
        Thread jsThread = new Thread(() -> call("FloatToastModule", "show", "保存成功"));
        jsThread.start();
        jsThread.join();
        // The popup is posted to the view's thread, so the main looper must be idled until it
        // appears.
        waitUntil(() -> floatingText("保存成功"));
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
