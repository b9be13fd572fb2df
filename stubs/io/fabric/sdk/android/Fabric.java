// Stand-in for the Crashlytics/Fabric crash reporting service, which is not served here: a plain
// kit that reports nothing, with only the members TunerApp calls.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    public static void with(Context context, Kit... kits) {
    }
}
