/*
 * Forwards lifecycle events from a LifecycleOwner to the DrawingApplication it wraps, turning only
 * ON_START into a call to onMoveToForeground and ignoring every other event.
 */
package com.privivik.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DrawingApplication_LifecycleAdapter implements GeneratedAdapter {
    final DrawingApplication mReceiver;

    DrawingApplication_LifecycleAdapter(DrawingApplication receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The ON_ANY pass is skipped outright, so onMoveToForeground runs once per start rather
        // than twice.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, approveCall must agree before the receiver is called, so the
            // same method is not run twice in one dispatch.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
        }
    }
}
