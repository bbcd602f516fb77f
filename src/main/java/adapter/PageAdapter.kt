/*
 * Backs a RecyclerView grid with one cell per page image. imagesCount sets the number of cells,
 * each cell shows its 1-based page number, and a tap reports the cell's 0-based position to the
 * Listener. The selection field is read only while binding, so after changing it the caller must
 * notify the adapter before the highlight moves.
 */
package adapter

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixranix.khaledhabbachi.qurannastaleeq.R

/**
 * The page grid: one numbered cell per page image, the selected one marked.
 */
class PageAdapter(
    val context: Context,
    val quranPages: TypedArray,
    val listener: Listener,
    val imagesCount: Int
) : RecyclerView.Adapter<PageAdapter.Holder>() {
    var selection = 0

    interface Listener {
        fun onPageSelected(position: Int)
    }

    class Holder(val cell: TextView) : RecyclerView.ViewHolder(cell)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.cell_page, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.cell.text = (position + 1).toString()
        /**
         * Cells are recycled, so the else branch must clear the background; otherwise a reused
         * cell keeps an old highlight.
         */
        if (position == selection) holder.cell.setBackgroundResource(R.color.colorSelector)
        else holder.cell.background = null
        holder.cell.setOnClickListener { listener.onPageSelected(position) }
    }

    override fun getItemCount() = imagesCount
}
