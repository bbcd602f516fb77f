/*
 * Positive-button handler of the rating dialog. It closes the dialog, then opens the store page
 * for this app's own package name, taken from the fragment's context.
 */
package app.quran.home;

import android.content.DialogInterface;

import com.ixranix.quranlibrary.ui.fragment.HomeFragment;

import support.Helpers;

public final class RateAppListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    public RateAppListener(HomeFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Helpers.checkNotNullParameter(this.fragment, "this$0");
        dialogInterface.cancel();
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the button is pressed.
        String packagename=fragment.requireContext().getPackageName();
        Helpers.checkNotNullExpressionValue(packagename, "requireContext().packageName");
        fragment.openStoreLink(packagename);
    }
}
