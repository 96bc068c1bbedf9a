/*
 * Binds each File in a fixed array to a grid cell, loads the image into the cell with Picasso, and
 * reports taps with the cell's position and file. The adapter cannot change its array, so a new
 * folder listing needs a new adapter instance.
 */
package com.privivik.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.privivik.app.R
import com.privivik.app.listener.CellClickListener
import com.squareup.picasso.Picasso
import java.io.File

class RecyclerAdapter(
    private val photos: Array<File>,
    private val cellClickListener: CellClickListener
) : RecyclerView.Adapter<RecyclerAdapter.PhotoHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_item_row, parent, false)
        return PhotoHolder(view)
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        val imageRef = photos[position]
        holder.bindPhoto(imageRef)
        holder.itemView.setOnClickListener {
            // The position is captured at bind time, which holds only because the array never
            // changes.
            cellClickListener.onCellClickListener(position, imageRef)
        }
    }

    class PhotoHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private var photo: File? = null

        fun bindPhoto(photo: File) {
            this.photo = photo
            // When a recycled holder is rebound, Picasso cancels the earlier pending load for the
            // same ImageView.
            Picasso.get().load(photo).into(view.findViewById<ImageView>(R.id.itemImage))
        }
    }
}
