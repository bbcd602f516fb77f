package dialog;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;

import com.ixranix.khaledhabbachi.qurannastaleeq.R;

/**
 * An AlertDialog whose parts are set through {@link AlertController.AlertParams#apply}.
 */
public class ThemedDialog extends AlertDialog {
    public final AlertController alert;

    public ThemedDialog(Context context, int themeResId) {
        super(context, themeResId);
        alert = new AlertController(this);
    }

    /**
     * A theme id is kept as it is; 0 gives the alertDialogTheme of the context's theme.
     */
    public static int resolveDialogTheme(Context context, int themeResId) {
        // A resource id carries its package in the top byte, so any real id passes. A value of 0
        // has no package and goes on to the theme lookup.
        if (((themeResId >>> 24) & 0xff) >= 0x01) {
            return themeResId;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
        // resourceId stays 0 when the theme does not define alertDialogTheme.
        return outValue.resourceId;
    }
}
