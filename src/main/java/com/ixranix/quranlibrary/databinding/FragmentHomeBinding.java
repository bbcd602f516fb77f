/*
 * Inflates fragment_home and, in the constructor, resolves every field by id exactly once. The
 * fields cover the page ViewPager, the seek-bar row with its bar and page label, the title bar
 * with the soura and part names, two FloatingActionMenu fields, and the FloatingActionButton
 * fields. The home screen reads these final fields instead of calling findViewById itself.
 */
package com.ixranix.quranlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.ixranix.khaledhabbachi.qurannastaleeq.R;

/**
 * Views of fragment_home.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final View root;
    public final ViewPager viewPager;
    public final LinearLayout llSeekBar;
    public final SeekBar seekBar;
    public final TextView page;
    public final LinearLayout titleBare;
    public final TextView nameSoura;
    public final TextView namePart;
    public final FloatingActionMenu fab;
    public final FloatingActionMenu fabTools;
    public final FloatingActionButton fabFahrace;
    public final FloatingActionButton fabPage;
    public final FloatingActionButton fabPart;
    public final FloatingActionButton fabAddMark;
    public final FloatingActionButton fabToMark;
    public final FloatingActionButton fabCopyright;
    public final FloatingActionButton fabRate;
    public final FloatingActionButton fabBrightness;
    public final FloatingActionButton fabNightMode;
    public final FloatingActionButton fabMyApp;

    /**
     * Each lookup searches the tree under root. If inflate is called with attachToParent true,
     * LayoutInflater returns the parent, so root is the parent and the search covers the whole
     * parent tree.
     */
    private FragmentHomeBinding(View root) {
        this.root = root;
        // If an id is missing from the layout, its field stays null; nothing fails at this point.
        viewPager = root.findViewById(R.id.viewPager);
        llSeekBar = root.findViewById(R.id.llSeekBar);
        seekBar = root.findViewById(R.id.seekBar);
        page = root.findViewById(R.id.page);
        titleBare = root.findViewById(R.id.titleBare);
        nameSoura = root.findViewById(R.id.nameSoura);
        namePart = root.findViewById(R.id.namePart);
        fab = root.findViewById(R.id.fab);
        fabTools = root.findViewById(R.id.fabTools);
        fabFahrace = root.findViewById(R.id.fabFahrace);
        fabPage = root.findViewById(R.id.fabPage);
        fabPart = root.findViewById(R.id.fabPart);
        fabAddMark = root.findViewById(R.id.fabAddMark);
        fabToMark = root.findViewById(R.id.fabToMark);
        fabCopyright = root.findViewById(R.id.fabCopyright);
        fabRate = root.findViewById(R.id.fabRate);
        fabBrightness = root.findViewById(R.id.fabBrightness);
        fabNightMode = root.findViewById(R.id.fabNightMode);
        fabMyApp = root.findViewById(R.id.fabMyApp);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With attachToParent false, root is the inflated layout itself, and the caller is the one
     * that adds it to a parent.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attachToParent));
    }
}
