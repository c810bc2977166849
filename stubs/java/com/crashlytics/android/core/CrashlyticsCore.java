/* Stand-in for Crashlytics' CrashlyticsCore (com.crashlytics.android.core): the core kit inside Crashlytics. */
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {

    public static class Builder {

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
