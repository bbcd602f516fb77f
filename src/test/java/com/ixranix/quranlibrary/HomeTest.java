/*
 * Robolectric tests of the home reader screen, driven through AppTestBase's start(), homeViews(),
 * pageImage() and settings(). Where saved state matters, a test seeds the preferences before
 * start() and then checks what the screen shows at launch. Other tests act on views and check the
 * page label, titles, toasts, menu visibility and window brightness. The helpers assertToast and
 * scrollListeners read shadow and reflection state that the public view APIs do not expose.
 */
package com.ixranix.quranlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.ixranix.quranlibrary.databinding.FragmentHomeBinding;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class HomeTest extends AppTestBase {
    @Test
    public void startsAtTheSavedPageWithSavedBrightnessAndNightMode() {
        // The values are committed before start() so they are stored before the screen launches.
        // Item 49 is zero-based, so the page label reads 50, and brightness 70 maps to a window
        // brightness of 0.7.
        settings().edit().putInt("currentItem", 49).putInt("brightness", 70).putBoolean("nightMode", true).commit();
        start();
        FragmentHomeBinding views = homeViews();
        assertEquals(49, views.viewPager.getCurrentItem());
        assertEquals("50", views.page.getText().toString());
        assertEquals("آل عمران", views.nameSoura.getText().toString());
        assertEquals("\ufc38\ufc3b", views.namePart.getText().toString());
        assertEquals(0.7f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // Night mode shows up as a colour filter on the page image; the test only checks that a
        // filter is set.
        assertNotNull(pageImage(49).getColorFilter());
    }

    @Test
    public void turningPagesUpdatesTheTitlesAndAnnouncesQuarters() {
        start();
        FragmentHomeBinding views = homeViews();
        assertEquals("الفاتحة", views.nameSoura.getText().toString());
        // setCurrentItem is zero-based: index 4 shows page "5", and the seek bar follows the same
        // index.
        views.viewPager.setCurrentItem(4);
        assertEquals("5", views.page.getText().toString());
        assertEquals(4, views.seekBar.getProgress());
        assertEquals("البقرة", views.nameSoura.getText().toString());
        assertEquals("\ufc38\ufc39", views.namePart.getText().toString());
        // Quarter and whole-hizb announcements use different toast colours, as the two checks here
        // show.
        assertToast("ربع الحزب1", Color.parseColor("#FF5722"));
        views.viewPager.setCurrentItem(21);
        assertEquals("\ufc38\ufc3a", views.namePart.getText().toString());
        assertToast("الحزب3", Color.WHITE);

        // The jump is triggered by calling the registered listener's onStopTrackingTouch, because
        // no touch gesture happens here. Progress 599 opens the page labelled 600.
        views.seekBar.setProgress(599);
        shadowOf(views.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(views.seekBar);
        assertEquals("600", views.page.getText().toString());
        assertEquals("القارعة", views.nameSoura.getText().toString());
        // Past the last juz start the title falls back to the thirtieth juz.
        assertEquals("\ufc38\ufc56", views.namePart.getText().toString());
    }

    /**
     * Casts the latest toast's view to a TextView and its background to a ColorDrawable. A toast
     * built any other way fails here with a ClassCastException.
     */
    private static void assertToast(String text, int color) {
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals(text, toast.getText().toString());
        assertEquals(color, ((ColorDrawable) toast.getBackground()).getColor());
    }

    @Test
    public void aTapTogglesTheMenusAndADragHidesThem() {
        start();
        FragmentHomeBinding views = homeViews();
        // The first tap hides both floating menus, the seek bar row and the title bar; the second
        // tap brings them all back.
        pageImage(0).performClick();
        assertTrue(views.fab.isMenuHidden() && views.fabTools.isMenuHidden());
        assertEquals(View.GONE, views.llSeekBar.getVisibility());
        assertEquals(View.GONE, views.titleBare.getVisibility());
        pageImage(0).performClick();
        assertFalse(views.fab.isMenuHidden() || views.fabTools.isMenuHidden());
        assertEquals(View.VISIBLE, views.llSeekBar.getVisibility());
        assertEquals(View.VISIBLE, views.titleBare.getVisibility());

        // A short fake drag stands in for a swipe. Once it ends, the menu and the title bar must
        // be hidden.
        views.viewPager.beginFakeDrag();
        views.viewPager.fakeDragBy(-40f);
        views.viewPager.endFakeDrag();
        assertTrue(views.fab.isMenuHidden());
        assertEquals(View.GONE, views.titleBare.getVisibility());
    }

    @Test
    @Config(qualifiers = "land")
    public void scrollingAPageInLandscapeHidesTheMenus() {
        start();
        // dispatchOnScrollChanged is not public, so it is reached by reflection to fire the
        // scroll-changed listeners as if the page had scrolled.
        ReflectionHelpers.callInstanceMethod(((View) pageImage(0).getParent()).getViewTreeObserver(), "dispatchOnScrollChanged");
        assertEquals(View.GONE, homeViews().llSeekBar.getVisibility());

        // Moving from index 20 to 40 must leave the listener count unchanged, so pages left behind
        // must not leave their scroll listeners registered.
        homeViews().viewPager.setCurrentItem(20, false);
        int listeners = scrollListeners();
        homeViews().viewPager.setCurrentItem(40, false);
        assertEquals(listeners, scrollListeners());
    }

    /**
     * Reads the private mOnScrollChangedListeners field of the pager's ViewTreeObserver by
     * reflection and calls size() on it, so the count depends on that framework field name.
     */
    private int scrollListeners() {
        Object listeners = ReflectionHelpers.getField(homeViews().viewPager.getViewTreeObserver(), "mOnScrollChangedListeners");
        return ReflectionHelpers.callInstanceMethod(listeners, "size");
    }

    @Test
    public void leavingSavesThePageAndBackFinishes() {
        start();
        homeViews().viewPager.setCurrentItem(99);
        // Back on the home screen finishes the activity. The saved page is checked only after
        // pause(), when currentItem is expected to hold 99.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause();
        assertEquals(99, settings().getInt("currentItem", -1));
    }
}
