package app.reader.ui

import android.view.ViewTreeObserver

/**
 * A scroll of a page (landscape) reaches the adapter's listener.
 */
class ScrollChangedListener(val adapter: PageAdapter) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        // Runs on every scroll change in the view tree and passes no position.
        adapter.listener.onScrollFinished()
    }
}
