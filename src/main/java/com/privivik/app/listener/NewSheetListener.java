/*
 * Single no-argument callback announcing that a new sheet was started.
 */
package com.privivik.app.listener;

public interface NewSheetListener {
    void onNewSheet();
}
