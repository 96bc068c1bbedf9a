/*
 * Shows the images in the saved-images folder as a two-column grid and opens a full-screen dialog
 * when a cell is tapped. onCreate sets up the action bar and the grid layout once. Each onResume
 * and each onGalleryDismiss rebuilds the adapter from a fresh listing of the folder, so files
 * changed elsewhere or inside the dialog show up. The activity is both the adapter's click
 * listener and the dialog's dismiss listener.
 */
package com.privivik.app.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivik.app.R
import com.privivik.app.adapter.RecyclerAdapter
import com.privivik.app.fragment.FullScreenDialog
import com.privivik.app.listener.CellClickListener
import com.privivik.app.listener.GalleryDismissListener
import com.privivik.app.util.Utils
import java.io.File

class GalleryActivity : AppCompatActivity(), CellClickListener, GalleryDismissListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: RecyclerAdapter
    private lateinit var gridLayoutManager: GridLayoutManager

    private lateinit var dialogFragment: FullScreenDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)

        // The theme must supply an action bar, otherwise the !! throws here.
        supportActionBar!!.title = getString(R.string.saved_drawings)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        recyclerView = findViewById(R.id.recyclerView)
        gridLayoutManager = GridLayoutManager(this, 2)
        recyclerView.layoutManager = gridLayoutManager
    }

    override fun onSupportNavigateUp(): Boolean {
        // This calls the superclass back handling directly, so the override below, which closes
        // the dialog, is not run for Up navigation.
        super.onBackPressed()
        return true
    }

    override fun onResume() {
        super.onResume()

        showUpdatedList()
    }

    /**
     * Show updated list of images
     */
    private fun showUpdatedList() {
        recyclerView.adapter = null
        val directory = Utils.getImagesFolder()
        // listFiles() returns null on an I/O error or if the path is not a directory, hence the
        // fallback on the next line; a missing folder gives an empty grid.
        val files = if (directory.exists()) directory.listFiles() else arrayOf()
        recyclerAdapter = RecyclerAdapter(files ?: arrayOf(), this)
        recyclerView.adapter = recyclerAdapter
    }

    override fun onCellClickListener(index: Int, data: File) {
        // A new dialog replaces the field on every tap, and it gets only the index; the tapped
        // File is not used here.
        dialogFragment = FullScreenDialog(index, this)
        dialogFragment.show(supportFragmentManager, "gallery")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // dialogFragment is lateinit and is set only after the first tap, so reading it before
        // then would throw.
        if (::dialogFragment.isInitialized) {
            if (dialogFragment.isVisible) {
                dialogFragment.dismiss()
            }
        }
    }

    /**
     * shouldUpdate is ignored, and the grid is reloaded on every dismiss.
     */
    override fun onGalleryDismiss(shouldUpdate: Boolean) {
        showUpdatedList()
    }
}
