package com.privivik.app.util;

import com.google.firebase.database.FirebaseDatabase;

import java.util.Calendar;

/**
 * Writes analytics events and the messaging token under release/<USER_ID>.
 */
public class FirebaseUtil {
    public enum Event {
        SHARE, SAVE, SETTINGS, GRID, FILL, PICKER, NEW, BANNER_CLICK_A, BANNER_CLICK_B
    }

    private static long lastEventTime;

    /**
     * Keyed by the millisecond timestamp; an event sent in the same millisecond as the one before it
     * takes the next millisecond, so every event is kept, in the order sent.
     */
    public static void sendEvent(Event event) {
        lastEventTime = Math.max(lastEventTime + 1, Calendar.getInstance().getTime().getTime());
        FirebaseDatabase.getInstance().getReference()
                .child("release")
                .child(Globals.USER_ID)
                .child(Constants.Database.EVENTS)
                .child(String.valueOf(lastEventTime))
                .setValue(event);
    }

    /**
     * Skips the write when the token equals the one already stored.
     */
    public static void updateToken(String token) {
        String savedPref = LocalStorage.getInstance().getToken();
        if (savedPref.equals(token)) {
            return;
        }
        FirebaseDatabase.getInstance()
                .getReference()
                .child("release")
                .child(Globals.USER_ID)
                .child(Constants.FCM_TOKEN)
                .setValue(token)
                .addOnCompleteListener(task -> LocalStorage.getInstance().setToken(token));
    }

}
