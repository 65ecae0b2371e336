/*
 * Gathers callback hooks and stateless helpers for the clock app. The abstract part declares
 * typeface, error and view-drag callbacks, and two helpers deliver the typeface and error-code
 * ones on the main thread. The companion holds several groups of static functions: Kotlin-runtime
 * style collection and coroutine helpers, a smooth rounded-rectangle path builder, time-zone and
 * duration text, and system-setting and theme lookups. It also validates SkyRanger IPC interfaces
 * and converts call arguments to ParameterWrapper arrays. Callback objects sent through
 * wrapParameter are keyed by a timestamp in CallbackCache, and unwrapArguments uses that timestamp
 * to reuse or build the matching proxy in CallbackRegistry. The remaining functions build the
 * animators, toasts, intents and the countdown capsule notification that the alarm and timer
 * screens use.
 */
package app.clock.helpers

import anim.EaseInterpolator
import app.capsule.CountdownCapsuleData
import app.capsule.TextCapsuleData
import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.main.MainActivity
import com.solmevia.clock.receivers.CapsuleReceiver
import com.solmevia.clock.receivers.ClockReceiver
import com.solmevia.clock.ui.adapters.entities.RingingTone
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.circularreveal.CircularRevealWidget
import com.solmevia.clock.R
import com.solmevia.clock.database.models.Alarm
import com.solmevia.skyranger.SkyRanger
import com.solmevia.skyranger.annotation.parameter.WeakRef
import com.solmevia.skyranger.annotation.parameter.inout
import com.solmevia.skyranger.annotation.parameter.`out`
import com.solmevia.skyranger.annotation.type.Callback
import com.solmevia.skyranger.annotation.type.SameProcess
import com.solmevia.skyranger.annotation.type.ServiceName
import com.solmevia.skyranger.annotation.type.ValidityCheck
import com.solmevia.skyranger.cache.CachedServiceInfo
import com.solmevia.skyranger.cache.CallbackCache
import com.solmevia.skyranger.cache.CallbackFilter
import com.solmevia.skyranger.cache.CallbackRegistry
import com.solmevia.skyranger.cache.ClassCache
import com.solmevia.skyranger.cache.ReferenceHolder
import com.solmevia.skyranger.constant.Constants
import com.solmevia.skyranger.core.entity.Call
import com.solmevia.skyranger.core.entity.wrapper.ParameterWrapper
import com.solmevia.skyranger.core.handler.BaseInvocationHandler
import com.solmevia.skyranger.core.handler.CallbackInvocationHandler
import com.solmevia.skyranger.core.provider.ClientServiceProvider
import com.solmevia.skyranger.core.provider.SkyRangerProvider
import com.solmevia.skyranger.exception.IPCException
import com.solmevia.skyranger.log.IPCLog
import com.solmevia.skyranger.tools.CallbackCleanerHolder
import com.solmevia.skyranger.tools.TimeUtils
import app.parcel.IpcUtils
import app.log.Logger
import java.io.Closeable
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.stream.Collectors
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.markers.KMappedMarker
import kotlin.jvm.internal.markers.KMutableList
import kotlin.jvm.internal.markers.KMutableSet
import kotlin.math.roundToInt

/**
 * Subclasses implement the abstract callbacks. The two notify functions post onErrorCode and
 * onTypefaceLoaded to the main looper. onTypefaceLoadedSync, onError and the drag callbacks are
 * not called anywhere in this class.
 */
abstract class AlarmClockHelper() {

    /**
     * The Int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    constructor(i: Int) : this()

    /**
     * Nothing in this class posts this callback to the main thread, unlike onTypefaceLoaded, so it
     * runs on whichever thread calls it.
     */
    abstract fun onTypefaceLoadedSync(typeface: Typeface, fromCache: Boolean)

    abstract fun onTypefaceLoaded(typeface: Typeface)

    abstract fun onError(error: Throwable)

    /**
     * notifyFailure reaches this through a main-looper post, so the subclass gets the code on the
     * main thread.
     */
    abstract fun onErrorCode(errorCode: Int)

    /**
     * The default implementation does nothing, so subclasses only override it when they need
     * capture events.
     */
    open fun onViewCaptured(view: View, pointerId: Int) {
    }

    abstract fun onViewPositionChanged(view: View, left: Int, top: Int)

    abstract fun onViewReleased(view: View, xvel: Float, yvel: Float)

    abstract fun onViewDragStateChanged(state: Int)

    /**
     * The default range of 0 applies unless a subclass overrides it. The view may be null here.
     */
    open fun getViewHorizontalDragRange(view: View?): Int {
        return 0
    }

    /**
     * Unlike the horizontal version, this takes no view. The default is 0.
     */
    open fun getViewVerticalDragRange(): Int {
        return 0
    }

    abstract fun tryCaptureView(view: View, pointerId: Int): Boolean

    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

    abstract fun clampViewPositionVertical(child: View, top: Int): Int

    /**
     * A new main-looper Handler is made on each call. onErrorCode always runs in a later message,
     * even if the caller is already on the main thread.
     */
    fun notifyFailure(errorCode: Int) {
        Handler(Looper.getMainLooper()).post { onErrorCode(errorCode) }
    }

    /**
     * Like notifyFailure, this defers onTypefaceLoaded to a later main-thread message, so the
     * caller returns before the subclass sees the typeface.
     */
    fun notifyTypefaceLoaded(typeface: Typeface) {
        Handler(Looper.getMainLooper()).post { onTypefaceLoaded(typeface) }
    }

    companion object {
        /**
         * A mutable, process-wide flag exposed as a plain static field. Nothing in this class
         * reads or writes it.
         */
        @JvmField
        var initialized: Boolean = false

        @JvmStatic
        fun toPrimitiveName(typeName: String): String {
            // Maps a boxed java.lang wrapper name to its primitive keyword, for example
            // "java.lang.Integer" becomes "int". Any other name, including already-primitive
            // names, comes back unchanged.
            return when (typeName) {
                "java.lang.Integer" -> "int"
                "java.lang.Short" -> "short"
                "java.lang.Byte" -> "byte"
                "java.lang.Long" -> "long"
                "java.lang.Character" -> "char"
                "java.lang.Float" -> "float"
                "java.lang.Double" -> "double"
                "java.lang.Boolean" -> "boolean"
                else -> typeName
            }
        }

        @JvmStatic
        fun copyArrayContents(target: Any?, typeName: String, source: Any?) {
            // typeName is a JVM array descriptor such as "[I" and picks which primitive array cast
            // is used. Any other descriptor is treated as an object array. A null source leaves
            // target untouched.
            when (typeName) {
                "[Z" -> {
                    val values = source as BooleanArray?
                    if (values != null) {
                        val kt = target as BooleanArray
                        // The copy length is the target's length, so source must be at least that
                        // long, or System.arraycopy throws. Extra source elements are ignored.
                        System.arraycopy(values, 0, kt, 0, kt.size)
                    }
                }

                "[C" -> {
                    val values = source as CharArray?
                    if (values != null) {
                        val kt = target as CharArray
                        System.arraycopy(values, 0, kt, 0, kt.size)
                    }
                }

                "[B" -> {
                    val values = source as ByteArray?
                    if (values != null) {
                        val kt = target as ByteArray
                        System.arraycopy(values, 0, kt, 0, kt.size)
                    }
                }

                "[S" -> {
                    val values = source as ShortArray?
                    if (values != null) {
                        val kt = target as ShortArray
                        System.arraycopy(values, 0, kt, 0, kt.size)
                    }
                }

                "[F" -> {
                    val values = source as FloatArray?
                    if (values != null) {
                        val kt = target as FloatArray
                        System.arraycopy(values, 0, kt, 0, kt.size)
                    }
                }

                "[D" -> {
                    val values = source as DoubleArray?
                    if (values != null) {
                        val kt = target as DoubleArray
                        System.arraycopy(values, 0, kt, 0, kt.size)
                    }
                }

                "[I" -> {
                    val values = source as IntArray?
                    if (values != null) {
                        val kt = target as IntArray
                        System.arraycopy(values, 0, kt, 0, kt.size)
                    }
                }

                "[J" -> {
                    val values = source as LongArray?
                    if (values != null) {
                        val kt = target as LongArray
                        System.arraycopy(values, 0, kt, 0, kt.size)
                    }
                }

                else -> {
                    // For object arrays, System.arraycopy also checks each element's runtime type
                    // against the target's component type. It throws ArrayStoreException on a
                    // mismatch.
                    val values = source as Array<*>?
                    if (values != null) {
                        val kt = target as Array<*>
                        System.arraycopy(values, 0, kt, 0, kt.size)
                    }
                }
            }
        }

        @JvmStatic
        fun throwNullParameter(i: Int): Nothing {
            // Builds the three String.format arguments: the parameter name, the owning class path
            // and the method name. The function always throws and never returns normally.
            val args = arrayOfNulls<Any>(3)
            args[0] = "initializer"
            args[1] = "kotlin/reflect/jvm/internal/ReflectProperties"
            // Indices 1 and 2 name lazySoft, and every other index, including 0, names lazy.
            args[2] = if (i != 1 && i != 2) "lazy" else "lazySoft"
            val message = String.format(
                "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                *args
            )
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun throwNullDescriptorArgument(i: Int): Nothing {
            val args = arrayOfNulls<Any>(3)
            // The index chooses both the parameter name and the method name. For example, 3 gives
            // "memberDescriptor" with "hasJvmFieldAnnotation", and 0 gives "propertyDescriptor"
            // with "isPropertyWithBackingFieldInOuterClass".
            args[0] = when (i) {
                1, 2 -> "companionObject"
                3 -> "memberDescriptor"
                else -> "propertyDescriptor"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil"
            args[2] = when (i) {
                1 -> "isClassCompanionObjectWithBackingFieldsInOuter"
                2 -> "isMappedIntrinsicCompanionObject"
                3 -> "hasJvmFieldAnnotation"
                else -> "isPropertyWithBackingFieldInOuterClass"
            }
            val message = String.format(
                "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                *args
            )
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            // Collections.singletonList is immutable, so callers cannot add to or set the returned
            // list.
            val singletonList: List<Any?> = Collections.singletonList(element)
            return singletonList
        }

        /**
         * With any elements, the result is a fixed-size view backed by the vararg array. With
         * none, it is Kotlin's shared empty list.
         */
        @JvmStatic
        fun listOfElements(vararg elements: Any?): List<Any?> =
            if (elements.isNotEmpty()) elements.asList() else emptyList()

        /**
         * Always returns a new, growable ArrayList, so callers may mutate it without affecting the
         * arguments.
         */
        @JvmStatic
        fun newArrayListOf(vararg os: Any?): ArrayList<Any?> =
            if (os.isEmpty()) ArrayList() else ArrayList(os.asList())

        /**
         * resolveRefs is true, so a theme attribute that points at another resource is followed to
         * the final value. The TypedValue is returned only if resolution succeeded, and null
         * otherwise.
         */
        @JvmStatic
        fun resolveThemeAttribute(context: Context, @AttrRes attributeResId: Int): TypedValue? =
            TypedValue().takeIf { context.theme.resolveAttribute(attributeResId, it, true) }

        @JvmStatic
        fun findContentRoot(view: View?): ViewGroup? {

            // A null view has no hierarchy to search.
            if (view == null) {
                return null
            }
            val rootView = view.rootView

            // The framework content frame is preferred. Without it, the root view is used only if
            // it differs from the given view and is a ViewGroup, so a detached lone view yields
            // null.
            return (rootView.findViewById<View>(android.R.id.content) as? ViewGroup)
                ?: rootView.takeIf { it != view }
                    ?.let { it as? ViewGroup }
        }

        /**
         * Masks uiMode down to its night bits. Only an explicit night-yes value returns true, so
         * night-undefined counts as false.
         */
        @JvmStatic
        fun isNightMode(context: Context): Boolean =
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun castToMutableSet(value: Any?): Set<Any?>? {
            // Kotlin read-only collections carry KMappedMarker without KMutableSet, so this
            // rejects a read-only Set with a ClassCastException. Any other value, including null,
            // is cast without that check.
            if (value is KMappedMarker && value !is KMutableSet) {
                throwClassCast(value, "kotlin.collections.MutableSet")
            }
            return value as Set<Any?>?
        }

        /**
         * An empty list becomes Kotlin's shared empty list, and a one-element list becomes an
         * immutable singleton copy. Larger lists are returned as the same instance.
         */
        @JvmStatic
        fun normalizeList(list: List<Any?>): List<Any?> =
            when (list.size) {
                0 -> emptyList()
                1 -> singletonListOf(list[0])
                else -> list
            }

        @JvmStatic
        fun throwClassCast(value: Any?, className: String): Nothing {
            // A null value is reported as "null" in the message instead of a class name.
            val fromClass: String = value?.javaClass?.name ?: "null"
            throw ClassCastException("$fromClass cannot be cast to $className")
        }

        @JvmStatic
        fun larger(first: Float, second: Float): Float {
            // When the two values are equal, first is returned. Comparisons with NaN are false, so
            // a NaN second also yields first.
            return if (first < second) second else first
        }

        @JvmStatic
        fun addSmoothRoundRect(
            paramRectF: RectF,
            topLeftRadius: Float,
            topRightRadius: Float,
            bottomRightRadius: Float,
            bottomLeftRadius: Float,
            path: Path
        ) {
            // Negative radii are clamped to 0, so that corner collapses to a square corner. Every
            // corner offset below is then 0.
            val topLeft = if (topLeftRadius < 0.0f) 0.0f else topLeftRadius
            val topRight = if (topRightRadius < 0.0f) 0.0f else topRightRadius
            val bottomLeft = if (bottomLeftRadius < 0.0f) 0.0f else bottomLeftRadius
            val bottomRight = if (bottomRightRadius < 0.0f) 0.0f else bottomRightRadius
            // reset discards anything already in the caller's path, so the path holds only this
            // outline afterwards.
            path.reset()
            val left = paramRectF.left
            val right = paramRectF.right
            val bottom = paramRectF.bottom
            val top = paramRectF.top
            val width = right - left
            val height = bottom - top
            val halfWidth = width / 2.0f
            // The outline starts at the middle of the top edge and runs clockwise: top-right,
            // bottom-right, bottom-left, top-left.
            path.moveTo(halfWidth + left, top)

            // top-right corner
            val topRightExtent = topRight * 1.28f
            // Each corner covers 1.28 times its radius along each edge, but the straight segment
            // never passes the edge's midpoint. For a 100x60 rect with radius 10, the extent is
            // 12.8, so this line ends at x = max(50, 87.2) = 87.2.
            path.lineTo(larger(halfWidth, width - topRightExtent) + left, top)
            val rightEdge = left + width
            val tr83 = topRight * 0.83f
            val tr67 = topRight * 0.67f
            val tr04 = topRight * 0.04f
            val tr51 = topRight * 0.51f
            val tr13 = topRight * 0.13f
            // Three chained cubics replace a quarter circle. Their control points use fixed
            // fractions of the radius (0.83, 0.67, 0.51, 0.34, 0.22, 0.13, 0.04), mirrored about
            // the corner's diagonal.
            path.cubicTo(rightEdge - tr83, top, rightEdge - tr67, top + tr04, rightEdge - tr51, top + tr13)
            val tr34 = topRight * 0.34f
            val tr22 = topRight * 0.22f
            path.cubicTo(rightEdge - tr34, top + tr22, rightEdge - tr22, top + tr34, rightEdge - tr13, top + tr51)
            val halfHeight = height / 2.0f
            // The curve lands on the right edge at the smaller of the extent and half the height.
            // In the 100x60, radius-10 example this is y = min(30, 12.8) = 12.8.
            path.cubicTo(
                rightEdge - tr04, top + tr67, rightEdge, top + tr83, rightEdge,
                (if (halfHeight > topRightExtent) topRightExtent else halfHeight) + top
            )

            // bottom-right corner
            val bottomRightExtent = bottomRight * 1.28f
            // The same clamp applies vertically. The right edge runs straight down to
            // max(halfHeight, height - 1.28 * bottomRight).
            path.lineTo(rightEdge, larger(halfHeight, height - bottomRightExtent) + top)
            val bottomEdge = top + height
            val br83 = bottomRight * 0.83f
            val br04 = bottomRight * 0.04f
            val br67 = bottomRight * 0.67f
            val br13 = bottomRight * 0.13f
            val br51 = bottomRight * 0.51f
            path.cubicTo(rightEdge, bottomEdge - br83, rightEdge - br04, bottomEdge - br67, rightEdge - br13, bottomEdge - br51)
            val br22 = bottomRight * 0.22f
            val br34 = bottomRight * 0.34f
            path.cubicTo(rightEdge - br22, bottomEdge - br34, rightEdge - br34, bottomEdge - br22, rightEdge - br51, bottomEdge - br13)
            path.cubicTo(
                rightEdge - br67, bottomEdge - br04, rightEdge - br83, bottomEdge,
                larger(halfWidth, width - bottomRightExtent) + left, bottomEdge
            )

            // bottom-left corner
            val bottomLeftExtent = bottomLeft * 1.28f
            // For the bottom-left corner the extent is measured from the left edge, so the clamp
            // uses the smaller of the extent and halfWidth.
            path.lineTo((if (halfWidth > bottomLeftExtent) bottomLeftExtent else halfWidth) + left, bottomEdge)
            val bl83 = bottomLeft * 0.83f
            val bl67 = bottomLeft * 0.67f
            val bl04 = bottomLeft * 0.04f
            val bl51 = bottomLeft * 0.51f
            val bl13 = bottomLeft * 0.13f
            path.cubicTo(left + bl83, bottomEdge, left + bl67, bottomEdge - bl04, left + bl51, bottomEdge - bl13)
            val bl34 = bottomLeft * 0.34f
            val bl22 = bottomLeft * 0.22f
            path.cubicTo(left + bl34, bottomEdge - bl22, left + bl22, bottomEdge - bl34, left + bl13, bottomEdge - bl51)
            path.cubicTo(
                left + bl04, bottomEdge - bl67, left, bottomEdge - bl83, left,
                larger(halfHeight, height - bottomLeftExtent) + top
            )

            // top-left corner
            val topLeftExtent = topLeft * 1.28f
            // The left edge rises to the top-left extent, clamped to halfHeight, before the last
            // corner's curves begin.
            path.lineTo(left, (if (halfHeight > topLeftExtent) topLeftExtent else halfHeight) + top)
            val tl83 = topLeft * 0.83f
            val tl04 = topLeft * 0.04f
            val tl67 = topLeft * 0.67f
            val tl13 = topLeft * 0.13f
            val tl51 = topLeft * 0.51f
            path.cubicTo(left, top + tl83, left + tl04, top + tl67, left + tl13, top + tl51)
            val tl22 = topLeft * 0.22f
            val tl34 = topLeft * 0.34f
            path.cubicTo(left + tl22, top + tl34, left + tl34, top + tl22, left + tl51, top + tl13)
            path.cubicTo(
                left + tl67, top + tl04, left + tl83, top,
                (if (halfWidth > topLeftExtent) topLeftExtent else halfWidth) + left, top
            )
            // The final cubic ends at the top-left extent on the top edge. close() then joins it
            // back to the starting midpoint with a straight line.
            path.close()
        }

        @JvmStatic
        fun addUniformSmoothRoundRect(paramRectF: RectF, radius: Float, path: Path) {
            // All four corners get the same radius. A negative radius is still clamped to 0 inside
            // addSmoothRoundRect.
            addSmoothRoundRect(paramRectF, radius, radius, radius, radius, path)
        }

        @JvmStatic
        fun describeDayRelative(timeMillis: Long, context: Context, calendar: Calendar): String {
            // 当天 昨天 明天
            val currentSelectionCalendar = Calendar.getInstance()
            // This sets the caller's calendar time as a side effect. The calendar's own time zone
            // is the selected one whose offset is compared below.
            calendar.timeInMillis = timeMillis
            // The second calendar uses the device default zone, so its HOUR_OF_DAY is the local
            // hour at timeMillis.
            currentSelectionCalendar.timeInMillis = timeMillis
            // 当前时间
            val currentHour = currentSelectionCalendar[Calendar.HOUR_OF_DAY]
            // 本地环境相对GMT相对时间偏差
            val currentOffset = TimeZone.getDefault().getOffset(timeMillis)
            // 选中地区时区转换为本地时区，相对于选中地区时区的offset
            val currentOffsetSel: Double =
                (currentHour + calendar.timeZone.getOffset(timeMillis) * 1.0 / (60 * 60 * 1000) -
                        currentOffset * 1.0 / (60 * 60 * 1000))

            // The value is the local hour shifted by the selected zone's offset minus the local
            // offset, in hours. For example, local 23:00 at +8 with selected +9 gives 24, which is
            // tomorrow. Local 01:00 at +8 with selected 0 gives -7, which is yesterday.
            return when {
                currentOffsetSel >= 0.0 && currentOffsetSel < 24.0 -> {
                    context.getString(R.string.world_city_timezone_today)
                }

                currentOffsetSel >= 24 -> {
                    context.getString(R.string.world_city_timezone_tomorrow)
                }

                else -> {
                    context.getString(R.string.world_city_timezone_yesterday)
                }
            }
        }

        @JvmStatic
        fun describeTimeZoneOffset(timeMillis: Long, context: Context, calendar: Calendar): String {
            // different keeps the signed hour difference for choosing the ahead or behind label
            // after currentOffsetSel is made absolute.
            val different: Double
            val currentOffset = TimeZone.getDefault().getOffset(timeMillis)
            var currentOffsetSel: Double =
                (calendar.timeZone.getOffset(timeMillis) * 1.0 / 1000 / 3600 -
                        currentOffset * 1.0 / 1000 / 3600)
            // 当前时间戳
            calendar.timeInMillis = timeMillis
            different = currentOffsetSel
            currentOffsetSel = Math.abs(currentOffsetSel)
            val currentHour: Int = currentOffsetSel.toInt() // 格式化截取

            // Equal offsets give the local-time string. A fractional difference such as selected
            // +5.5 against local +8 gives -2.5, which shows the behind label and " 2.5 ". A whole
            // difference shows the truncated Int, such as " 3 ". Both labelled forms end with a
            // space.
            if (different == 0.0) {
                return context.getString(R.string.local_time)
            } else if (currentOffsetSel - currentHour > 0.0) {
                return "${
                    if (different >= 0) {
                        context.getString(R.string.world_city_timezone_fast_do_not_translate_again)
                    } else {
                        context.getString(R.string.world_city_timezone_slow_do_not_translate_again)
                    }
                } $currentOffsetSel "
            } else {
                return "${
                    if (different >= 0) {
                        context.getString(R.string.world_city_timezone_fast_do_not_translate_again)
                    } else {
                        context.getString(R.string.world_city_timezone_slow_do_not_translate_again)
                    }
                } $currentHour "
            }
        }

        @JvmStatic
        fun getNavigationBarHeight(context: Context): Int {
            // The height is 0 only when both checks are false. Otherwise the system's
            // navigation_bar_height dimension is looked up by name.
            if (!isGestureNavigationMode(context) && !isGestureBarHidden(context)) {
                return 0
            }
            val resources = context.resources
            // getIdentifier returns 0 when the dimension does not exist, and getDimensionPixelSize
            // then throws Resources.NotFoundException.
            return resources.getDimensionPixelSize(
                resources.getIdentifier(
                    "navigation_bar_height",
                    "dimen",
                    "android"
                )
            )
        }

        @JvmStatic
        fun isGestureNavigationMode(context: Context): Boolean {
            //navigation_mode
            try {
                // The result is true for any navigation_mode value other than 2. If the setting
                // does not exist, the exception is printed and false is returned.
                val mode = Settings.Secure.getInt(context.contentResolver, "navigation_mode")
                return mode != 2
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
            return false
        }

        @JvmStatic
        fun isGestureBarHidden(context: Context): Boolean {
            try {
                // This overload takes a default of 0, so a missing setting reads as 0 and returns
                // true. The value 1 is the only one that returns false.
                val mode = Settings.Secure.getInt(context.contentResolver, "hide_gesture_bar_enable", 0)
                return mode != 1
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
            return false
        }

        @JvmStatic
        fun lastIndexRange(collection: Collection<*>): IntRange {
            // Returns the valid index range 0 until size, which is empty for an empty collection.
            return 0 until collection.size
        }

        @JvmStatic
        fun toPorterDuffMode(value: Int, mode: PorterDuff.Mode?): PorterDuff.Mode? {
            // Only the listed integer codes map to blend modes. Any other value returns the
            // caller's fallback mode, which may be null.
            return when (value) {
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.MULTIPLY
                15 -> PorterDuff.Mode.SCREEN
                16 -> PorterDuff.Mode.ADD
                else -> mode
            }
        }

        @JvmOverloads
        @JvmStatic
        fun formatTimeEnglish(
            timeMillis: Long = System.currentTimeMillis(),
            timeZone: String? = null
        ): String {
            // The "a" pattern formats just the AM/PM marker in English. A null timeZone leaves the
            // device default zone in effect.
            return formatDate(timeMillis, "a", Locale.ENGLISH, timeZone)
        }

        @JvmStatic
        @JvmOverloads
        fun formatDateWithDefaults(
            timeMillis: Long, pattern: String = "yyyy-MM-dd HH:mm:ss",
            locale: Locale = Locale.getDefault()
        ): String {
            // The null zone makes formatDate use the device default zone.
            return formatDate(timeMillis, pattern, locale, null)
        }

        @JvmStatic
        fun formatDate(
            timeMillis: Long, pattern: String, locale: Locale, utc: String?,
        ): String {
            val date = Date(timeMillis)
            // A new SimpleDateFormat is built on every call, so no formatter instance is shared
            // between threads.
            val dateFormat: DateFormat = SimpleDateFormat(pattern, locale)
            // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so a
            // mistyped zone formats in GMT.
            if (utc != null) {
                dateFormat.timeZone = TimeZone.getTimeZone(utc)
            }
            return dateFormat.format(date)
        }

        @JvmStatic
        fun parseDate(date: String): Long {
            // This uses the default locale and time zone, so the millis are midnight local time. A
            // parse failure is logged and returns 0L.
            val time: Long = try {
                SimpleDateFormat("yyyy-MM-dd").parse(date).time
            } catch (e: Exception) {
                Logger.warn("TimeUtil", e.message ?: "unknow error about holidayService.getHolidays")
                0L
            }
            return time
        }

        @JvmStatic
        fun clearRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            // toIndex is exclusive. Equal bounds clear nothing, and indices outside the array
            // throw ArrayIndexOutOfBoundsException.
            val range = IntRange(fromIndex, toIndex - 1)
            for (index in range) {
                array[index] = null
            }
        }

        @JvmStatic
        fun getLastIndex(list: List<*>): Int {
            // This returns -1 for an empty list.
            return list.size - 1
        }

        /**
         * Converts dp to pixels with the current display density, so at density 3.0, 16 dp becomes
         * 48f. The result is not rounded.
         */
        @JvmStatic
        fun dpToPixels(context: Context, value: Int): Float =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value.toFloat(),
                context.resources.displayMetrics
            )

        @JvmStatic
        fun isLayoutRtl(view: View): Boolean {
            // ViewCompat reads the resolved layout direction, so this reflects inherited and
            // locale-based RTL too.
            return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
        }

        @JvmStatic
        fun throwIndexOverflow(): Nothing {
            throw ArithmeticException("Index overflow has happened.")
        }

        /**
         * Only the YEAR fields are compared. Each calendar uses its own time zone when computing
         * the field.
         */
        @JvmStatic
        fun isSameYear(first: Calendar, second: Calendar): Boolean =
            first.get(Calendar.YEAR) == second.get(Calendar.YEAR)

        @JvmStatic
        fun isSameYearAndMonth(first: Calendar, second: Calendar): Boolean =
            isSameYear(first, second) && first.get(Calendar.MONTH) == second.get(Calendar.MONTH)

        /**
         * Each boxed Long is copied into a primitive array of the same length and order.
         */
        @JvmStatic
        fun unboxLongArray(ls: Array<Long>) = LongArray(ls.size) { ls[it] }

        @JvmStatic
        fun castToMutableList(list: List<*>?): List<*>? {
            // A read-only Kotlin list fails here with ClassCastException. Mutable lists, Java
            // lists and null pass through unchanged.
            if (list is KMappedMarker && list !is KMutableList) {
                throwClassCast(list, "kotlin.collections.MutableList")
            }
            return list
        }

        @JvmStatic
        fun listOfNullable(element: Any?): List<Any?> {
            // A null element gives an empty list rather than a list containing null.
            return if (element != null) singletonListOf(element) else emptyList()
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            // With no pending exception, an exception from close propagates. With a pending cause,
            // it is attached as suppressed, so the original failure stays the one the caller sees.
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun interceptContinuation(continuation: Continuation<Any?>): Continuation<Any?> {
            // intercepted wraps the continuation with its context's dispatcher, if any, so
            // resuming it runs on that dispatcher.
            return continuation.intercepted()
        }

        @JvmStatic
        fun createCoroutine(block: suspend () -> Any?, completion: Continuation<Any?>): Continuation<Unit> {
            // The coroutine is created suspended and is not dispatched. It starts only when the
            // caller resumes the returned continuation.
            return block.createCoroutineUnintercepted(completion)
        }

        @JvmStatic
        fun createCoroutine(
            block: suspend Any?.() -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>
        ): Continuation<Unit> {
            // Same as the receiver-less overload, except the receiver is bound as the lambda's
            // this.
            return block.createCoroutineUnintercepted(receiver, completion)
        }

        @JvmStatic
        fun intRangeUntil(start: Int, end: Int): IntRange {
            // The guard avoids computing end - 1 at Int.MIN_VALUE, which would wrap around to
            // Int.MAX_VALUE and produce a huge range.
            return if (end <= Int.MIN_VALUE) IntRange.EMPTY else start..end - 1
        }

        @JvmStatic
        fun resolveThemeBoolean(
            context: Context,
            @AttrRes attributeResId: Int,
            defaultValue: Boolean
        ): Boolean {
            // Only a resolved boolean-typed attribute counts. A missing attribute or one of any
            // other type falls back to defaultValue.
            val tv = resolveThemeAttribute(context, attributeResId)
            return if (tv?.type == TypedValue.TYPE_INT_BOOLEAN)
                tv.data != 0 else defaultValue
        }

        @JvmStatic
        fun getThemeAttributeOrThrow(
            context: Context,
            functionName: String,
            attributeResId: Int
        ): TypedValue {
            // A missing attribute throws with a message naming the calling function and the
            // attribute's resource name. getResourceName itself throws for an unknown ID.
            return resolveThemeAttribute(context, attributeResId) ?: throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    functionName,
                    context.resources.getResourceName(attributeResId)
                )
            )
        }

        @JvmStatic
        fun createRevealAnimator(
            view: CircularRevealWidget,
            centerX: Float,
            centerY: Float,
            endRadius: Float
        ): AnimatorSet {
            // This property animator drives the widget's own reveal state toward a circle of
            // endRadius at the given center.
            val circularRevalScene = ObjectAnimator.ofObject(
                view, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                CircularRevealWidget.RevealInfo(centerX, centerY, endRadius)
            )
            // The widget's current reveal radius is the start radius for the framework reveal, so
            // it must have been set first or this throws.
            val revealInfo = view.revealInfo ?: throw IllegalStateException(
                "Caller must set a non-null RevealInfo before calling this."
            )
            // The framework clip reveal runs alongside the property animator so both use the same
            // center and radii.
            val circularReveal =
                ViewAnimationUtils.createCircularReveal(
                    view as View, centerX.toInt(), centerY.toInt(),
                    revealInfo.radius, endRadius
                )
            val mAnimatorSet = AnimatorSet()
            mAnimatorSet.playTogether(circularRevalScene, circularReveal)
            return mAnimatorSet
        }

        @JvmStatic
        fun appendDelayAndPlay(set: AnimatorSet, list: ArrayList<Animator>) {
            // Finds the longest start delay plus duration among the animators. For example, (delay
            // 100, duration 200) and (delay 0, duration 250) give 300.
            var duration = 0L
            val size = list.size

            for (i in 0 until size) {
                val animator = list[i]
                duration = Math.max(
                    duration,
                    animator.startDelay + animator.duration
                )
            }

            // A value animator from 0 to 0 does nothing visible, but its duration matches the
            // longest child so the whole set spans that time.
            val emptyAnimation: Animator = ValueAnimator.ofInt(0, 0)
            emptyAnimation.duration = duration
            // This mutates the caller's list by inserting the placeholder at index 0 before
            // playTogether.
            list.add(0, emptyAnimation)
            set.playTogether(list)
        }

        /**
         * Rounds half up to whole seconds: 1499 ms becomes 1000 and 1500 ms becomes 2000.
         * roundToInt clamps to the Int range, which limits the largest result.
         */
        @JvmStatic
        fun roundToSeconds(timeMillis: Long): Long = (timeMillis / 1000f).roundToInt() * 1000L

        @JvmStatic
        fun formatCountdown(millis: Long): String {
            val result: String
            // splitDuration returns second, minute, hour in that order, and the destructuring here
            // follows that order.
            val (second, minute, hour) = splitDuration(millis)
            // Hours appear only when positive. Minutes and seconds are zero-padded to two digits,
            // so 3,725,000 ms becomes "1:02:05" and 65,000 ms becomes "01:05".
            result = "${if (hour <= 0) "" else "$hour:"}${if (minute >= 10) "" else 0}$minute:${if (second >= 10) "" else 0}$second"
            return result
        }

        /**
         * 获取时, 分, 秒
         */
        @JvmStatic
        fun splitDuration(millis: Long): Triple<Int, Int, Int> {
            // Whole seconds are found by dropping the millisecond remainder. For 3,725,999 ms that
            // is 3725 s, which splits into 5 s, 2 min and 1 h.
            val totalSeconds = (millis - millis % 1000) / 1000
            val second = totalSeconds % 60
            val totalMinutes = (totalSeconds - second) / 60
            val minute = totalMinutes % 60
            val hour = (totalMinutes - minute) / 60
            return Triple(second.toInt(), minute.toInt(), hour.toInt())
        }

        @JvmStatic
        fun validateServiceInterface(
            clazz: Class<*>?, serviceName: String?
        ): String? {
            // Each check throws IPCException with code 20. The order is: null class, not an
            // interface, then neither ValidityCheck nor SameProcess present.
            if (clazz == null) {
                throw IPCException(
                    20, "the interface parameter is null, please check."
                )
            }
            if (!clazz.isInterface) {
                throw IPCException(
                    20, "the parameter:" + clazz.name
                            + " is not a interface, only interfaces can be passed as the parameters, please check."
                )
            }
            if (clazz.getAnnotation(ValidityCheck::class.java) == null && clazz.getAnnotation(
                    SameProcess::class.java
                ) == null
            ) {
                throw IPCException(
                    20,
                    "the interface:" + clazz.name + " must have ValidityCheck annotation during the cross process call."
                )
            }
            var outServiceName = serviceName
            // An explicit non-empty serviceName wins. Otherwise the ServiceName annotation must
            // exist with a non-empty value, and that value is returned.
            if (TextUtils.isEmpty(outServiceName)) {
                val serviceNameAnnotation = clazz.getAnnotation<ServiceName?>(ServiceName::class.java)
                if (serviceNameAnnotation == null || TextUtils.isEmpty(serviceNameAnnotation.value)) {
                    throw IPCException(
                        20, "the interfaces must have ServiceName annotation."
                    )
                }
                outServiceName = serviceNameAnnotation.value
            }
            return outServiceName
        }

        @JvmStatic
        fun validateProviderComponent(
            component: ComponentName?,
        ) {

            // check component properties.
            if (component == null || TextUtils.isEmpty(component.className) || TextUtils.isEmpty(
                    component.packageName
                )
            ) {
                // A null component or an empty class or package name fails first with code 27. The
                // later checks throw code 20.
                throw IPCException(
                    27,
                    "the component name or it's contains info is null, please check!"
                )
            }
            // The base SkyRangerProvider class itself is rejected. Only its subclasses are
            // allowed.
            if (SkyRangerProvider::class.java.name == component.className) {
                throw IPCException(
                    20,
                    "the provider class can not be SkyRangerProvider.class"
                )
            }

            // Class loading and the subclass check run only for components in this app's own
            // package. Components in other packages pass after the name checks.
            if (SkyRanger.getContext().packageName == component.packageName) {
                val clazz: Class<*>
                try {
                    clazz = Class.forName(component.className)
                } catch (e: ClassNotFoundException) {
                    throw IPCException(
                        20, "the " +
                                component.className + " class not found, please check the provider class name."
                    )
                }
                if (!SkyRangerProvider::class.java.isAssignableFrom(clazz)) {
                    throw IPCException(
                        20,
                        "only class extends SkyRangerProvider can be passed as the parameters."
                    )
                }
            }
        }

        @JvmStatic
        fun checkSameProcessAnnotation(callInterfaceClass: Class<*>, componentName: ComponentName) {
            // Applies only to interfaces with SameProcess. The current process name must equal the
            // provider's process name from IpcUtils, or the call throws with code 41.
            if (callInterfaceClass.getAnnotation(SameProcess::class.java) != null &&
                !IpcUtils.getProcessName().equals(IpcUtils.getProviderState(componentName).processName)
            ) {
                throw IPCException(
                    41,
                    "the " + callInterfaceClass.name + " has @SameProcess annotation must call from the process as same as provider."
                )
            }
        }

        @JvmStatic
        fun checkWhiteBlackLists(
            whiteBlackListPair: Pair<*, *>, packageName: String, serviceInfo: CachedServiceInfo
        ) {
            val sb = StringBuilder("the package name:")
            sb.append(packageName)
            val errorTarget: String =
                if (TextUtils.isEmpty(serviceInfo.tag)) {
                    "service :" + serviceInfo.serviceClass.name
                } else {
                    "method :" + serviceInfo.tag
                }

            // The pair's first item is the white list and its second is the black list, both cast
            // to ArrayList. An empty white list admits every package, and a non-empty one must
            // contain packageName.
            if (!(whiteBlackListPair.first as ArrayList<*>).isEmpty() &&
                !(whiteBlackListPair.first as ArrayList<*>).contains(packageName)
            ) {
                throw IPCException(
                    if (TextUtils.isEmpty(serviceInfo.tag)) 47 else 45,
                    sb.append(" is not in the white list of the ").append(errorTarget)
                        .append(", please check @WhiteList annotation!").toString()
                )
            }
            // The black list is checked even for packages on the white list, so a package on both
            // is rejected here.
            if ((whiteBlackListPair.second as ArrayList<*>).contains(packageName)) {
                throw IPCException(
                    if (TextUtils.isEmpty(serviceInfo.tag)) 48 else 46,
                    sb.append(" is in the black list of the ").append(errorTarget)
                        .append(", please check @BlackList annotation!").toString()
                )
            }
        }

        @JvmStatic
        fun createReceiver(call: Call): ReplyDisposer {
            // Wrapper types 0, 1, 3 and 4 map to constructor, get-instance and method-invoke
            // disposers. Type 2 and any other value throw IPCException with code 13.
            val type = call.serviceWrapper.type
            return when (type) {
                0 -> ConstructorReplyDisposer(call)
                1 -> GetInstanceReplyDisposer(call)
                3, 4 -> MethodInvokeReplyDisposer(call)
                else -> throw IPCException(13, "Type " + call.serviceWrapper.type + " is not supported.")
            }
        }

        @JvmStatic
        fun wrapArgumentsAt(indices: ArrayList<Int>, args: Array<Any?>): Array<ParameterWrapper?> {
            // The result has one wrapper per listed index, in list order, holding the argument
            // found at that index of args.
            val wrappers = arrayOfNulls<ParameterWrapper>(indices.size)
            for (i in 0 until indices.size) {
                val wrapper = ParameterWrapper.obtain().setData(args[indices[i]])
                wrappers[i] = wrapper
                // The parameter name is set from the runtime class only when data is non-null, so
                // a null argument's wrapper keeps no name from here.
                if (wrapper.getData() != null) {
                    wrapper.setParameterName(wrapper.getData().javaClass.name)
                }
            }
            return wrappers
        }

        @JvmStatic
        fun wrapMethodArguments(
            packageName: String?, isCall: Boolean,
            method: Method,
            args: Array<Any?>?
        ): Array<ParameterWrapper?> {
            // A null argument array yields an empty wrapper array, not null.
            if (args == null) return arrayOfNulls(0)
            val count = args.size
            val array = arrayOfNulls<ParameterWrapper>(count)
            val classes = method.parameterTypes
            val annotations = method.parameterAnnotations
            for (i in 0 until count) {
                // In call mode, each argument is wrapped raw with its declared parameter type
                // name. Otherwise wrapParameter applies callback, Context and out or inout
                // handling using that parameter's annotations.
                array[i] = if (isCall) ParameterWrapper.obtain()
                    .setParameterName(classes[i].name).setData(args[i])
                else wrapParameter(
                    packageName,
                    classes[i], args[i], annotations[i]
                )
            }
            return array
        }

        @JvmStatic
        fun wrapParameter(
            packageName: String?, clazz: Class<*>,
            any: Any?,
            annotations: Array<Annotation>
        ): ParameterWrapper {
            // Callback interfaces are not sent as data. The wrapper carries the object's hash
            // code, a client binder and a timestamp key under which the object is kept in
            // CallbackCache.
            if (clazz.isInterface && clazz.getAnnotation(
                    Callback::class.java
                ) != null
            ) {
                if (any != null) {
                    var wrapperBuild = ParameterWrapper.obtain().setParameterName(clazz.name)
                        .setHashCode(any.hashCode())
                    // 初始化客户端的 ipc server
                    if (ClientServiceProvider.instance == null) {
                        // Double-checked creation makes one ClientServiceProvider per process,
                        // attached under the client descriptor, before its binder is put into the
                        // wrapper.
                        synchronized(ClientServiceProvider::class.java) {
                            if (ClientServiceProvider.instance == null) {
                                val clientServiceProvider = ClientServiceProvider()
                                clientServiceProvider.attachInterface(
                                    clientServiceProvider,
                                    Constants.CLIENT_SERVICE_DESCRIPTOR
                                )
                                ClientServiceProvider.instance = clientServiceProvider
                            }
                        }
                    }
                    wrapperBuild = wrapperBuild.setClientServiceBinder(ClientServiceProvider.instance)

                    val callbackCache = CallbackCache.getInstance()

                    // A WeakRef annotation on the parameter makes the cache hold the callback
                    // through a weak reference instead of a strong one.
                    var isWeakRef = false
                    if (annotations.isNotEmpty()) {
                        for (annotation: Annotation in annotations) {
                            if (annotation is WeakRef) {
                                isWeakRef = true
                                break
                            }
                        }
                    }

                    var timeStamp: Long
                    // The lookup and insert run under one lock on the cache, so two threads
                    // passing the same callback cannot both insert it. A callback already cached
                    // reuses its stored timestamp as its key.
                    synchronized(callbackCache) {
                        val collectCallBackEntrySet = callbackCache.callbacks.entries.stream()
                            .filter(
                                CallbackFilter(
                                    1,
                                    any
                                )
                            ).collect(Collectors.toSet())

                        if (collectCallBackEntrySet.size > 0) {
                            val firstEntry = collectCallBackEntrySet.iterator().next()
                            IPCLog.d("CallbackCache", "[putCallback][Exists]", "key", firstEntry.key)
                            timeStamp = (firstEntry.key as Pair<*, *>).second as Long
                        } else {
                            // A new callback gets a fresh timestamp and is stored under
                            // (packageName, timestamp). CallbackCleanerHolder then tracks it by
                            // that timestamp.
                            timeStamp = TimeUtils.generateTimeStamp()
                            val key = Pair(packageName, timeStamp)
                            callbackCache.callbacks[key] =
                                ReferenceHolder(any, isWeakRef)
                            IPCLog.d(
                                "CallbackCache",
                                "[putCallback]",
                                "key",
                                key
                            )
                            CallbackCleanerHolder.getInstance().track(timeStamp, any)
                        }
                    }

                    wrapperBuild = wrapperBuild.setTimeStamp(timeStamp)
                    return wrapperBuild
                }
                // A null callback argument sends only the interface name, with no binder or
                // timestamp.
                return ParameterWrapper.obtain().setParameterName(clazz.name)
            } else {
                // Context arguments send only the Context class name. The receiving side in
                // unwrapArguments substitutes its own context.
                if (any is Context) {
                    return ParameterWrapper.obtain().setParameterName(Context::class.java.name)
                }
                // Both annotations are scanned fully. When both are present, inout wins and gets
                // flow flag 2, while out alone gets flow flag 1.
                var isOut = false
                var isInOut = false
                if (annotations.isNotEmpty()) {
                    for (annotation: Annotation in annotations) {
                        if (annotation is `out`) {
                            isOut = true
                        }
                        if (annotation is inout) {
                            isInOut = true
                        }
                    }
                }
                if (!isOut && !isInOut) {
                    return ParameterWrapper.obtain().setParameterName(clazz.name).setData(any)
                }
                return if (isInOut) ParameterWrapper.obtain().setParameterName(clazz.name)
                    .setFlowFlag(2).setData(any) else ParameterWrapper.obtain()
                    .setParameterName(clazz.name).setFlowFlag(1).setData(any)
            }
        }

        @JvmStatic
        fun unwrapArguments(
            packageName: String?,
            selfProcess: Boolean,
            wrappers: Array<ParameterWrapper?>?,
            needCopies: ArrayList<Int>,
            callType: Int
        ): Array<Any?> {
            // A null wrapper array yields an empty argument array.
            if (wrappers == null) return arrayOfNulls(0)
            val count = wrappers.size
            val array: Array<Any?> = arrayOfNulls(count)
            for (i in 0 until count) {
                val wrapper = wrappers[i]
                if (wrapper == null) {
                    array[i] = null
                } else if (selfProcess) {
                    array[i] = wrapper.getData()
                } else {
                    val classCache = ClassCache.getInstance()
                    val name = wrapper.getName()
                    // The class is found by the wrapper's name through ClassCache. An empty name
                    // leaves clazz null, and such arguments end up null below.
                    val clazz: Class<*>? = if (TextUtils.isEmpty(name)) null else classCache.findClass(name)
                    if (clazz != null && clazz.isInterface && clazz.getAnnotation(
                            Callback::class.java
                        ) != null
                    ) {
                        // Without a client binder there is nothing to call back through, so the
                        // callback argument becomes null.
                        if (wrapper.getClientServiceBinder() != null) {
                            if (CallbackRegistry.instance == null) {
                                synchronized(CallbackRegistry::class.java) {
                                    if (CallbackRegistry.instance == null) {
                                        CallbackRegistry.instance = CallbackRegistry()
                                    }
                                }
                            }
                            val registry = CallbackRegistry.instance
                            // Proxies are cached per timestamp as weak references. A live proxy is
                            // reused, so repeated calls with the same callback get the same object
                            // on this side.
                            val proxy: Any? = synchronized(registry) {
                                val reference = registry.proxies[wrapper.getTimeStamp()] as WeakReference<*>?
                                if (reference != null && reference.get() != null) {
                                    IPCLog.d(
                                        "CallbackProxyCache", "[getCallbackProxy][Exists]", "timeStamp",
                                        wrapper.getTimeStamp()
                                    )
                                    reference.get()
                                } else {
                                    IPCLog.d(
                                        "CallbackProxyCache", "[getCallbackProxy][Create]", "timeStamp",
                                        wrapper.getTimeStamp()
                                    )
                                    // A stale entry whose proxy was collected is removed before a
                                    // new proxy is built for the same timestamp.
                                    registry.proxies.remove(wrapper.getTimeStamp())
                                    val created = Proxy.newProxyInstance(
                                        clazz.classLoader, arrayOf(clazz),
                                        CallbackInvocationHandler(
                                            wrapper.getClientServiceBinder(),
                                            wrapper.getTimeStamp(),
                                            wrapper.getHashCode(),
                                            callType,
                                            packageName
                                        )
                                    )
                                    registry.proxies[wrapper.getTimeStamp()] = WeakReference(created)
                                    CallbackCleanerHolder.getInstance()
                                    // If a cleaner is available, the handler's recycle runs once
                                    // the proxy becomes unreachable. The returned cleanable is
                                    // kept on the handler.
                                    val cleaner = CallbackCleanerHolder.cleaner
                                    if (cleaner != null) {
                                        val invocationHandler =
                                            Proxy.getInvocationHandler(created) as BaseInvocationHandler
                                        invocationHandler.setCleanable(
                                            cleaner.register(created) { invocationHandler.recycle() }
                                        )
                                    }
                                    created
                                }
                            }
                            array[i] = proxy
                        } else {
                            array[i] = null
                        }
                    } else if (clazz != null && Context::class.java.isAssignableFrom(clazz)) {
                        array[i] = SkyRanger.getContext()
                    } else {
                        // A non-zero flow flag records the argument's index in needCopies, which
                        // is how callers learn which arguments were marked out or inout.
                        if (wrapper.getFlowFlag() != 0) {
                            needCopies.add(i)
                        }
                        // The data is used only when the class name resolved. An unknown class
                        // turns the argument into null.
                        array[i] = if (null != clazz) wrapper.getData() else null
                    }
                }
            }
            return array
        }

        @JvmStatic
        fun createAlarmAt(entryTimeMillis: Long): Alarm {
            // The default time zone decides the hour and minute. Seconds and milliseconds are
            // zeroed, so 07:30:45.123 becomes 07:30:00.000 in timeInMillis.
            val calendar = Calendar.getInstance()
            calendar.time = Date(entryTimeMillis)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val timeInMillis = calendar.timeInMillis
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            return Alarm(
                null,
                true,
                hour,
                minute,
                0,
                timeInMillis
            )
        }
    
        /**
         * 动画效果 透明度 x y轴的scale
         * time 持续时间
         * holder RecyclerView item holder
         */
        @JvmStatic
        fun createScaleAlphaAnimator(
            time: Long,
            holder: RecyclerView.ViewHolder
        ): AnimatorSet {
            // Both scale animators run from 60% to full size on the item view, while alpha fades
            // from 0 to 1.
            val setScale1X = ObjectAnimator.ofFloat(
                holder.itemView,
                "scaleX", 0.6f, 1.0f
            )

            val setScale1Y =
                ObjectAnimator.ofFloat(
                    holder.itemView,
                    "scaleY", 0.6f, 1.0f
                )

            val setAlpha = ObjectAnimator.ofFloat(
                holder.itemView,
                "alpha", 0f, 1f
            )
            setScale1Y.interpolator = EaseInterpolator(3)
            setScale1Y.setDuration(time)
            setScale1X.interpolator = EaseInterpolator(3)
            setScale1X.setDuration(time)
            // Alpha is fixed at 300 ms no matter what time is passed, so the fade and the scale
            // may end at different moments.
            setAlpha.duration = 300
            val animator = AnimatorSet()
            val scaleSet = AnimatorSet()
            // Setting the set's duration overrides each child's duration with time, and the alpha
            // animator plays alongside that set.
            scaleSet.duration = time
            scaleSet.playTogether(setScale1X, setScale1Y)
            animator.playTogether(setAlpha, scaleSet)
            return animator
        }

        @JvmStatic
        fun showTimeRemainingToast(context: Context, alarm: Alarm) {
            // The remaining time runs from now until AlarmsManager's next trigger time for the
            // alarm.
            val diff = (AlarmsManager.getNextAlarmTime(alarm) - System.currentTimeMillis())
            val displayText: String
            // Under one minute, including a trigger time already in the past, the toast shows the
            // less-than-a-minute text.
            if (diff < 60000L) {
                displayText = context.getString(R.string.less_than_a_minute)
            } else {
                val minuteRemainder = diff % 60000L
                // Rounds up to the next whole minute. For example, 3,661,000 ms (1 h 1 min 1 s)
                // becomes 3,720,000 ms, which is shown as 1 hour 2 minutes.
                val roundMillis = (diff + if (minuteRemainder != 0L) {
                    60000L - minuteRemainder
                } else {
                    0L
                }).toInt()
                // The Int conversion above keeps only the low 32 bits, so spans beyond
                // Int.MAX_VALUE ms, about 24.8 days, wrap.
                val totalHours = roundMillis / 3600000
                val minutes = roundMillis / 60000 % 60
                val day = totalHours / 24
                val hour = totalHours % 24
                val hasWholeHours = hour > 0
                val hasWholeMinutes = minutes > 0

                val durationBuilder = StringBuilder()
                // Each unit appears only if non-zero, with singular text for 1 and plural above 1.
                // Each segment starts with a space, so exactly one day shows as " 1 day".
                if (day > 0) {
                    durationBuilder.append(" $day ")
                    durationBuilder.append(
                        // 单复数判断
                        context.getString(
                            if (day > 1) R.string.days else R.string.day
                        )
                    )
                }
                if (hasWholeHours) {
                    durationBuilder.append(" $hour ")
                    durationBuilder.append(
                        // 单复数判断
                        context.getString(
                            if (hour > 1) R.string.hours else R.string.hour
                        )
                    )
                }
                if (hasWholeMinutes) {
                    durationBuilder.append(" $minutes ")
                    durationBuilder.append(
                        context.getString(
                            if (minutes > 1) R.string.minutes else R.string.minute
                        )
                    )
                }
                displayText = durationBuilder.toString()
            }
            // The duration text is appended directly after the until-next-bell string, with no
            // separator added.
            Toast.makeText(
                context,
                context.getString(R.string.until_the_next_bell) + displayText,
                Toast.LENGTH_SHORT
            ).show()
        }

        @JvmStatic
        fun createCapsulePendingIntent(context: Context, action: String): PendingIntent {
            val intent = Intent(context, CapsuleReceiver::class.java).setAction(action)
            intent.setPackage(context.packageName)
            // Request code 0 with FLAG_UPDATE_CURRENT means intents with the same action share one
            // PendingIntent, so each call updates the existing one.
            return PendingIntent.getBroadcast(
                context.applicationContext,
                0,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        @JvmStatic
        fun createCountDownCloseIntent(context: Context): Intent {
            // The explicit receiver class and package limit delivery to this app's ClockReceiver.
            val intent = Intent(
                context,
                ClockReceiver::class.java
            )
                .setAction(
                    "com.solmevia.clock.action.COUNT_DOWN_CLOSE"
                )
            intent.setPackage(context.packageName)
            return intent
        }

        @JvmStatic
        fun createCountDownPauseIntent(context: Context): Intent {
            val intent = Intent(
                context,
                ClockReceiver::class.java
            ).setAction(
                "com.solmevia.clock.action.COUNT_DOWN_PAUSE"
            )
            intent.setPackage(context.packageName)
            return intent
        }

        @SuppressLint("NotificationPermission")
        @JvmStatic
        fun updateCountDownCapsule(
            context: Context, notificationId: Int, timeLasted: Long, isPaused: Boolean,
            isShowHub: Boolean, isAlarm: Boolean
        ) {
            Logger.error("CountDownCapsule", "updateCountDown: Time=$timeLasted")
            // A non-negative remaining time gives an end point of now plus timeLasted plus one
            // extra second on the elapsed-realtime clock. A negative value uses now as the end
            // point.
            val offset = if (timeLasted >= 0L) 1000L + timeLasted else 0L
            val elapsedRealtime = SystemClock.elapsedRealtime() + offset
            val bundle =
                Bundle()
            bundle.putString("solmevia_notification_template", "clock_count_down")
            // Zero shows "00:00". Otherwise the time is rounded to whole seconds and formatted, so
            // 65,400 ms shows "01:05".
            val timeText = if (timeLasted == 0L)
                "00:00"
            else formatCountdown(roundToSeconds(timeLasted))
            // A paused timer shows fixed text. A running timer uses CountdownCapsuleData with the
            // computed end time, so the capsule can count down without further updates.
            val textCapsuleData = if (isPaused) {
                TextCapsuleData(
                    Icon.createWithResource(
                        context,
                        R.drawable.capsule_status_count_down
                    ),
                    timeText
                )
            } else {
                CountdownCapsuleData(
                    Icon.createWithResource(
                        context,
                        R.drawable.capsule_status_count_down
                    ),
                    elapsedRealtime,
                    isPaused
                )
            }
            textCapsuleData.forceUpdateTime = true
            textCapsuleData.noPadding = true
            textCapsuleData.inComingOpen = isShowHub
            // The hub-open flag and its auto-close flag are always opposite. The unpin intent is
            // set only when the hub is shown.
            textCapsuleData.autoCloseInComingOpen = !isShowHub
            if (isShowHub) {
                textCapsuleData.unPinnedIntent = createCapsulePendingIntent(
                    context, "com.solmevia.clock.action.CAPSULE_TIMER_ALARM_KILL"
                )
            }
            textCapsuleData.dismissible = false
            // getCapsule writes into the outer bundle, and the nested "capsule" entry is read back
            // from it. If that entry is missing, the two flag writes that follow are skipped.
            textCapsuleData.getCapsule(bundle)
            val capsuleBundle = bundle.getBundle("capsule")
            // These flags go into the nested "capsule" bundle that getCapsule wrote.
            capsuleBundle?.putBoolean("capsuleHide", true)
            capsuleBundle?.putBoolean("forceExpandNotification", true)
            bundle.putString("title", timeText)
            bundle.putString(
                "subTitle",
                if (isAlarm)
                    context.getString(R.string.capsule_count_down_done) else context.getString(R.string.timer)
            )
            bundle.putLong("elapsedRealtime", elapsedRealtime)
            bundle.putBoolean("isPause", isPaused)
            bundle.putBoolean("isAlarm", isAlarm)
            Logger.error(
                "CountDownCapsule",
                "updateCountDown title=$timeText,isPause=$isPaused"
            )
            val manager = context.getSystemService(NotificationManager::class.java)
            val name = context.resources.getString(R.string.timer)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // The channel is created on every update. For an existing channel ID, Android does not
            // change settings such as sound, so the null sound takes effect only when the channel
            // is first created.
            val mChannel = NotificationChannel(
                "alarm_foreground_notification_timer_channel_ID",
                name,
                importance
            )
            mChannel.setShowBadge(true)
            mChannel.enableLights(true)
            mChannel.setSound(null, null)
            manager.createNotificationChannel(mChannel)
            val builder = Notification.Builder(
                context,
                "alarm_foreground_notification_timer_channel_ID"
            )
                .setSmallIcon(R.mipmap.ic_launcher).addExtras(bundle)

            // When the countdown has finished, the first action is a repeat button. Otherwise it
            // is a pause or resume toggle.
            val action1 = if (isAlarm) {
                val iconResBundle = Bundle()
                iconResBundle.putString("type", "action0")
                iconResBundle.putParcelable(
                    "showIcon",
                    Icon.createWithResource(context, R.drawable.capsule_count_repeat)
                )
                val pendingIntent = createCapsulePendingIntent(
                    context,
                    "com.solmevia.clock.action.CAPSULE_TIMER_REPEAT"
                )
                Notification.Action.Builder(
                    R.mipmap.ic_launcher,
                    "", pendingIntent
                )
                    .addExtras(iconResBundle).build()
            } else {
                // The shown and clicked icons swap with isPaused: a paused timer shows start and
                // switches to pause on click, and a running timer does the reverse.
                val action0 = Bundle()
                action0.putString("type", "action0")
                action0.putParcelable(
                    "showIcon", Icon.createWithResource(
                        context,
                        if (isPaused) R.drawable.capsule_count_start else R.drawable.capsule_count_pause
                    )
                )
                action0.putParcelable(
                    "clickShowIcon", Icon.createWithResource(
                        context,
                        if (isPaused) R.drawable.capsule_count_pause else R.drawable.capsule_count_start
                    )
                )
                val pendingIntent = createCapsulePendingIntent(
                    context,
                    "com.solmevia.clock.action.CAPSULE_TIMER_PAUSE"
                )
                Notification.Action.Builder(
                    R.mipmap.ic_launcher,
                    "", pendingIntent
                )
                    .addExtras(action0).build()
            }

            val action2Bundle = Bundle()
            action2Bundle.putString("type", "action1")
            action2Bundle.putParcelable(
                "showIcon",
                Icon.createWithResource(context, R.drawable.capsule_count_close)
            )
            // The second action closes the timer, using the alarm-kill action when the countdown
            // has finished and the plain kill action otherwise.
            val action2PendingIntent = createCapsulePendingIntent(
                context,
                if (isAlarm) "com.solmevia.clock.action.CAPSULE_TIMER_ALARM_KILL" else "com.solmevia.clock.action.CAPSULE_TIMER_KILL"
            )
            val action2 =
                Notification.Action.Builder(
                    R.mipmap.ic_launcher,
                    "", action2PendingIntent
                ).addExtras(
                    action2Bundle
                ).build()


            builder.setActions(action1, action2).setGroup("CountDownTimer")
            // Tapping the notification opens MainActivity with "position" set to countDown. The
            // fixed request code and FLAG_UPDATE_CURRENT mean each update replaces this intent's
            // extras.
            val pIntent = PendingIntent.getActivity(
                context.applicationContext,
                -10004,
                Intent(
                    context.applicationContext,
                    MainActivity::class.java
                ).putExtra("position", "countDown").apply {
                    // When the countdown has finished, the activity intent also carries the
                    // alarm-kill PendingIntent.
                    if (isAlarm) {
                        val pendingIntent =
                            createCapsulePendingIntent(context, "com.solmevia.clock.action.CAPSULE_TIMER_ALARM_KILL")
                        putExtra("pendent_intent", pendingIntent)
                    }
                },
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notification = builder.setContentIntent(pIntent).build()
            // Reusing the same notificationId replaces the previous notification, so repeated
            // calls update a single capsule.
            manager.notify(notificationId, notification)
            Logger.error(
                "CountDownCapsule",
                "updateCountDown: notify"
            )
        }

        @JvmStatic
        fun createAlarmPendingIntent(context: Context, action: String, alarm: Alarm): PendingIntent {
            val alarmIntent: Intent = Intent(context, CapsuleReceiver::class.java).setAction(action)
                .setPackage(context.packageName).putExtra("sky_alarm_key", alarm)
            // The request code comes from elapsedRealtime truncated to Int, so calls at different
            // moments usually create separate PendingIntents, each carrying its own alarm extra.
            val alarmPendingIntent = PendingIntent.getBroadcast(
                context.applicationContext,
                SystemClock.elapsedRealtime().toInt(),
                alarmIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            return alarmPendingIntent
        }

        @JvmStatic
        fun parseRingtoneUri(ringTone: String?): RingingTone? {
            // A null or empty string yields null before any parsing.
            if (ringTone.isNullOrEmpty()) {
                return null
            }
            try {
                val uri = Uri.parse(ringTone)
                // The "title" value is URI-encoded, and if that gives null or empty, the raw
                // "oldtitle" value is used instead.
                var title = Uri.encode(uri.getQueryParameter("title"))
                if (title.isNullOrEmpty()) {
                    title = uri.getQueryParameter("oldtitle")
                }
                // A missing type query parameter defaults to "sky".
                val type = uri.getQueryParameter("type") ?: "sky"
                // parseId reads the last path segment as a number. A non-numeric segment throws,
                // and the catch below turns that into a logged null.
                val uriId = ContentUris.parseId(uri)
                // The Long id is narrowed to Int. A missing title falls back to "R15".
                return RingingTone(uriId.toInt(), title ?: "R15", false).apply {
                    this.type = type
                }
            } catch (e: Throwable) {
                // Any failure is logged at debug level with the raw string and returns null rather
                // than propagating.
                Logger.debug("Ringtone", "getRing error:${ringTone}")
                return null
            }
        }
}
}
