package com.ixranix.quranlibrary

import android.content.res.TypedArray
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.db.Part
import app.db.QuranDatabaseHelper
import app.db.SouraItem
import com.ixranix.khaledhabbachi.qurannastaleeq.R

/**
 * The one activity: hosts the navigation graph and hands the screens the database's souras and
 * parts, the page images and the parts mode.
 */
class MainActivity : AppCompatActivity() {
    /**
     * One entry per page image. It is loaded in onCreate before the screens are restored.
     */
    lateinit var images: TypedArray
    private lateinit var provider: DataProvider

    /**
     * Quarter (list) mode, set when every parts entry has a name; otherwise only the juz starts
     * are named and the parts screen shows one row per juz.
     */
    var partsByQuarter = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The data is ready before super.onCreate, which may restore the screens.
        provider = DataProvider(QuranDatabaseHelper(this, "quran.db", 1, R.string.insert_souras, R.string.insert_parts))
        // An empty parts list also counts as quarter mode, because all is true on no elements.
        partsByQuarter = provider.parts().all { it.title != null }
        images = resources.obtainTypedArray(R.array.pages)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    /**
     * Only valid after onCreate. Before that, the lateinit provider throws.
     */
    fun dataProvider() = provider

    class DataProvider(private val database: QuranDatabaseHelper) {
        fun souras(): List<SouraItem> = database.souras

        fun parts(): List<Part> = database.parts
    }
}
