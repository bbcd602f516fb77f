package common;

import android.view.View;

import com.google.android.material.color.MaterialColors;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks and equality as Kotlin's code emits them, and the theme colour of a view.
 */
public final class Support {
    private Support() {
    }

    /**
     * Two nulls are equal. Otherwise this is first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Throws when the view's theme does not resolve attr.
     */
    public static int getThemeColor(View view, int attr) {
        return MaterialColors.getColor(view, attr);
    }
}
