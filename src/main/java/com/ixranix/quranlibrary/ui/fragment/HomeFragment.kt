/*
 * Shows the Quran pages in a right-to-left ViewPager, restores the last page read and keeps the
 * header, seek bar and floating menus in step with the page. onViewCreated loads souras and parts
 * from the host activity, builds the PageAdapter and attaches a page listener; on every page
 * change that listener finds the current soura and part, and shows a toast where a division
 * starts. The page index is saved in onPause and read back when the view is next created; a
 * navigation argument takes priority over it once. The adapter calls back through onPageSelected
 * and onScrollFinished to show or hide the menus.
 */
package com.ixranix.quranlibrary.ui.fragment

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.SeekBar
import androidx.activity.addCallback
import androidx.annotation.RequiresApi
import androidx.viewpager.widget.ViewPager
import com.ixranix.quranlibrary.databinding.FragmentHomeBinding
import app.db.Part
import app.db.SouraItem
import app.reader.ui.PageAdapter
import com.ixranix.quranlibrary.MainActivity
import app.quran.home.HomeClickListener
import app.quran.home.HomeDialogListener
import app.quran.home.HomeFragmentArgs
import app.quran.home.HomeFragmentHolder
import app.quran.home.RandomAppClickListener
import base.BaseFragment
import viewhelpers.ViewUtils

/**
 * Fragment for the reading screen that also serves as the PageAdapter's listener, so taps and
 * scroll ends on a page toggle the menus here.
 */
@SuppressLint("SetTextI18n", "NewApi")
class HomeFragment : BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate),
    PageAdapter.PageAdapterListener {
    /**
     * Set in either onPause or onViewCreated, whichever runs first, so both can use it without an
     * ordering rule.
     */
    lateinit var preferences: SharedPreferences
    /**
     * The lookups in the page listener require ascending pageNumber order in souras and parts,
     * because each scan stops at the first entry starting after the page.
     */
    lateinit var souras: List<SouraItem>
    lateinit var parts: List<Part>
    /**
     * Public plain fields, visible from Java without accessors, and rewritten on every page
     * change.
     */
    @JvmField
    var currentSoura = 1
    @JvmField
    var currentPart = 0
    /**
     * Page index to open: the saved value, replaced by a navigation argument when one is given.
     */
    var currentItem = 0
    lateinit var myAdapter: PageAdapter

    @SuppressLint("ServiceCast", "CommitPrefEdits")
    override fun onPause() {
        super.onPause()
        if (!this::preferences.isInitialized) {
            preferences = requireContext().getSharedPreferences(
                "settingsFile",
                Context.MODE_PRIVATE
            )
        }
        val editor = preferences.edit()
        // Stored under the key that onViewCreated reads, so the reader reopens on this page.
        editor.putInt("currentItem", binding.viewPager.currentItem)
        editor.apply()
    }

    /**
     * Brightness as a percentage, 0 to 100, as passed to setScreenBrightness.
     */
    @JvmField
    var brightness = 0

    @SuppressLint("ServiceCast")
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //Initialize sharedPreferences
        if (!this::preferences.isInitialized) {
            preferences = requireContext().getSharedPreferences(
                "settingsFile",
                Context.MODE_PRIVATE
            )
        }
        // Back finishes the whole activity instead of popping this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            activity?.finish()
        }
        // The unchecked cast throws if the fragment is hosted by any other activity or is
        // detached.
        val hostActivity = activity as MainActivity
        souras = hostActivity.dataProvider().souras()
        parts = hostActivity.dataProvider().parts()

        binding.fab.showMenu(true)
        binding.fabTools.showMenu(true)
        binding.fab.setClosedOnTouchOutside(true)
        binding.fabTools.setClosedOnTouchOutside(true)

        // Two shared listener classes drive the menu buttons, each told apart by the integer
        // passed with the fragment.
        binding.fabFahrace.setOnClickListener(HomeClickListener(this, 0))

        binding.fabPage.setOnClickListener(HomeDialogListener(this, 0))

        binding.fabPart.setOnClickListener(HomeClickListener(this, 1))

        binding.fabAddMark.setOnClickListener(HomeDialogListener(this, 1))

        binding.fabToMark.setOnClickListener(HomeClickListener(this, 2))

        binding.fabCopyright.setOnClickListener(HomeDialogListener(this, 2))

        binding.fabRate.setOnClickListener(HomeClickListener(this, 3))

        binding.fabBrightness.setOnClickListener(HomeDialogListener(this, 3))

        binding.fabNightMode.setOnClickListener(HomeClickListener(this, 4))

        val apps = listOf(
            "com.example.developer.myqiblah", "com.example.developer.myqiblah",
            "com.example.developer.myprayer",
            "com.example.developer.gpsstatus", "com.example.developer.myqiblah",
            "com.example.developer.gps", "com.example.developer.myqiblah",
            "com.example.developer.quranwarsh", "com.example.developer.myqiblah",
            "com.example.developer.myqiblah", "com.example.developer.quranhafsstandard1",
            "com.example.developer.myqiblah", "com.example.developer.quranhafswasat", "com.example.developer.myqiblah"
        )


        // The list goes to the listener as written, repeated entries included.
        binding.fabMyApp.setOnClickListener(
            RandomAppClickListener(apps, this)
        )
        // get data from sharedPreferences
        val nightMode = preferences.getBoolean("nightMode", false)

        // adapter


        val images = hostActivity.images
        // nightMode is read first because the adapter takes it at construction.
        myAdapter = PageAdapter(requireActivity(), requireContext(), this, images, nightMode)
        // mirror the pager so pages run right to left
        binding.viewPager.rotationY = 180f
        binding.viewPager.adapter = myAdapter
        // get data from sharedPreferences
        currentItem = preferences.getInt("currentItem", INITIAL_POSITION)
        // Seek bar progress equals the zero-based page index, so 604 images give a range of 0 to
        // 603.
        binding.seekBar.max = images.length() - 1
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // The pager jumps only when the thumb is released, not on every progress step during a
            // drag.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.viewPager.setCurrentItem(seekBar.progress, true)
            }
        })
        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                binding.page.text = (position + 1).toString()
                val pageNumber = position + 1
                var souraName: String? = null
                var partName: String? = null
                // Setting progress here reaches only the empty onProgressChanged with fromUser
                // false, so it does not feed back into the pager.
                binding.seekBar.progress = position
                var found = false
                for (i in souras.indices) {
                    if (pageNumber == souras[i].pageNumber) {
                        currentSoura = souras[i].number
                        souraName = souras[i].name
                        break
                    } else if (position < souras[i].pageNumber) {
                        currentSoura = souras[i - 1].number
                        souraName = souras[i - 1].name
                        break
                    }
                }
                // When true, currentPart holds the raw quarter number; otherwise it holds the
                // whole part, number / 8.
                val byQuarter: Boolean = hostActivity.partsByQuarter
                for (i in parts.indices) {
                    if (pageNumber == parts[i].pageNumber) {
                        // x is the eighth within a group of eight quarters, and part is twice the
                        // group. For number 13, x = 5 and part = 2, so the label ends in 4 and the
                        // toast is green.
                        val x = parts[i].number % 8
                        val part = parts[i].number / 8 * 2
                        var text: String? = null
                        var color: Int? = null
                        when (x) {
                            0 -> {
                                text = "الحزب" + (part + 1)
                                color = Color.WHITE
                            }

                            1 -> {
                                text = "ربع الحزب" + (part + 1)
                                color = Color.parseColor("#FF5722")
                            }

                            2 -> {
                                text = "نصف الحزب" + (part + 1)
                                color = Color.parseColor("#FF9800")
                            }

                            3 -> {
                                text = "ثلاث أرباع الحزب" + (part + 1)
                                color = Color.YELLOW
                            }

                            4 -> {
                                text = "الحزب" + (part + 2)
                                color = Color.parseColor("#D8FF01")
                            }

                            5 -> {
                                text = "ربع الحزب" + (part + 2)
                                color = Color.GREEN
                            }

                            6 -> {
                                text = "نصف الحزب" + (part + 2)
                                color = Color.parseColor("#00FFFF")
                            }

                            7 -> {
                                text = "ثلاث أرباع الحزب" + (part + 2)
                                color = Color.parseColor("#2196F3")
                            }
                        }
                        // The toast appears only on a page where a division begins, even if that
                        // entry has no title.
                        if (text != null && color != null) ViewUtils.showColoredToast(requireContext(), text, color)
                        // Entries without a title give a toast but do not end the search, so a
                        // titled entry later in the list can still supply the part.
                        if (parts[i].title != null) {
                            found = true
                            partName = parts[i].title
                            if (byQuarter) {
                                currentPart = parts[i].number
                            } else {
                                currentPart = parts[i].number / 8
                            }
                            break
                        }
                    } else if (parts[i].title != null) {
                        if (position < parts[i].pageNumber) {
                            found = true
                            if (byQuarter) {
                                currentPart = parts[i - 1].number
                                partName = parts[i - 1].title.toString()
                            } else {
                                // In whole-part mode the entry eight places back gives the name
                                // and number. For number 17, currentPart is 17 / 8 = 2.
                                currentPart = parts[i - 8].number / 8
                                partName = parts[i - 8].title.toString()
                            }
                            break
                        }
                    }
                }
                // No entry matched or lay beyond the page, so the page is past the last titled
                // start and the last part is set.
                if (!found) {
                    currentPart = 29
                    partName = "\ufc56"
                }

                binding.nameSoura.text = souraName
                binding.namePart.text = "\ufc38" + partName
            }

            override fun onPageScrollStateChanged(arg0: Int) {}
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
        }
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
        
        // HomeFragmentHolder gets this fragment and is applied to each page as the pager scrolls.
        binding.viewPager.setPageTransformer(false, HomeFragmentHolder(this))
        
        if (arguments != null) {
            val pos = HomeFragmentArgs.fromBundle(requireArguments()).position
            // -1 means no page was requested. Resetting the argument after use lets a recreated
            // view open the saved page instead of jumping back here.
            if (pos != -1) {
                currentItem = pos
                requireArguments().putInt("position", -1)
            }
        }

        binding.viewPager.setCurrentItem(currentItem, false)
        // A new pager starts at item 0 and reports only a change, so page 1 is announced here.
        if (currentItem == 0) pageChangeListener.onPageSelected(0)
        // Matches the seek bar to the restored page for the case where the listener has not run.
        binding.seekBar.progress = currentItem
        // With the default of 50, the window brightness becomes 0.5.
        brightness = preferences.getInt("brightness", 50)
        setScreenBrightness(brightness)

    }

    /**
     * Called by the adapter and separate from the pager listener's method of the same name. The
     * index is ignored, and each call toggles the menus, seek bar and title bar together.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun onPageSelected(i: Int) {
        if (binding.fab.isMenuHidden) {
            binding.fab.showMenu(true)
            binding.fabTools.showMenu(true)
            binding.llSeekBar.visibility = View.VISIBLE
            binding.titleBare.visibility = View.VISIBLE
        } else {
            hideMenus(binding)
        }
    }

    /**
     * Takes the binding as a parameter, which shadows the fragment's own binding inside this
     * method.
     */
    fun hideMenus(binding: FragmentHomeBinding) {
        binding.apply {
            fab.hideMenu(true)
            fabTools.hideMenu(true)
            llSeekBar.visibility = View.GONE
            titleBare.visibility = View.GONE
        }
    }

    fun openStoreLink(link: String?) {
        try {
            // The market scheme opens the store app. If no app handles it, the catch retries with
            // the web URL.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$link")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$link")
                )
            )
        }
    }

    fun setScreenBrightness(brightnessValue: Int) { // Brightness is a percentage, kept at 0.01 or more
        val window: Window? = activity?.window
        val layoutParams: WindowManager.LayoutParams = window!!.attributes
        // 50 gives 0.5. Zero gives 0, which the next line raises to the floor.
        layoutParams.screenBrightness = (brightnessValue.toFloat() / 100)
        if (layoutParams.screenBrightness < 0.01f) layoutParams.screenBrightness = 0.01f
        window.attributes = layoutParams
    }

    override fun onScrollFinished() {
        // Hides everything when either menu is still showing, so the two menus end up hidden
        // together.
        if (!binding.fab.isMenuHidden || !binding.fabTools.isMenuHidden) hideMenus(binding)
    }

    companion object {
        const val INITIAL_POSITION = 0
    }

}
