// Stand-in for the Crashlytics/Fabric crash reporting service, which is not served here: a plain
// kit that reports nothing, with only the members TunerApp calls.
package io.fabric.sdk.android;

public abstract class Kit {
}
