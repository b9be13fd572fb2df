// Stand-in for the Crashlytics/Fabric crash reporting service, which is not served here: a plain
// kit that reports nothing, with only the members TunerApp calls.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {
    public static class Builder {
        public Builder disabled(boolean disabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
