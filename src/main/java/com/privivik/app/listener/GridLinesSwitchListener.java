package com.privivik.app.listener;

/**
 * Callback interface notifying a grid lines switch change
 *
 */
public interface GridLinesSwitchListener {

    /**
     * Invoked when the setting for grid lines is changed
     *
     * @param turnOn whether grid lines is turned on
     */
    void gridLinesSwitch(boolean turnOn);
}
