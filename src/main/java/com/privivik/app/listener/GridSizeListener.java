package com.privivik.app.listener;

/**
 * Callback interface notifying the grid size has been changed
 * 
 */
public interface GridSizeListener {
	/**
	 * Invoked when the size of the painting region is changed.
	 * @param width width of the painting region
	 * @param height height of the painting region
	 */
    void onSizeChanged(int width, int height);
}
