/*
 * Single no-argument callback signalling that new changes exist, carrying no data.
 */
package com.privivik.app.listener;

public interface NewChangesListener {
    void onNewChanges();
}
