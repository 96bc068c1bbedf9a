/*
 * Turns a Feature passed in the fragment arguments into one page. onCreate reads the Feature,
 * onCreateView inflates the layout, and onViewCreated fills in the title, the description and the
 * image. The order matters: feature is lateinit and is set in onCreate, which the framework runs
 * before onViewCreated.
 */
package com.privivik.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.privivik.app.R
import com.privivik.app.model.Feature
import com.squareup.picasso.Picasso

/**
 * One pager page showing a single feature: its title, description and image.
 */
class FeaturesObjectFragment : Fragment() {

    private lateinit var feature: Feature

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments() throws if no arguments were set, and the cast fails unless the key
        // holds a Feature, as FeaturesAdapter stores it.
        feature = requireArguments().getSerializable(FullScreenDialog.ARG_FEATURE) as Feature
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_features_object, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<AppCompatTextView>(R.id.feature_title).text = feature.title
        view.findViewById<AppCompatTextView>(R.id.feature_description).text =
            feature.description
        // resize scales the image to exactly 200 by 200 pixels, so images that are not square get
        // stretched.
        Picasso.get().load(feature.resource).resize(200, 200)
            .into(view.findViewById<AppCompatImageView>(R.id.feature_image_view))
    }
}
