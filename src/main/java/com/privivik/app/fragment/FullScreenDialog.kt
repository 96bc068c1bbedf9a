/*
 * Displays the saved drawings from the images folder as full-screen pages, with a page counter and
 * buttons to share or delete the page on screen. The file list is read once, when the fragment
 * object is built, and turned into pathArray in onViewCreated, which GalleryAdapter then pages
 * through. The page-change callback keeps pagerPosition in step with the visible page, and both
 * the share and delete actions read it. A delete goes through confirmDelete's alert, and only its
 * positive handler touches the file, the adapter and the counter.
 */
package com.privivik.app.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.privivik.app.R
import com.privivik.app.adapter.GalleryAdapter
import com.privivik.app.listener.GalleryDismissListener
import com.privivik.app.util.Utils
import java.io.File

/**
 * Full-screen pager over the files in the images folder, opened at selectedPosition. The listener
 * is told when the dialog closes through its own back or exit button. The defaults let the
 * framework recreate the dialog; the pager then restores its page and the hosting activity is the
 * listener.
 */
class FullScreenDialog(
    private val selectedPosition: Int = 0,
    private val galleryDismissListener: GalleryDismissListener? = null
) : DialogFragment() {

    companion object {
        /**
         * Bundle key under which GalleryObjectFragment reads the path of the image it shows, and
         * FeaturesObjectFragment its feature.
         */
        const val ARG_FEATURE = "feature-extra"
    }

    private lateinit var galleryAdapter: GalleryAdapter
    private var pagerPosition = 0
    private lateinit var pathArray: ArrayList<String>

    /**
     * Runs as a property initializer, so the list reflects the folder when the fragment instance
     * is created, not when its view is built; a missing folder is created and yields no pages.
     */
    private val imageFiles: Array<File> = Utils.getImagesFolder().let { imagesFolder ->
        if (imagesFolder.exists()) {
            imagesFolder.listFiles()
        } else {
            imagesFolder.mkdir()
            arrayOf()
        }
    }

    /**
     * Changes nothing unless the file exists and is actually deleted, so a failed delete leaves
     * the pager and counter as they were. The counter is then recomputed from pathArray.size after
     * the adapter removes the page.
     */
    private val positiveButtonClick = { _: DialogInterface, _: Int ->
        val file = File(
            pathArray[pagerPosition]
        )
        if (file.exists() && file.delete()) {
            galleryAdapter.removeItem(pagerPosition)
            val positionText =
                requireView().findViewById<AppCompatTextView>(R.id.fs_position_text)
            // The counter is one-based, so page 0 of 5 reads "1/5"; with no pages left it reads "0/0".
            positionText.text =
                StringBuilder().append(minOf(pagerPosition + 1, pathArray.size)).append("/").append(
                    pathArray.size
                ).toString()
        }
    }
    /**
     * Closes only the confirmation alert; the file and the full-screen dialog stay as they are.
     */
    private val negativeButtonClick = { dialog: DialogInterface, _: Int ->
        dialog.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside taps no longer close the dialog, so it ends only through the
        // back or exit buttons, which both notify the listener.
        isCancelable = false
        // Each new view starts from the requested page, and the page-change callback takes over
        // from there.
        pagerPosition = selectedPosition

        return inflater.inflate(R.layout.layout_full_screen_dialog, container, false)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pathArray = ArrayList()

        // Paths keep listFiles order, so index i in pathArray and in imageFiles names the same
        // file.
        for (file in imageFiles) {
            pathArray.add(file.path)
        }

        // Uses the same one-based formula as the delete handler, so an empty folder shows "0/0"
        // rather than "1/0".
        requireView().findViewById<AppCompatTextView>(R.id.fs_position_text).text =
            StringBuilder().append(minOf(pagerPosition + 1, pathArray.size)).append("/").append(
                pathArray.size
            ).toString()

        galleryAdapter =
            GalleryAdapter(this, pathArray)
        requireView().findViewById<ViewPager2>(R.id.fs_image_view_pager).adapter = galleryAdapter

        // Keeping pagerPosition current here is what makes share and delete act on the page the
        // user sees rather than on the one the dialog opened at.
        requireView().findViewById<ViewPager2>(R.id.fs_image_view_pager).registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    pagerPosition = position
                    requireView().findViewById<AppCompatTextView>(R.id.fs_position_text).text =
                        StringBuilder().append(minOf(position + 1, pathArray.size)).append("/").append(
                            pathArray.size
                        ).toString()
                    super.onPageSelected(position)
                }
            }
        )
        // Set after the callback is registered, so a jump to the starting page also goes through
        // onPageSelected.
        requireView().findViewById<ViewPager2>(R.id.fs_image_view_pager).currentItem = pagerPosition

        // With no listener passed in, the hosting activity must implement GalleryDismissListener,
        // or this cast throws.
        requireView().findViewById<AppCompatImageView>(R.id.fs_back_button).setOnClickListener {
            (galleryDismissListener ?: activity as GalleryDismissListener).onGalleryDismiss(true)
            dismiss()
        }

        requireView().findViewById<AppCompatImageView>(R.id.fs_exit_button).setOnClickListener {
            (galleryDismissListener ?: activity as GalleryDismissListener).onGalleryDismiss(true)
            dismiss()
        }

        requireView().findViewById<AppCompatImageButton>(R.id.fs_share_image_button)
            .setOnClickListener {
                // Guards the index below, since pathArray is empty when the folder holds no
                // images.
                if (pathArray.isEmpty()) return@setOnClickListener
                val exportFile = File(pathArray[pagerPosition])
                // getUriForFile throws IllegalArgumentException if this authority does not match a
                // declared FileProvider or the file lies outside its configured paths.
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    "com.draw.app.fileprovider",
                    exportFile
                )
                Utils.shareImage(activity, uri.toString())
            }

        requireView().findViewById<AppCompatImageButton>(R.id.fs_delete_image_button)
            .setOnClickListener {
                if (pathArray.isEmpty()) return@setOnClickListener
                confirmDelete()
            }
    }

    /**
     * The alert is built on the activity rather than on this dialog, and its buttons run
     * positiveButtonClick and negativeButtonClick above.
     */
    private fun confirmDelete() {
        AlertDialog.Builder(requireActivity())
            .apply {
                setTitle(R.string.delete_drawing)
                setMessage(R.string.are_sure_delete)
                setPositiveButton(R.string.yes, positiveButtonClick)
                setNegativeButton(R.string.no, negativeButtonClick)
                show()
            }
    }


    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

}
