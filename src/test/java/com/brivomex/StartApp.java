/*
 * Runs the launch off-device: builds MainActivity through setup, fetches the ReactInstanceManager
 * from MainApplication, and prints the activity and application classes with the registered module
 * and view-manager names. It asserts nothing, so it fails only if the launch throws.
 */
package com.brivomex;

import com.facebook.react.ReactInstanceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start: launches MainActivity and prints what the app registered. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReactInstanceManager host = ((MainApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
        System.out.println("Started " + activity.getClass().getName() + " on " + activity.getApplication().getClass().getName());
        System.out.println("Native modules: " + host.getNativeModules().keySet());
        System.out.println("View managers: " + host.getViewManagers().keySet());
    }
}
