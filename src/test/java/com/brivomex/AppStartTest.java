/*
 * Launches the app through HostedAppTest and checks it runs on MainApplication with exactly seven
 * named native modules and one view manager.
 */
package com.brivomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public class AppStartTest extends HostedAppTest {
    @Test
    public void mainActivityStartsOnMainApplicationWithItsModulesAndView() {
        assertTrue(activity.getApplication() instanceof MainApplication);
        // Set equality is exact, so adding or dropping any package's module fails this test.
        assertEquals(new HashSet<>(Arrays.asList("JPushModule", "IflytekModule", "PgyModule",
                "ProgressDialogModule", "FloatToastModule", "TXLiveModule", "UpdateModule")),
                host.getNativeModules().keySet());
        assertEquals(Collections.singleton("TXLiveView"), host.getViewManagers().keySet());
    }
}
