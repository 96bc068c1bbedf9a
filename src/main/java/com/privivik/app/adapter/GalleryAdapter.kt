package com.privivik.app.adapter

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.privivik.app.fragment.FullScreenDialog
import com.privivik.app.fragment.GalleryObjectFragment
import java.util.ArrayList

/**
 * Each page shows one string from the shared list passed in.
 */
class GalleryAdapter(
    fragment: Fragment, private val paths: ArrayList<String>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return paths.size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = GalleryObjectFragment()
        fragment.arguments = Bundle().apply {
            // GalleryObjectFragment reads this key in onCreate.
            putString(FullScreenDialog.ARG_FEATURE, paths[position])
        }
        return fragment
    }

    /**
     * Each page's id follows its item, not its position, so after a removal the pager drops the
     * removed page's fragment instead of showing it at the next item's place.
     */
    override fun getItemId(position: Int): Long {
        return paths[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return paths.any { it.hashCode().toLong() == itemId }
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * The position must lie in 0 until itemCount, or removeAt throws.
     */
    fun removeItem(position: Int) {
        Log.e("Pos", "" + position)
        paths.removeAt(position)
        // The list shrinks before the pager is told, so itemCount already matches.
        notifyItemRemoved(position)
    }
}
