package app.reader.ui

import android.view.View

/**
 * A tap on a page reaches the adapter's listener.
 */
class PageClickListener(val adapter: PageAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Reports the position this listener was built with.
        adapter.listener.onPageSelected(position)
    }
}
