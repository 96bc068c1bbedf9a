/*
 * Callback contract for a gallery being dismissed, with a flag saying whether an update is wanted.
 */
package com.privivik.app.listener

interface GalleryDismissListener {
    fun onGalleryDismiss(shouldUpdate: Boolean)
}
