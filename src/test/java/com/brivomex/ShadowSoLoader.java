package com.brivomex;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;

/**
 * Robolectric leaves ApplicationInfo.nativeLibraryDir null, where a device has the app's library
 * folder; this gives it one, then runs the real SoLoader.init.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
        File libraries = new File(context.getFilesDir(), "lib");
        libraries.mkdirs();
        context.getApplicationInfo().nativeLibraryDir = libraries.getPath();
        SoLoader.deinitForTest();
        Shadow.directlyOn(SoLoader.class, "init",
                ClassParameter.from(Context.class, context), ClassParameter.from(boolean.class, nativeExopackage));
    }
}
