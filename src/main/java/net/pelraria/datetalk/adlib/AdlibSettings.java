/*
 * Holds mutable static settings for the ad library: an app id and a debug flag that is off by
 * default.
 */
package net.pelraria.datetalk.adlib;

public class AdlibSettings {

  public static String  appId        = "YOUR_ADLIB_APP_ID";
  public static boolean debugMode    = false;
}
