package app.quran.home;

import com.ixranix.quranlibrary.ui.fragment.HomeFragment;

import pager.Pager;

/**
 * Keeps the home fragment for pager page-change callbacks.
 */
public final class HomeFragmentHolder implements Pager.OnPageChangeListener {
    public final HomeFragment fragment;

    public HomeFragmentHolder(HomeFragment fragment) {
        this.fragment=fragment;
    }
}
