/*
 * Passes each brightness seek bar change to the home fragment, updating its brightness field, the
 * label beside the bar and the screen brightness together. The touch start and stop callbacks only
 * check their argument.
 */
package app.quran.home;

import android.widget.SeekBar;
import android.widget.TextView;

import com.ixranix.quranlibrary.ui.fragment.HomeFragment;

import support.Helpers;

public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HomeFragment fragment;
    public final TextView label;

    public BrightnessSeekListener(HomeFragment fragment, int i,TextView label) {
        this.fragment=fragment;
        this.label=label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        Helpers.checkNotNullParameter(seekBar, "seekBar");
        // HomeDialogListener gives the bar a max of 97, so adding 3 keeps brightness within 3 to
        // 100; progress 47 becomes brightness 50.
        fragment.brightness = i + 3;
        label.setText(String.valueOf(fragment.brightness));
        fragment.setScreenBrightness(fragment.brightness);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Helpers.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Helpers.checkNotNullParameter(seekBar, "seekBar");
    }
}
