/*
 * Lists every Part as its own row, unlike PartGridAdapter's blocks of eight, while keeping the
 * base adapter's fields and selection highlighting. Each row shows the title, number and page, and
 * the whole row is a single click target.
 */
package app.reader.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.db.Part
import com.ixranix.khaledhabbachi.qurannastaleeq.R

class PartListAdapter(context: Context, parts: List<Part>, override val clickListener: (Int, ViewGroup) -> Unit) : PartGridAdapter(context,parts, clickListener)  {
    companion object {
        @JvmField
        val initialSelection = 0
    }

    @SuppressLint("SetTextI18n",  "ViewHolder", "InflateParams", "ResourceAsColor")
    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rowView = inflater.inflate(R.layout.row_part_nt, null)

        if(position == selectedIndex) {
            rowView.setBackgroundResource(R.color.colorSelector)
        }
        val nameTextView = rowView.findViewById<View>(R.id.name) as TextView
        val numberTextView = rowView.findViewById<View>(R.id.number) as TextView
        val pageTextview = rowView.findViewById<View>(R.id.page) as TextView

        nameTextView.text = "\uFC38" + parts[position].title
        numberTextView.text = parts[position].number.toString()
        pageTextview.text = parts[position].pageNumber.toString()
        // The listener's position argument gets pageNumber minus one instead of the row position,
        // so page 22 gives 21, and the slot is 5.
        val  pageNumber = parts[position].pageNumber - 1
        rowView.setOnClickListener(PartClickListener(this, pageNumber , viewGroup, 5))
        return rowView
    }

    override fun getCount(): Int {
        return parts.size
    }

    override fun getItem(i: Int): Any {
        return parts[i]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }
}
