/*
 * Base for the app-level Robolectric tests: before each test it launches MainActivity through its
 * lifecycle and takes the ReactInstanceManager from MainApplication, and after each test it
 * destroys the activity. Subclasses drive modules with call, read emitted events back from
 * ShadowLog with events, pump the main looper with waitUntil, look for text in windows other than
 * the activity's with floatingText, and capture promise outcomes with RecordingPromise.
 */
package com.brivomex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Promise;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app at MainActivity, as a launch does, and calls its modules as JS does. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedAppTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected ReactInstanceManager host;

    @Before
    public void launch() {
        // setup drives create, start and resume, so the activity is resumed and visible before any
        // test body runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Read from the application's ReactNativeHost; tests use it to list, create and invoke
        // modules and views.
        host = ((MainApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @After
    public void close() {
        // Runs the rest of the lifecycle so each test ends with its activity destroyed.
        controller.pause().stop().destroy();
    }

    protected void call(String module, String method, Object... args) {
        // Passes module name, method name and arguments straight to host.invoke; a promise or
        // callback goes in args where the method expects it, as TXLiveModuleTest's helper does by
        // appending it last.
        host.invoke(module, method, args);
    }

    /** What JS got of each emit of that event: its params as text. */
    protected static List<String> events(String eventName) {
        List<String> events = new ArrayList<>();
        // Keeps only lines tagged RCTDeviceEventEmitter that start with emit, the event name and a
        // space, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RCTDeviceEventEmitter")) {
            if (item.msg.startsWith("emit " + eventName + " ")) {
                // The prefix is the name plus 6 characters (emit and a space, then the space after
                // the name): emit onVolumeChanged {value=0} yields {value=0}.
                events.add(item.msg.substring(eventName.length() + 6));
            }
        }
        return events;
    }

    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 tries: each idles the main looper first so posted runnables run, then checks,
        // then sleeps 10 ms, about 5 seconds of sleep before failing with timed out.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Whether a window other than the activity's shows that text, as FloatToast does. */
    protected boolean floatingText(String text) {
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Skipping the activity's decor view means text the activity itself shows does not
            // count; a PopupWindow such as FloatToast's is a separate window.
            if (window != activity.getWindow().getDecorView() && shows(window, text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Searches children depth-first and stops at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Records how a promise settled; a reject leaves resolved false and value null, so tests read
     * code and message instead.
     */
    public static class RecordingPromise implements Promise {
        public boolean resolved;
        public Object value;
        public String code;
        public String message;

        @Override
        public void resolve(Object value) {
            resolved = true;
            this.value = value;
        }

        @Override
        public void reject(String code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
