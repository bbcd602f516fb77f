/*
 * Feeds page images to a ViewPager, one page per entry in the pageImages TypedArray.
 * instantiateItem inflates a page, loads its image with Glide and applies nightMode. It then
 * attaches a click listener for that position, adds the shared scroll listener in landscape, and
 * records the page in holders. destroyItem removes that listener, the view and the holders entry.
 * The returned layout itself serves as the pager's key, which isViewFromObject checks by identity.
 */
package app.reader.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.ixranix.khaledhabbachi.qurannastaleeq.R
import com.ixranix.quranlibrary.utel.MyImageView

/**
 * nightMode is read only when a page is created, so changing it affects only pages instantiated
 * afterwards.
 */
class PageAdapter(val activity: Activity, val context: Context?, val listener: PageAdapterListener, val pageImages: TypedArray, @JvmField var nightMode: Boolean) : PagerAdapter() {
    @JvmField
    var holders = SparseArray<View>()
    // One listener for every page, so destroyItem can remove what instantiateItem added.
    private val scrollListener = ScrollChangedListener(this)

    interface PageAdapterListener {
        fun onScrollFinished()
        fun onPageSelected(currentPage : Int)
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.list_item, collection, false) as ViewGroup
        val pageImView = layout.findViewById<MyImageView>(R.id.imageView)
        if (context!!.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val scrollView = layout.findViewById<ScrollView>(R.id.scrollView)
            scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        }
  

        // When the array entry holds no resource, the page0004 drawable is loaded instead.
        val imageID = pageImages.getResourceId(position, R.drawable.page0004)
        Glide.with(activity).load(imageID).into(pageImView)
        pageImView.setNightMode(nightMode, 255)

        pageImView.setOnClickListener(PageClickListener(this, position))
        // Turning the page 180 degrees about its vertical axis displays it mirrored left to right.
        layout.rotationY = 180f
        // holders holds only pages currently instantiated; destroyItem removes them again, so
        // lookups for other positions return null.
        holders.put(position, layout)


        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        (view as View).findViewById<ScrollView>(R.id.scrollView).viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        collection.removeView(view)
        holders.remove(position)
    }

    override fun getCount(): Int {
        return pageImages.length()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }


}
