// Stand-in for the Crashlytics/Fabric crash reporting service, which is not served here: a plain
// kit that reports nothing, with only the members TunerApp calls.
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
}
