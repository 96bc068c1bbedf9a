package com.privivik.app.adapter

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.privivik.app.fragment.FeaturesObjectFragment
import com.privivik.app.fragment.FullScreenDialog
import com.privivik.app.model.Feature
import java.util.ArrayList

/**
 * Removing a page also changes the list the caller passed in, since it is the same object.
 */
class FeaturesAdapter(
    activity: FragmentActivity, private val features: ArrayList<Feature>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return features.size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = FeaturesObjectFragment()
        fragment.arguments = Bundle().apply {
            // FeaturesObjectFragment reads this key in onCreate.
            putSerializable(FullScreenDialog.ARG_FEATURE, features[position])
        }
        return fragment
    }

    /**
     * Each page's id follows its item, not its position, so after a removal the pager drops the
     * removed page's fragment instead of showing it at the next item's place.
     */
    override fun getItemId(position: Int): Long {
        return features[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return features.any { it.hashCode().toLong() == itemId }
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * The position must lie in 0 until itemCount, or removeAt throws.
     */
    fun removeItem(position: Int) {
        Log.e("Pos", "" + position)
        features.removeAt(position)
        // The list shrinks before the pager is told, so itemCount already matches.
        notifyItemRemoved(position)
    }
}
