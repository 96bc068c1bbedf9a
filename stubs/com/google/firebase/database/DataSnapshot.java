// Small stand-in for Firebase Realtime Database (firebase-database), which is not served here: what is
// written is kept in memory for the life of the process.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
