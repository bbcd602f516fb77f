/*
 * Button handler that closes its dialog with cancel(). The DISMISS and CANCEL singletons differ
 * only in type, and both branches call cancel, so the dialog's cancel listener runs in either
 * case.
 */
package app.quran.home;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public final int type;

    public static final CloseDialogListener DISMISS=new CloseDialogListener(0);
    public static final CloseDialogListener CANCEL=new CloseDialogListener(1);

    public CloseDialogListener(int type) {
        this.type=type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch(type){
            case 0:
                dialogInterface.cancel();
                break;
            default:
                dialogInterface.cancel();
                break;
        }
    }
}
