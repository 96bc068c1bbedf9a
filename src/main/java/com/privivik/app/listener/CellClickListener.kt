/*
 * Callback contract that hands an implementer the index and File of a clicked cell.
 */
package com.privivik.app.listener

import java.io.File

interface CellClickListener {
    fun onCellClickListener(index: Int, data: File)
}
