/* Stand-in for Fabric's Logger (io.fabric.sdk.android): where Fabric writes its own messages. */
package io.fabric.sdk.android;

/**
 * The library's Logger has many more methods; only d exists here.
 */
public interface Logger {

    void d(String tag, String text);
}
