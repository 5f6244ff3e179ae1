// Stand-in for Crashlytics (see README): a plain Fabric kit.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
