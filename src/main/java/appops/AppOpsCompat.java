/*
 * Static, stateless wrappers for three API 29 calls: get the AppOpsManager service from a Context,
 * check an op for a uid and package without throwing, and read a Context's op package name.
 * Neither the outer class nor Api29 can be instantiated.
 */
package appops;

import android.app.AppOpsManager;
import android.content.Context;

import androidx.annotation.RequiresApi;

/**
 * The app-op calls of API 29 that AppOpsManagerCompat keeps to itself.
 */
public final class AppOpsCompat {
    private AppOpsCompat() {
    }

    @RequiresApi(29)
    public static final class Api29 {
        private Api29() {
        }

        public static AppOpsManager appOpsManager(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }

        public static int checkOp(AppOpsManager appOpsManager, String op, int uid, String packageName) {
            return appOpsManager.checkOpNoThrow(op, uid, packageName);
        }

        public static String opPackageName(Context context) {
            return context.getOpPackageName();
        }
    }
}
