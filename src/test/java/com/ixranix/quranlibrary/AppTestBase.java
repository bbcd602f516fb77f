/*
 * Robolectric base for app tests. start builds and sets up MainActivity, then idles the main
 * looper for 100 ms so pending posts run. screen idles again and returns the primary navigation
 * fragment inside navHost; home casts it to HomeFragment, and homeViews and pageImage reach that
 * screen's binding and a page's image view. start must run first, because every helper built on
 * screen reads activity.
 */
package com.ixranix.quranlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ixranix.khaledhabbachi.qurannastaleeq.R;
import com.ixranix.quranlibrary.databinding.FragmentHomeBinding;
import com.ixranix.quranlibrary.ui.fragment.HomeFragment;
import com.ixranix.quranlibrary.utel.MyImageView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the launcher activity as the host does and reaches the screen it shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settingsFile", Context.MODE_PRIVATE);
    }

    protected void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected Fragment screen() {
        idle();
        // Idling first lets any navigation just triggered finish before the fragment is read.
        return activity.getSupportFragmentManager().findFragmentById(R.id.navHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected HomeFragment home() {
        // Throws ClassCastException when the current screen is not a HomeFragment.
        return (HomeFragment) screen();
    }

    protected FragmentHomeBinding homeViews() {
        return home().getBinding();
    }

    protected MyImageView pageImage(int position) {
        return home().myAdapter.holders.get(position).findViewById(R.id.imageView);
    }
}
