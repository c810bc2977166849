/* Stand-in for Facebook Audience Network's Ad (com.facebook.ads): what the ad listeners are told about. */
package com.facebook.ads;

public interface Ad {
}
