/*
 * OK-button handler of the mark dialog. It stores the pager's current item under "mark" at the
 * moment of the click, then cancels the dialog. HomeClickListener later reads that key to jump
 * back, and HomeDialogListener compares it with the page shown.
 */
package app.quran.home;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.ixranix.quranlibrary.databinding.FragmentHomeBinding;
import support.Helpers;

public final class MarkSaveListener implements DialogInterface.OnClickListener {
    public final SharedPreferences settings;
    public final FragmentHomeBinding binding;

    public MarkSaveListener(SharedPreferences settings,FragmentHomeBinding binding) {
        this.settings=settings;
        this.binding=binding;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Helpers.checkNotNullParameter(settings, "$settings");
        Helpers.checkNotNullParameter(binding, "$binding");
        SharedPreferences.Editor editor = settings.edit();
        // The stored value is the zero-based pager index, the same form that setCurrentItem takes
        // when the mark is read back.
        editor.putInt("mark", binding.viewPager.getCurrentItem());
        editor.apply();
        dialogInterface.cancel();
    }
}
