/*
 * Opens the store page of one package picked at random from a given list, passing the chosen name
 * to the home fragment's openStoreLink.
 */
package app.quran.home;

import android.view.View;

import com.ixranix.quranlibrary.ui.fragment.HomeFragment;

import java.util.List;

import kotlin.random.Random;
import support.Helpers;

public final class RandomAppClickListener implements View.OnClickListener {
    public final List<String> packageNames;
    public final HomeFragment fragment;

    public RandomAppClickListener(List<String> packageNames,HomeFragment fragment) {
        this.packageNames=packageNames;
        this.fragment=fragment;
    }

    @Override
    public final void onClick(View view) {
        Helpers.checkNotNullParameter(packageNames, "$listPackageNames");
        Helpers.checkNotNullParameter(fragment, "this$0");
        // The upper bound passed to nextInt is exclusive, so every package in the list can be picked.
        int max = packageNames.size();
        // The list must not be empty: with max 0, kotlin's Random.nextInt(0, 0) throws
        // IllegalArgumentException. A list of three yields 0, 1 or 2.
        int random = Random.Default.nextInt(0, max);
        String strRandom = packageNames.get(random);
        fragment.openStoreLink(strRandom);
    }
}
