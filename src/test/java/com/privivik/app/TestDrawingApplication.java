/*
 * Prepares the phone's settings before DrawingApplication.onCreate runs, so the start already sees
 * them.
 */
package com.privivik.app;

/**
 * The application that Robolectric creates for the tests and the start (it takes Test + the name of the
 * manifest's application): the phone of Device.phone is there before the process starts, as on a device, so
 * the start reads its ANDROID_ID as the user id.
 */
public class TestDrawingApplication extends DrawingApplication {
    @Override
    public void onCreate() {
        // Must come before super.onCreate, which reads the user id.
        Device.phone(this);
        super.onCreate();
    }
}
