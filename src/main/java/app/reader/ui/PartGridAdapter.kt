/*
 * Builds grid rows in which each row stands for a block of eight consecutive Part entries. A row
 * shows the title of the block's first entry and two numbered labels, and has nine click targets.
 * Each target gets a PartClickListener or a HizbClickListener built with this adapter, the row
 * position, the parent view and a slot number. PartListAdapter reuses these fields and overrides
 * the row layout and the count.
 */
package app.reader.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.db.Part
import com.ixranix.khaledhabbachi.qurannastaleeq.R

open class PartGridAdapter(val context: Context, val parts: List<Part>, open val clickListener: (Int, ViewGroup) -> Unit) : BaseAdapter() {
    /**
     * selectedIndex is a row position. Only that row gets the selector background, and because
     * every row is freshly inflated, the other rows keep the layout default.
     */
    var selectedIndex = 0

    @SuppressLint("SetTextI18n",  "ViewHolder", "InflateParams", "ResourceAsColor")
    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rowView = inflater.inflate(R.layout.row_part, null)


        if(position == selectedIndex) {
            rowView.setBackgroundResource(R.color.colorSelector)
        }
        val nameTextView = rowView.findViewById<View>(R.id.name) as TextView
        val hizb1TextView = rowView.findViewById<View>(R.id.hizb1) as TextView
        val hizb2TextView = rowView.findViewById<View>(R.id.hizb2) as TextView
        val quarter1TextView = rowView.findViewById<View>(R.id.quarter1) as TextView
        val quarter2TextView = rowView.findViewById<View>(R.id.quarter2) as TextView
        val half1TextView = rowView.findViewById<View>(R.id.half1) as TextView
        val half2TextView = rowView.findViewById<View>(R.id.half2) as TextView
        val quarter_1TextView = rowView.findViewById<View>(R.id.quarter_1) as TextView
        val quarter_2TextView = rowView.findViewById<View>(R.id.quarter_2) as TextView

        nameTextView.text = "\uFC38" + parts[position*8].title
        // Labels are numbered two per row: row 0 shows 1 and 2, and row 3 shows 7 and 8.
        hizb1TextView.text = "الحزب" + (position*2+1).toString()
        hizb2TextView.text = "الحزب" + (position*2+2).toString()

        // Slots run from 0 to 4 for PartClickListener and from 0 to 3 for HizbClickListener,
        // alternating across the nine views in the order below.
        nameTextView.setOnClickListener(PartClickListener(this, position, viewGroup, 0))
        hizb1TextView.setOnClickListener(HizbClickListener(this, position, viewGroup, 0))
        quarter1TextView.setOnClickListener(PartClickListener(this, position, viewGroup, 1))
        half1TextView.setOnClickListener(HizbClickListener(this, position, viewGroup, 1))
        quarter_1TextView.setOnClickListener(PartClickListener(this, position, viewGroup, 2))
        hizb2TextView.setOnClickListener(HizbClickListener(this, position, viewGroup, 2))
        quarter2TextView.setOnClickListener(PartClickListener(this, position, viewGroup, 3))
        half2TextView.setOnClickListener(HizbClickListener(this, position, viewGroup, 3))
        quarter_2TextView.setOnClickListener(PartClickListener(this, position, viewGroup, 4))

        return rowView
    }


    override fun getItem(i: Int): Any {
        return parts[i]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getCount(): Int {
        // Integer division drops a trailing incomplete block: 250 parts give 31 rows, and the last
        // two parts get no row.
        return parts.size/8
    }

}
