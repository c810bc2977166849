/* Stand-in for Fabric (io.fabric.sdk.android): starting it records the kits once per process; nothing is sent anywhere. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric singleton;

    private final Context context;
    private final Kit[] kits;
    private final Logger logger;
    private final boolean debuggable;

    private Fabric(Context context, Kit[] kits, Logger logger, boolean debuggable) {
        this.context = context;
        this.kits = kits;
        this.logger = logger;
        this.debuggable = debuggable;
    }

    /** Starts Fabric with the given kits; later calls keep the first instance. */
    public static Fabric with(Fabric fabric) {
        if (singleton == null) {
            singleton = fabric;
            // Each kit is only named in the log here. The real Fabric goes on to initialise each
            // kit, which never happens in this stub.
            for (Kit kit : fabric.kits) {
                fabric.logger.d("Fabric", "Initializing " + kit.getClass().getName()
                        + (fabric.debuggable ? " (debuggable)" : "") + " for " + fabric.context.getPackageName());
            }
        }
        return singleton;
    }

    public static class Builder {

        private final Context context;
        private Kit[] kits = new Kit[0];
        private Logger logger = new SilentLogger();
        private boolean debuggable;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder kits(Kit... kits) {
            this.kits = kits;
            return this;
        }

        public Builder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Fabric build() {
            return new Fabric(context, kits, logger, debuggable);
        }
    }
}
