package app.quran.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixranix.khaledhabbachi.qurannastaleeq.R;
import com.ixranix.quranlibrary.ui.fragment.HomeFragment;

import com.ixranix.quranlibrary.databinding.FragmentHomeBinding;
import dialog.AlertController;
import dialog.ThemedDialog;
import support.Helpers;

public final class HomeDialogListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public HomeDialogListener(Object target,int kind) {
        this.kind=kind;
        this.target=target;
    }

    @Override
    public final void onClick(View view) {
        // kinds 0-3 act on the home fragment, any other kind steps the brightness bar down
        switch(kind){
            case 0:
                HomeFragment  myFragment0=(HomeFragment)target;
                Helpers.checkNotNullParameter(myFragment0, "this$0");
                // The pager's zero-based item becomes the selection for the page screen.
                int pageNumber = myFragment0.getBinding().viewPager.getCurrentItem();
                ActionPage action = new ActionPage(pageNumber);
                View mView2 = myFragment0.rootView;
                if (mView2 != null) {
                    Helpers.findNavController(mView2).navigate(action);
                }
                break;

            case 1:
                HomeFragment myFragment1=(HomeFragment)target;
                Helpers.checkNotNullParameter(myFragment1, "this$0");
                myFragment1.hideMenus(myFragment1.getBinding());
                FragmentHomeBinding myBind=myFragment1.getBinding();
                SharedPreferences myPrefs=myFragment1.preferences;
                Helpers.checkNotNull(myPrefs);
                int mark=myPrefs.getInt("mark", 0);
                // The mark dialog appears only when the current page differs from the saved mark
                // (0 if none). On an already-marked page, the click only hides the menus.
                if(mark!=myBind.viewPager.getCurrentItem()){
                    Context markContext=myFragment1.requireContext();
                    int markTheme = ThemedDialog.resolveDialogTheme(markContext, 0);
                    Context markThemed;
                    AlertController.AlertParams markParams = new AlertController.AlertParams(markThemed = new ContextThemeWrapper(markContext,
                            ThemedDialog.resolveDialogTheme(markContext, markTheme)));
                    markParams.mMessage = "وضع إشارة علي هذه الصفحة؟";
                    // Cancel just closes the dialog. OK goes to MarkSaveListener, which reads the
                    // page from the binding when OK is pressed, not at this moment.
                    CloseDialogListener cancelListener = CloseDialogListener.CANCEL;
                    markParams.mNegativeButtonText = markThemed.getText(android.R.string.cancel);
                    markParams.mNegativeButtonListener = cancelListener;
                    MarkSaveListener saveListener = new MarkSaveListener(myPrefs, myBind);
                    markParams.mPositiveButtonText = markThemed.getText(android.R.string.ok);
                    markParams.mPositiveButtonListener = saveListener;
                    ThemedDialog markDialog = new ThemedDialog(markThemed, markTheme);
                    markParams.apply(markDialog.alert);
                    markDialog.setCancelable(true);
                    markDialog.setCanceledOnTouchOutside(true);
                    markDialog.setOnCancelListener(markParams.mOnCancelListener);
                    markDialog.setOnDismissListener(null);
                    DialogInterface.OnKeyListener markKeyListener = markParams.mOnKeyListener;
                    if (markKeyListener != null) {
                        markDialog.setOnKeyListener(markKeyListener);
                    }
                    markDialog.show();}
                break;

            case 2:
                HomeFragment myFragment2=(HomeFragment)target;
                Helpers.checkNotNullParameter(myFragment2, "this$0");
                myFragment2.hideMenus(myFragment2.getBinding());
                final Context context = myFragment2.requireContext();
                int copyrightTheme = ThemedDialog.resolveDialogTheme(context, 0);
                Context copyrightContext;
                AlertController.AlertParams builder = new AlertController.AlertParams(copyrightContext = new ContextThemeWrapper(context,
                        ThemedDialog.resolveDialogTheme(context, copyrightTheme)));
                builder.mTitle = "حقوق النشر";
                builder.mMessage = myFragment2.getString(R.string.text_copyright);
                CloseDialogListener dismissListener = CloseDialogListener.DISMISS;
                builder.mPositiveButtonText = copyrightContext.getText(android.R.string.ok);
                builder.mPositiveButtonListener = dismissListener;
                ThemedDialog copyrightDialog = new ThemedDialog(copyrightContext, copyrightTheme);
                builder.apply(copyrightDialog.alert);
                copyrightDialog.setCancelable(true);
                copyrightDialog.setCanceledOnTouchOutside(true);
                copyrightDialog.setOnCancelListener(builder.mOnCancelListener);
                copyrightDialog.setOnDismissListener(null);
                DialogInterface.OnKeyListener copyrightKeyListener = builder.mOnKeyListener;
                if (copyrightKeyListener != null) {
                    copyrightDialog.setOnKeyListener(copyrightKeyListener);
                }
                copyrightDialog.show();
                break;

            case 3:
                HomeFragment myFragment=(HomeFragment)target;
                Helpers.checkNotNullParameter(myFragment, "this$0");
                myFragment.hideMenus(myFragment.getBinding());
                final Activity myActivity = myFragment.getActivity();
                View myView1;
                LayoutInflater inflater;
                // The layout is inflated only when getActivity() returns an activity that has an
                // inflater; otherwise null is handed to checkNotNull before any findViewById.
                if(myActivity != null && (inflater = myActivity.getLayoutInflater()) != null) myView1 = inflater.inflate(R.layout.alert_dialog_adjust, null);
                else myView1 = null;
                Helpers.checkNotNull(myView1);
                View view1 = myView1.findViewById(R.id.seekBar);
                Helpers.checkNotNullExpressionValue(view1, "view!!.findViewById(R.id.seekBar)");
                final SeekBar seekBar = (SeekBar) view1;
                view1 = myView1.findViewById(R.id.textSeek);
                Helpers.checkNotNullExpressionValue(view1, "view.findViewById(R.id.textSeek)");
                final TextView textView = (TextView) view1;
                textView.setText(String.valueOf(myFragment.brightness));
                // A max of 97 with an offset of 3 keeps brightness within 3 to 100. A stored
                // brightness of 50 shows as progress 47, and BrightnessSeekListener adds the 3
                // back.
                seekBar.setMax(97);
                // The initial progress is set before the change listener is attached, so it
                // neither calls setScreenBrightness nor touches the label.
                seekBar.setProgress(myFragment.brightness - 3);
                Context context11 = myFragment.requireContext();
                int brightnessTheme = ThemedDialog.resolveDialogTheme(context11, 0);
                ContextThemeWrapper wrapper;
                AlertController.AlertParams brightnessParams = new AlertController.AlertParams(wrapper = new ContextThemeWrapper(context11,
                        ThemedDialog.resolveDialogTheme(context11, brightnessTheme)));
                brightnessParams.mTitle = "درجة سطوع الشاشة";
                brightnessParams.mView = myView1;
                // The dialog has no buttons, so closing it by back press or an outside touch goes
                // through this listener, which saves the brightness; the same listener is also set
                // directly on the dialog below.
                brightnessParams.mOnCancelListener = new BrightnessCancelListener(myFragment);
                ThemedDialog brightnessDialog = new ThemedDialog(wrapper, brightnessTheme);
                brightnessParams.apply(brightnessDialog.alert);
                brightnessDialog.setCancelable(true);
                brightnessDialog.setCanceledOnTouchOutside(true);
                brightnessDialog.setOnCancelListener(brightnessParams.mOnCancelListener);
                brightnessDialog.setOnDismissListener(null);
                DialogInterface.OnKeyListener brightnessKeyListener = brightnessParams.mOnKeyListener;
                if (brightnessKeyListener != null) {
                    brightnessDialog.setOnKeyListener(brightnessKeyListener);
                }
                // From here on, each progress change, whether dragged or stepped by an arrow,
                // updates the fragment's brightness, the label and the screen.
                seekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(myFragment,3, textView));
                view1 = myView1.findViewById(R.id.leftSeek);
                Helpers.checkNotNullExpressionValue(view1, "view.findViewById(R.id.leftSeek)");
                final ImageView leftSeek = (ImageView) view1;
                view1 = myView1.findViewById(R.id.rightSeek);
                Helpers.checkNotNullExpressionValue(view1, "view.findViewById(R.id.rightSeek)");
                final ImageView rightSeek = (ImageView) view1;
                // The left arrow gets this class with kind 4 and the right arrow gets
                // HomeClickListener with kind 5. Neither kind has a case of its own, so both reach
                // default and step the bar down or up by one.
                leftSeek.setOnClickListener(new HomeDialogListener(seekBar, 4));
                rightSeek.setOnClickListener(new HomeClickListener(seekBar, 5));
                brightnessDialog.show();
                break;

            default:
                SeekBar myBar=(SeekBar)target;
                Helpers.checkNotNullParameter(myBar, "$seekBar");
                // Lowers the bar by one; the bar's listener turns a change from progress 47 to 46
                // into brightness 49.
                myBar.setProgress(myBar.getProgress() - 1);
                break;
        }
    }
}
