/*
 * Callback that hands a newly chosen brush size to its implementer.
 */
package com.privivik.app.listener;

public interface BrushSizeListener {
    void onNewBrushSize(int size);
}
