/*
 * Saves the fragment's current brightness under the "brightness" preference when the brightness
 * dialog is cancelled by back press or an outside touch. This keeps the value the seek bar set
 * live; apply() writes it without blocking the UI thread.
 */
package app.quran.home;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.ixranix.quranlibrary.ui.fragment.HomeFragment;

import support.Helpers;

public final class BrightnessCancelListener implements DialogInterface.OnCancelListener {
    public final HomeFragment fragment;

    public BrightnessCancelListener(HomeFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Helpers.checkNotNullParameter(fragment, "this$0");
        SharedPreferences mPrefs = fragment.preferences;
        Helpers.checkNotNull(mPrefs);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putInt("brightness", fragment.brightness);
        mEditor.apply();
    }
}
