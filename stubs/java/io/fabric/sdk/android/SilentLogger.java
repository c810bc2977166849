/* Stand-in for Fabric's SilentLogger (io.fabric.sdk.android): a Logger that drops every message. */
package io.fabric.sdk.android;

public class SilentLogger implements Logger {

    @Override
    public void d(String tag, String text) {
    }
}
