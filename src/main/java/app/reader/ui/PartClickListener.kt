package app.reader.ui

import android.view.View
import android.view.ViewGroup

/**
 * Opens the page of a row's juz (slot 0) or of its quarters (slots 1 to 4: entries 8r+1, 8r+3,
 * 8r+5 and 8r+7). In slot 5, the list layout, row already holds the page index.
 */
class PartClickListener(val adapter: PartGridAdapter, val row: Int, val group: ViewGroup, val slot: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // maxOf keeps slot 0 on entry 8r. Slot 3 of row 2 reads entry 21. Pages become 0-based.
        val page = if (slot == 5) row else adapter.parts[row * 8 + maxOf(slot * 2 - 1, 0)].pageNumber - 1
        adapter.clickListener(page, group)
    }
}
