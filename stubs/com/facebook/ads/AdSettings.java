// Stand-in for Facebook Audience Network's settings (the SDK is not served here).
package com.facebook.ads;

public class AdSettings {
    /**
     * Does nothing here; the SDK registers the device as a test device.
     */
    public static void addTestDevice(String deviceId) {
    }
}
