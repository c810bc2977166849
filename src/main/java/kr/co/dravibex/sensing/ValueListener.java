/*
 * Callback that receives a sensor type name and its reading as a string.
 */
package kr.co.dravibex.sensing;

public interface ValueListener {
    void onValue(String type, String value);
}
