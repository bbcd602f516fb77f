package com.ixranix.quranlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixranix.khaledhabbachi.qurannastaleeq.R;
import com.ixranix.quranlibrary.databinding.FragmentHomeBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.quran.home.RandomAppClickListener;

public class MenuActionsTest extends AppTestBase {
    /**
     * Idles the main looper first so any queued work that shows a dialog has run. The latest
     * dialog is cast to AlertDialog, so any other dialog type fails here.
     */
    private static AlertDialog dialog() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Each call consumes the next recorded started intent and returns its data URI, so calls must
     * follow the order in which activities were started.
     */
    private String link() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void bookmarkIsAskedOffTheMarkSavedAndJumpedTo() {
        start();
        FragmentHomeBinding views = homeViews();
        // While the pager is still at index 0, no confirmation dialog appears. At index 9 one
        // does, and confirming it stores 9 under mark.
        views.fabAddMark.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        views.viewPager.setCurrentItem(9);
        views.fabAddMark.performClick();
        press(dialog());
        assertEquals(9, settings().getInt("mark", -1));
        views.viewPager.setCurrentItem(0);
        // Jumping to the mark from index 0 brings the pager back to the stored index 9.
        views.fabToMark.performClick();
        assertEquals(9, views.viewPager.getCurrentItem());
    }

    @Test
    public void brightnessFollowsTheSliderAndArrowsAndCancelSavesIt() {
        start();
        homeViews().fabBrightness.performClick();
        Dialog dialog = dialog();
        TextView label = dialog.findViewById(R.id.textSeek);
        SeekBar slider = dialog.findViewById(R.id.seekBar);
        // The label and the slider differ by 3: label 50 sits with progress 47, and later slider 0
        // gives a window brightness of 0.03, which saves as 3.
        assertEquals("50", label.getText().toString());
        assertEquals(47, slider.getProgress());
        // Each arrow tap moves one step and applies it at once: right goes from 50 to 51 (window
        // 0.51), then two left taps go from 51 to 49.
        dialog.findViewById(R.id.rightSeek).performClick();
        assertEquals("51", label.getText().toString());
        assertEquals(0.51f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        dialog.findViewById(R.id.leftSeek).performClick();
        dialog.findViewById(R.id.leftSeek).performClick();
        assertEquals("49", label.getText().toString());
        slider.setProgress(0);
        assertEquals(0.03f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // Cancelling the dialog, not pressing a button, is what saves the value: 3, from the last
        // slider position 0.
        dialog.cancel();
        idle();
        assertEquals(3, settings().getInt("brightness", -1));
    }

    @Test
    public void nightModeInvertsTheShownPagesAndIsSaved() {
        start();
        // Turning night mode on filters the page images already created, here indexes 0 and 1, and
        // saves the flag. Turning it off clears the filter and saves false.
        homeViews().fabNightMode.performClick();
        assertNotNull(pageImage(0).getColorFilter());
        assertNotNull(pageImage(1).getColorFilter());
        assertTrue(settings().getBoolean("nightMode", false));
        homeViews().fabNightMode.performClick();
        assertNull(pageImage(0).getColorFilter());
        assertFalse(settings().getBoolean("nightMode", true));
    }

    @Test
    public void copyrightAndRatingDialogsAndStoreLinks() {
        start();
        homeViews().fabCopyright.performClick();
        AlertDialog copyright = dialog();
        // The message must equal the text_copyright resource, and the positive button dismisses
        // the dialog.
        assertEquals(activity.getString(R.string.text_copyright),
                ((TextView) copyright.findViewById(android.R.id.message)).getText().toString());
        press(copyright);
        assertFalse(copyright.isShowing());

        homeViews().fabRate.performClick();
        // Confirming the rating dialog opens the store link for the app's own package name.
        press(dialog());
        assertEquals("market://details?id=" + activity.getPackageName(), link());

        homeViews().fabMyApp.performClick();
        // The action picks one app from a list, so only the link prefix can be checked. A
        // RandomAppClickListener given a single entry makes the choice certain.
        assertTrue(link().startsWith("market://details?id=com.example.developer."));
        new RandomAppClickListener(List.of("only.one"), home()).onClick(null);
        assertEquals("market://details?id=only.one", link());
    }

    @Test
    public void aStoreLinkWithoutAStoreOpensTheWebPage() {
        start();
        // checkActivities(true) makes starting an intent with no matching activity throw, as on a
        // device. Only the web URL resolves, so openStoreLink must fall back to the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=x"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        home().openStoreLink("x");
        assertEquals(web.getDataString(), link());
    }
}
