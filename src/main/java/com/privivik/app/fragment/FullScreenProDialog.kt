/*
 * Shows a non-cancelable bottom sheet that pages through four fixed feature images and offers a
 * monthly subscription at Globals.price. The drawable ids are wrapped as Feature items for
 * FeaturesAdapter, and a page-change callback rewrites the one-based counter. The subscribe button
 * only dismisses the sheet.
 */
package com.privivik.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import com.privivik.app.R
import com.privivik.app.adapter.FeaturesAdapter
import com.privivik.app.model.Feature
import com.privivik.app.util.Globals
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FullScreenProDialog : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "FullScreenProDialog"
    }

    private lateinit var featuresAdapter: FeaturesAdapter
    /**
     * Never changes from 0 in this class, so the counter first reads "1/4".
     */
    private var pagerPosition = 0
    private lateinit var featureImages: ArrayList<Int>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the subscribe button can close the sheet, since swipes, back presses and outside
        // taps are ignored.
        isCancelable = false 

        return inflater.inflate(R.layout.layout_full_screen_pro_dialog, container, false)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        featureImages = ArrayList()

        featureImages.add(R.drawable.gallery)
        featureImages.add(R.drawable.save_resized)
        featureImages.add(R.drawable.grid)
        featureImages.add(R.drawable.new_resized)

        // Joins the three parts with single spaces, giving the subscribe_for string, then the
        // price, then the month string.
        requireView().findViewById<Button>(R.id.bottom_pro_subscribe).text =
            String.format(
                "%s %s %s",
                getString(R.string.subscribe_for),
                Globals.price,
                getString(R.string.month)
            )

        requireView().findViewById<AppCompatTextView>(R.id.fs_pro_position_text).text =
            StringBuilder().append(pagerPosition + 1).append("/").append(
                featureImages.size
            ).toString()

        // The page order follows featureImages, so the first page shows the gallery drawable.
        featuresAdapter = FeaturesAdapter(requireActivity(), featureImages.mapTo(ArrayList()) { Feature(resource = it) })
        requireView().findViewById<ViewPager2>(R.id.feature_view_pager).adapter = featuresAdapter

        requireView().findViewById<ViewPager2>(R.id.feature_view_pager).registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Unlike the gallery dialog, there is no minOf guard, as the list here always
                    // has four entries.
                    requireView().findViewById<AppCompatTextView>(R.id.fs_pro_position_text).text =
                        StringBuilder().append(position + 1).append("/").append(
                            featureImages.size
                        ).toString()
                    super.onPageSelected(position)
                }
            }
        )

        requireView().findViewById<Button>(R.id.bottom_pro_subscribe).setOnClickListener {
            dismiss()
        }

    }

}
