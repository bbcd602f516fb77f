/*
 * Gathers static helpers for views, Material shapes, permissions, coroutine resumption and
 * collection-to-array copying, along with shared attribute-id arrays. Most of it sits in the
 * companion object, where @JvmStatic and @JvmField let Java callers reach the members as plain
 * statics. Instances do little: one constructor tunes a SwipeDismissBehavior, and getEdgePath
 * draws a flat shape edge. The companion's mutable fields are state shared by every caller in the
 * process.
 */
package viewhelpers

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.WithHint
import androidx.core.app.AppOpsManagerCompat
import androidx.core.content.PermissionChecker
import androidx.core.util.ObjectsCompat
import androidx.core.view.ViewCompat
import app.lambda.Symbol
import app.melnebex.NO_THREAD_ELEMENTS
import app.melnebex.prepareThreadContext
import app.melnebex.updateThreadContext
import appops.AppOpsCompat
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapePath
import com.ixranix.khaledhabbachi.qurannastaleeq.R
import common.Component
import dispatch.DispatchingContinuation
import kotlinx.coroutines.Job
import tasks.CancellableResult
import tasks.CompletionUtils
import tasks.LoopHolder
import util.Results
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Arrays
import kotlin.coroutines.Continuation

open class ViewUtils : Component {

    constructor()

    /**
     * The dismissed view's alpha starts to drop after a swipe of 0.1 of its width and reaches its
     * end value at 0.6 of its width. Only a start-to-end swipe dismisses it.
     */
    constructor(behavior: SwipeDismissBehavior<*>) {
        behavior.setStartAlphaSwipeDistance(0.1f)
        behavior.setEndAlphaSwipeDistance(0.6f)
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END)
    }

    /**
     * Draws the whole edge as one straight line from the current point to (length, 0). center and
     * interpolation are ignored, so the edge stays flat at any interpolation. The method is open,
     * so subclasses may replace it.
     */
    open fun getEdgePath(length: Float, center: Float, interpolation: Float, path: ShapePath) {
        path.lineTo(length, 0.0f)
    }

    companion object {
        @JvmField
        var sLayoutTransition: LayoutTransition? = null

        @JvmField
        var cachedField: Field? = null

        @JvmField
        var cachedFieldFetched: Boolean = false

        @JvmField
        var cachedMethod: Method? = null

        @JvmField
        var cachedMethodFetched: Boolean = false

        @JvmField
        var sharedInstance: ViewUtils? = null

        /**
         * Shows a short toast of the text in black on the given colour.
         */
        @JvmStatic
        fun showColoredToast(context: Context, text: String, color: Int) {
            val label = TextView(context)
            label.text = text
            label.setTextColor(Color.BLACK)
            label.setBackgroundColor(color)
            // setPadding takes raw pixels, not dp, so the padding looks smaller on denser screens.
            label.setPadding(32, 16, 32, 16)
            val toast = Toast(context)
            toast.view = label
            toast.duration = Toast.LENGTH_SHORT
            toast.show()
        }

        // CornerFamily.CUT selects the cut corner, any other value the rounded one
        @JvmStatic
        fun createCornerTreatment(cornerFamily: Int): CornerTreatment {
            return when (cornerFamily) {
                CornerFamily.CUT -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }
        }

        @JvmStatic
        fun checkOpPermission(context: Context, permission: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName
            val permissionCheckRes = context.checkPermission(permission, pid, uid)
            // A failed plain check skips every app-op step and falls through to the final
            // PERMISSION_DENIED.
            if (permissionCheckRes != PackageManager.PERMISSION_DENIED) {
                val op =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) AppOpsManager.permissionToOp(
                        permission
                    )
                    else null
                // Before M, or when no app op is tied to the permission, the permission check
                // alone decides.
                op ?: return PermissionChecker.PERMISSION_GRANTED
                // Without a package name, the first package registered for this uid is used. A
                // null or empty package list counts as denied.
                if (packageName == null) {
                    val pmPackages = context.packageManager.getPackagesForUid(uid) ?: return PermissionChecker.PERMISSION_DENIED
                    if (pmPackages.isEmpty()) {
                        return PermissionChecker.PERMISSION_DENIED
                    }
                    packageName = pmPackages[0]
                }

                var mode: Int

                if (Process.myUid() == uid && ObjectsCompat.equals(context.packageName, packageName)) {
                    // From Q on, the op is checked first for the calling uid. Only if that check
                    // allows it is the op checked again for this uid, under the context's op
                    // package name. Both checks must give MODE_ALLOWED.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val appOpsManager = AppOpsCompat.Api29.appOpsManager(context)

                        mode = AppOpsCompat.Api29.checkOp(
                            appOpsManager, op, Binder.getCallingUid(),
                            packageName
                        )
                        if (mode == AppOpsManager.MODE_ALLOWED) {
                            mode = AppOpsCompat.Api29.checkOp(
                                appOpsManager, op, uid,
                                AppOpsCompat.Api29.opPackageName(context)
                            )
                        }
                    } else {
                        // Before Q, noteProxyOp checks the op against packageName and also records
                        // it.
                        mode = AppOpsManagerCompat.noteProxyOp(
                            context,
                            op, packageName
                        )
                    }
                } else {
                    mode = AppOpsManagerCompat.noteProxyOp(
                        context,
                        op, packageName
                    )
                }

                // Any mode other than MODE_ALLOWED, including ignored or errored, is a denied app op.
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    return PermissionChecker.PERMISSION_GRANTED
                }

                return PermissionChecker.PERMISSION_DENIED_APP_OP
            }
            return PermissionChecker.PERMISSION_DENIED
        }

        /**
         * Resumes continuation with result. Any continuation that is not a DispatchingContinuation
         * is resumed directly on this thread. A DispatchingContinuation is handled in one of three
         * ways: it is handed to its dispatcher, queued on this thread's loop, or run inline, with
         * the loop drained afterwards.
         */
        @JvmStatic
        fun <T> dispatchResume(
            continuation: Continuation<T>,
            result: Result<T>,
            resume: ((Throwable) -> Unit)?,
            flags: Int
        ) {
            if (continuation is DispatchingContinuation<T>) {
                // The result is also turned into a state object. That state is stored on the
                // continuation when it is handed off, and inline it lets cancellation reach a
                // CancellableResult.
                val state = Results.toState(result, null)
                if (continuation.dispatcher.isDispatchNeeded(continuation.context)) {
                    continuation.pendingState = state
                    continuation.resumeMode = 1
                    continuation.dispatcher.dispatch(continuation.context, continuation)
                } else {
                    // No dispatch is needed, so the resume stays on this thread and goes through
                    // its LoopHolder loop.
                    val loop = LoopHolder.current()
                    // If the loop is already active, the continuation is queued on it rather than
                    // resumed nested inside the running code.
                    if (loop.isActive()) {
                        continuation.pendingState = state
                        continuation.resumeMode = 1
                        loop.enqueue(continuation)
                    } else {
                        // This increment pairs with the decrement in the finally block, so the
                        // count is restored even when the resume or the drain throws.
                        loop.incrementUseCount(true)
                        try {
                            val job = continuation.context[Job]
                            val cancelled: Boolean
                            // A Job that is no longer active means the coroutine was cancelled. In
                            // that case a CancellableResult state is told the job's cancellation
                            // cause, and the continuation resumes with that cause as a failure
                            // instead of result.
                            if (job != null && !job.isActive) {
                                val cause = job.getCancellationException()
                                if (state is CancellableResult) {
                                    state.onCancellation(cause)
                                }
                                continuation.resumeWith(Result.failure(cause))
                                cancelled = true
                            } else {
                                cancelled = false
                            }
                            if (!cancelled) {
                                val delegate = continuation.delegate
                                val countOrElement = continuation.countOrElement
                                val context = delegate.context
                                // Installs the delegate's thread-context elements for the resume,
                                // and oldValue keeps what must be restored afterwards.
                                // NO_THREAD_ELEMENTS means nothing was installed, so no
                                // undispatched completion is looked up.
                                val oldValue = context.prepareThreadContext(countOrElement)
                                val undispatched = if (oldValue !== NO_THREAD_ELEMENTS) {
                                    CompletionUtils.findUndispatched(delegate, context, oldValue)
                                } else {
                                    null
                                }
                                try {
                                    continuation.delegate.resumeWith(result)
                                } finally {
                                    // The old thread context is restored in every case except one:
                                    // an undispatched completion was found and its
                                    // clearThreadContext returned false.
                                    if (undispatched == null || undispatched.clearThreadContext()) {
                                        context.updateThreadContext(oldValue)
                                    }
                                }
                            }
                            // Run the queued unconfined tasks until none is left
                            while (loop.processNextTask()) {
                            }
                        } catch (e: Throwable) {
                            // Any throwable from the resume or from draining the queue goes to
                            // handleFatal instead of reaching the caller.
                            continuation.handleFatal(e, null)
                        } finally {
                            loop.decrementUseCount(true)
                        }
                    }
                }
            } else {
                continuation.resumeWith(result)
            }
        }

        @JvmStatic
        fun applyElevation(view: View, elevation: Float) {
            // Only a MaterialShapeDrawable background is touched. Other backgrounds are left as
            // they are, and an elevation equal to the current one is not set again.
            val background = view.background
            if (background is MaterialShapeDrawable) {
                if (background.elevation != elevation) {
                    background.elevation = elevation
                }
            }
        }

        @JvmStatic
        fun applyChildTranslation(view: View, background: MaterialShapeDrawable) {
            if (background.isElevationOverlayEnabled) {
                var translationZ: Float = 0.0f
                var parent: ViewParent? = view.parent

                while (parent is View) {
                    translationZ += ViewCompat.getElevation(parent)
                    parent = parent.parent
                }
                if (background.parentAbsoluteElevation != translationZ) {
                    background.parentAbsoluteElevation = translationZ
                }
            }
        }

        @JvmStatic
        fun clamp(value: Int, low: Int, high: Int): Int {
            return if (value < low) low else if (value > high) high else value
        }

        @JvmStatic
        fun findTitleView(toolbar: Toolbar, title: CharSequence?): TextView? {
            val childCount = toolbar.childCount

            var childView: View? = null
            var view: View? = null

            for (i in 0 until childCount) {
                childView = toolbar.getChildAt(i)

                if (childView is TextView) {
                    view = childView

                    if (TextUtils.equals(view.text, title)) {
                        return view
                    }
                }
            }

            return null
        }

        @JvmStatic
        fun setHintFromParent(
            connection: InputConnection?,
            editorInfo: EditorInfo,
            view: View
        ): InputConnection? {
            if (connection != null && editorInfo.hintText == null) {
                var parent: ViewParent? = view.parent

                while (parent is View) {
                    if (parent is WithHint) {
                        editorInfo.hintText = parent.hint
                        return connection
                    }
                    parent = parent.parent
                }
            }
            return connection
        }

        @JvmStatic
        fun playAnimatorsTogether(animatorSet: AnimatorSet, list: MutableList<Animator>) {
            var maxDuration: Long = 0
            for (animator in list) {
                val startDelay = animator.startDelay
                maxDuration = Math.max(
                    maxDuration,
                    animator.duration + startDelay
                )
            }

            // Cheap trick to add a total duration to the set; specify this first dummy
            // animation with no start delay and total duration
            val dummy = ValueAnimator.ofInt(0, 0)
            dummy.duration = maxDuration
            list.add(0, dummy)
            animatorSet.playTogether(list)
        }

        @JvmStatic
        fun toArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result: Array<Any?> = arrayOfNulls<Any>(size)
                    var index = 0
                    while (true) {
                        val count = index + 1
                        result[index] = iterator.next()
                        // The array is full: return if the iterator is done, otherwise grow by
                        // half. For example, count 4 gives (4 * 3 + 1) ushr 1 = 6.
                        if (count >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // Grow by half, capped just below the largest array size
                            var newSize = (count * 3 + 1) ushr 1
                            // ushr reads count * 3 + 1 as unsigned, so growth stays correct while
                            // that sum fits in 32 bits. A result no larger than count means it
                            // wrapped. The size is then capped at 2147483645, and an array already
                            // at that size throws OutOfMemoryError.
                            if (newSize <= count) {
                                if (count >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // The iterator ended before the array filled, so the unused trailing
                            // slots are dropped by copying to exactly count.
                            result = Arrays.copyOf(result, count)
                            return result
                        }
                        index = count
                    }
                }
            }
            return EMPTY_OBJECTS
        }

        @JvmStatic
        fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var index = 0
            if (size == 0) {
                // For an empty collection only slot 0 is nulled, and the given array itself is
                // returned.
                if (array.size > 0) {
                    array[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val count = index + 1
                        result[index] = iterator.next()
                        if (count >= result.size) {
                            // An exact fit returns the array with no null written after the last
                            // element.
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // Grow by half, capped just below the largest array size
                            var newSize = (count * 3 + 1) ushr 1
                            if (newSize <= count) {
                                if (count >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // If the array in hand is still the caller's, it is null-terminated in
                            // place. A grown or newly made array is trimmed to count instead.
                            if (result === array) {
                                array[count] = null
                                return array
                            }
                            return Arrays.copyOf(result, count)
                        }
                        index = count
                    }
                }
                // size was non-zero but the iterator yielded nothing, so the result is handled
                // like an empty collection.
                if (array.size > 0) {
                    array[0] = null
                }
            }
            return array
        }

        @JvmField
        val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls<Any>(0)

        @JvmField
        val FAB_ATTRS = intArrayOf(
            android.R.attr.enabled,
            R.attr.backgroundTint,
            R.attr.backgroundTintMode,
            R.attr.borderWidth,
            R.attr.elevation,
            R.attr.ensureMinTouchTargetSize,
            R.attr.fabCustomSize,
            R.attr.fabSize,
            R.attr.fab_colorDisabled,
            R.attr.fab_colorNormal,
            R.attr.fab_colorPressed,
            R.attr.fab_colorRipple,
            R.attr.fab_elevationCompat,
            R.attr.fab_hideAnimation,
            R.attr.fab_label,
            R.attr.fab_progress,
            R.attr.fab_progress_backgroundColor,
            R.attr.fab_progress_color,
            R.attr.fab_progress_indeterminate,
            R.attr.fab_progress_max,
            R.attr.fab_progress_showBackground,
            R.attr.fab_shadowColor,
            R.attr.fab_shadowRadius,
            R.attr.fab_shadowXOffset,
            R.attr.fab_shadowYOffset,
            R.attr.fab_showAnimation,
            R.attr.fab_showShadow,
            R.attr.fab_size,
            R.attr.hideMotionSpec,
            R.attr.hoveredFocusedTranslationZ,
            R.attr.maxImageSize,
            R.attr.pressedTranslationZ,
            R.attr.rippleColor,
            R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay,
            R.attr.showMotionSpec,
            R.attr.useCompatPadding
        )

        @JvmField
        val MENU_ATTRS = intArrayOf(
            R.attr.menu_animationDelayPerItem,
            R.attr.menu_backgroundColor,
            R.attr.menu_buttonSpacing,
            R.attr.menu_buttonToggleAnimation,
            R.attr.menu_colorNormal,
            R.attr.menu_colorPressed,
            R.attr.menu_colorRipple,
            R.attr.menu_fab_hide_animation,
            R.attr.menu_fab_label,
            R.attr.menu_fab_show_animation,
            R.attr.menu_fab_size,
            R.attr.menu_icon,
            R.attr.menu_labels_colorNormal,
            R.attr.menu_labels_colorPressed,
            R.attr.menu_labels_colorRipple,
            R.attr.menu_labels_cornerRadius,
            R.attr.menu_labels_customFont,
            R.attr.menu_labels_ellipsize,
            R.attr.menu_labels_hideAnimation,
            R.attr.menu_labels_margin,
            R.attr.menu_labels_maxLines,
            R.attr.menu_labels_padding,
            R.attr.menu_labels_paddingBottom,
            R.attr.menu_labels_paddingLeft,
            R.attr.menu_labels_paddingRight,
            R.attr.menu_labels_paddingTop,
            R.attr.menu_labels_position,
            R.attr.menu_labels_showAnimation,
            R.attr.menu_labels_showShadow,
            R.attr.menu_labels_singleLine,
            R.attr.menu_labels_style,
            R.attr.menu_labels_textColor,
            R.attr.menu_labels_textSize,
            R.attr.menu_openDirection,
            R.attr.menu_shadowColor,
            R.attr.menu_shadowRadius,
            R.attr.menu_shadowXOffset,
            R.attr.menu_shadowYOffset,
            R.attr.menu_showShadow
        )

        @JvmField
        val EMPTY_ELEMENTS: Array<Continuation<*>?> = arrayOfNulls<Continuation<*>>(0)

        @JvmField
        val UNDEFINED_STATE = Symbol("UNDEFINED", 5)

        @JvmField
        val CLAIMED_STATE = Symbol("REUSABLE_CLAIMED", 5)

        /**
         * Built with the no-argument constructor, so creating it touches no SwipeDismissBehavior.
         */
        @JvmField
        val defaultInstance = ViewUtils()

        @JvmField
        val KEYLINE_ATTRS = intArrayOf(R.attr.keylines, R.attr.statusBarBackground)

        @JvmField
        val COORDINATOR_CHILD_ATTRS = intArrayOf(
            android.R.attr.layout_gravity,
            R.attr.layout_anchor,
            R.attr.layout_anchorGravity,
            R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge,
            R.attr.layout_keyline
        )

        @JvmField
        val COLOR_ATTRS = intArrayOf(
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            R.attr.alpha,
            R.attr.lStar
        )

        @JvmField
        val FONT_PROVIDER_ATTRS = intArrayOf(
            R.attr.fontProviderAuthority,
            R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy,
            R.attr.fontProviderFetchTimeout,
            R.attr.fontProviderPackage,
            R.attr.fontProviderQuery,
            R.attr.fontProviderSystemFontFamily
        )

        @JvmField
        val FONT_ATTRS = intArrayOf(
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            R.attr.font,
            R.attr.fontStyle,
            R.attr.fontVariationSettings,
            R.attr.fontWeight,
            R.attr.ttcIndex
        )

        @JvmField
        val GRADIENT_ATTRS = intArrayOf(
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY
        )

        @JvmField
        val GRADIENT_ITEM_ATTRS = intArrayOf(android.R.attr.color, android.R.attr.offset)

        @JvmField
        val RECYCLER_VIEW_ATTRS = intArrayOf(
            android.R.attr.orientation,
            android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability,
            R.attr.fastScrollEnabled,
            R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable,
            R.attr.layoutManager,
            R.attr.reverseLayout,
            R.attr.spanCount,
            R.attr.stackFromEnd
        )
    }
}
