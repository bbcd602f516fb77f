/*
 * Static Java entry points to Kotlin's Intrinsics checks, which throw on a null value or parameter
 * or on reading an unset lateinit property. Also finds the NavController that owns a view.
 */
package support;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks as Kotlin's code emits them, and the navigation controller that hosts a view.
 */
public final class Helpers {
    private Helpers() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Navigation.findNavController throws IllegalStateException when neither the view nor any of
     * its ancestors has a NavController set.
     */
    public static NavController findNavController(View view) {
        return Navigation.findNavController(view);
    }
}
