/*
 * Supplies rows for a list of SouraItem entries to an Android list view, one row per item, using
 * the position as the item id. Each row shows the item's number, name, verse count and page
 * number. The row at selectedIndex gets the selector background.
 */
package app.reader.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.db.SouraItem
import com.ixranix.khaledhabbachi.qurannastaleeq.R
import kotlin.math.abs

class IndexAdapter(val context: Context, val items: List<SouraItem>) : BaseAdapter() {

    var selectedIndex = 0

    @SuppressLint("SetTextI18n",  "ViewHolder", "InflateParams", "ResourceAsColor")
    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A fresh row is inflated on every call and the recycled view argument is ignored, so
        // nothing carries over between rows and rows other than the selected one keep the layout's
        // default background.
        val rowView = inflater.inflate(R.layout.row_fahrace, null)

        val numTextView = rowView.findViewById<View>(R.id.number) as TextView
        val nameTextView = rowView.findViewById<View>(R.id.name) as TextView
        val isMakkyTextView = rowView.findViewById<View>(R.id.mkOrMd) as TextView
        val versesTextView = rowView.findViewById<View>(R.id.verses) as TextView
        val pageTextview = rowView.findViewById<View>(R.id.page) as TextView
        if(position == selectedIndex) {
            rowView.setBackgroundResource(R.color.colorSelector)
        }
        numTextView.text = items[position].number.toString()
        nameTextView.text = items[position].name
        // The sign of verseCount chooses between two labels, and its absolute value is what the
        // verses view shows; for example, -5 gives the first label and shows 5.
        isMakkyTextView.text = if (items[position].verseCount < 0) "مَدَنية" else "\u0645\u064e\u0643\u064a\u0651\u0629"
        versesTextView.text = abs(items[position].verseCount).toString()
        pageTextview.text = items[position].pageNumber.toString()
        return rowView
    }


    override fun getItem(i: Int): Any {
        return items[i]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

}
