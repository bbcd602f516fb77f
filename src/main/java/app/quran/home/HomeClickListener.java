/*
 * Single click handler whose action depends on kind. With the home fragment as target it opens the
 * Fahrace screen at the current soura, opens the parts screen, jumps to the saved mark, shows the
 * rating dialog or toggles night mode. Kinds 2 to 4 hide the fragment's menus first. The "mark"
 * preference read here is written by MarkSaveListener, and "nightMode" is written here.
 */
package app.quran.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.SeekBar;

import com.ixranix.khaledhabbachi.qurannastaleeq.R;
import com.ixranix.quranlibrary.ui.fragment.HomeFragment;
import com.ixranix.quranlibrary.utel.MyImageView;

import app.reader.ui.PageAdapter;
import dialog.AlertController;
import dialog.ThemedDialog;
import support.Helpers;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * kind selects the branch in onClick, and target is cast to match it, so a wrong pairing fails
     * with ClassCastException at click time.
     */
    public final int kind;
    public final Object target;

    public HomeClickListener(Object target,int kind) {
        this.kind=kind;
        this.target=target;
    }

    @Override
    public final void onClick(View view) {
        // kinds 0-4 act on the home fragment, any other kind steps the brightness bar up
        switch(kind){
            case 0:
                HomeFragment myFragment11=(HomeFragment)target;
                Helpers.checkNotNullParameter(myFragment11, "this$0");
                ActionFahrace action=new ActionFahrace();
                int soura=myFragment11.currentSoura;
                // Storing the soura as selection makes the Fahrace screen open on it; without this
                // put, getArguments would send the default 1.
                action.values.put("selection",soura);
                View myView=myFragment11.rootView;
                // A null rootView skips navigation, so the click then has no effect.
                if (myView != null) {
                    Helpers.findNavController(myView).navigate(action);
                }
                break;

            case 1:
                HomeFragment myFragment12 = (HomeFragment) target;
                Helpers.checkNotNullParameter(myFragment12, "this$0");
                int part = myFragment12.currentPart;
                // Opens the parts screen at the part the fragment last recorded.
                ActionCurrentPage action1 = new ActionCurrentPage(part, null);
                View myView1 = myFragment12.rootView;
                if (myView1 != null) {
                    Helpers.findNavController(myView1).navigate(action1);
                }
                break;

            case 2:
                HomeFragment myFragment13 = (HomeFragment) target;
                Helpers.checkNotNullParameter(myFragment13, "this$0");
                myFragment13.hideMenus(myFragment13.getBinding());
                SharedPreferences myPrefs = myFragment13.preferences;
                Helpers.checkNotNull(myPrefs);
                // Falls back to page 0 when no mark has been saved; the stored value is the pager
                // index that MarkSaveListener wrote.
                int mark = myPrefs.getInt("mark", 0);
                myFragment13.getBinding().viewPager.setCurrentItem(mark);
                break;

            case 3:
                HomeFragment myFragment2 = (HomeFragment) target;
                Helpers.checkNotNullParameter(myFragment2, "this$0");
                myFragment2.hideMenus(myFragment2.getBinding());
                final Context context = myFragment2.requireContext();
                // The theme is resolved from 0 for the ThemedDialog, and resolved again from that
                // result for the context wrapper that supplies the dialog's texts.
                int ratingTheme = ThemedDialog.resolveDialogTheme(context, 0);
                Context ratingContext;
                AlertController.AlertParams ratingParams = new AlertController.AlertParams(ratingContext = new ContextThemeWrapper(context,
                        ThemedDialog.resolveDialogTheme(context, ratingTheme)));
                ratingParams.mTitle = myFragment2.getString(R.string.rating);
                ratingParams.mIconId = R.drawable.ic_favorite_red;
                ratingParams.mMessage = myFragment2.getString(R.string.text_rating);
                RateAppListener rateListener = new RateAppListener(myFragment2);
                ratingParams.mPositiveButtonText = ratingContext.getText(R.string.rating);
                // The positive button goes to RateAppListener, which closes the dialog and opens
                // the store page for this app.
                ratingParams.mPositiveButtonListener = rateListener;
                ThemedDialog ratingDialog = new ThemedDialog(ratingContext, ratingTheme);
                ratingParams.apply(ratingDialog.alert);
                ratingDialog.setCancelable(true);
                ratingDialog.setCanceledOnTouchOutside(true);
                ratingDialog.setOnCancelListener(ratingParams.mOnCancelListener);
                ratingDialog.setOnDismissListener(null);
                DialogInterface.OnKeyListener ratingKeyListener = ratingParams.mOnKeyListener;
                // The key listener is installed only when the params carry one.
                if (ratingKeyListener != null) {
                    ratingDialog.setOnKeyListener(ratingKeyListener);
                }
                ratingDialog.show();
                break;


            case 4:
                HomeFragment myFragment = (HomeFragment)target;
                Helpers.checkNotNullParameter(myFragment, "this$0");
                myFragment.hideMenus(myFragment.getBinding());
                PageAdapter pageAdapter = myFragment.myAdapter;
                if (pageAdapter ==null) {
                    // The helper call reports the unset adapter, and the throw null after it ends
                    // the branch in any case, so nothing below runs with a null adapter.
                    Helpers.throwUninitializedPropertyAccessException("myAdapter");
                    throw null;
                } else {
                    // Flips the mode first, then sets it directly on the image view of each page
                    // in the adapter's holders map. keyAt(i) walks that map by index and get
                    // returns the page view, so pages already built change at once before
                    // notifyDataSetChanged refreshes the pager.
                    pageAdapter.nightMode = !pageAdapter.nightMode;
                    int i = 0;
                    int leng = pageAdapter.holders.size();
                    while(i < leng) {
                        int x = pageAdapter.holders.keyAt(i);
                        View imageView = pageAdapter.holders.get(x).findViewById(R.id.imageView);
                        Helpers.checkNotNullExpressionValue(imageView, "view.findViewById(R.id.imageView)");
                        ((MyImageView)imageView).setNightMode(pageAdapter.nightMode, 255);
                        ++i;
                    }

                    pageAdapter.notifyDataSetChanged();
                    SharedPreferences prefs = myFragment.preferences;
                    Helpers.checkNotNull(prefs);
                    SharedPreferences.Editor edit = prefs.edit();
                    // The adapter is read again for the saved value, so the stored "nightMode" is
                    // the toggled mode.
                    PageAdapter adapter = myFragment.myAdapter;
                    if (adapter ==null) {
                        Helpers.throwUninitializedPropertyAccessException("myAdapter");
                        throw null;
                    } else {
                        edit.putBoolean("nightMode", adapter.nightMode);
                        edit.apply();
                        break;
                    }
                }

            default:
                SeekBar myBar=(SeekBar)target;
                Helpers.checkNotNullParameter(myBar, "$seekBar");
                // Steps the bar up by one. The BrightnessSeekListener attached in
                // HomeDialogListener turns the new progress into brightness, so progress 47 to 48
                // gives brightness 51.
                myBar.setProgress(myBar.getProgress()+1);
                break;
        }
    }
}
