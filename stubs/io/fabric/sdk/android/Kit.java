// Stand-in for Fabric (see README): a crash-reporting kit that Fabric starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
