package app.quran.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixranix.quranlibrary.ui.fragment.HomeFragment;

/**
 * Keeps the home fragment for pager page-change callbacks: a page the user drags away from its
 * rest position hides the menus, as a scroll does.
 */
public final class HomeFragmentHolder implements ViewPager.PageTransformer {
    public final HomeFragment fragment;

    public HomeFragmentHolder(HomeFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position % 1 != 0) {
            fragment.onScrollFinished();
        }
    }
}
