/*
 * Shows one gallery page: it reads an image file path from its arguments under
 * FullScreenDialog.ARG_FEATURE and has Picasso load that file into its image view once the view
 * exists.
 */
package com.privivik.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.privivik.app.R
import com.squareup.picasso.Picasso
import java.io.File

class GalleryObjectFragment : Fragment() {

    private lateinit var path: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments were set, while a missing key becomes the text
        // "null" through toString.
        path = requireArguments().getString(FullScreenDialog.ARG_FEATURE).toString()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_gallery_object, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Picasso decodes the file off the main thread and sets the image on the view when it is
        // ready.
        Picasso.get().load(File(path)).into(
            requireView().findViewById<AppCompatImageView>(R.id.gallery_image_view)
        )
    }
}
