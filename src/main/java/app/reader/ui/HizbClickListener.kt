package app.reader.ui

import android.view.View
import android.view.ViewGroup

/**
 * Opens the page of a row's hizb and halves: slot s is entry 8r+2s (hizb1, half1, hizb2, half2).
 */
class HizbClickListener(val adapter: PartGridAdapter, val row: Int, val group: ViewGroup, val slot: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Row 1, slot 1 reads entry 10. Its 1-based page number becomes a 0-based index.
        adapter.clickListener(adapter.parts[row * 8 + slot * 2].pageNumber - 1, group)
    }
}
