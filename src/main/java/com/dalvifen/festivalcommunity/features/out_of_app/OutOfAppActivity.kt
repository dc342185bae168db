package com.dalvifen.festivalcommunity.features.out_of_app

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.dalvifen.festivalcommunity.R
import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import o.DataBufferSafeParcelable
import o.PlatformType
import o.ReflectionHelper
import o.RootChecker
import o.RootedScreen
import o.ScreenFactory

/**
 * The same work runs in attachBaseContext, onCreate, onResume and onPause, always before the
 * matching super call.
 */
class OutOfAppActivity : DataBufferSafeParcelable<ViewDataBinding>() {


    override var hasActionBar: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        val data = encodedStrings
        val seed = data[12]
        val lookupClass = Class.forName(decodeString(seed, seed, decodeBase.toShort()))
        // The reflective call must return a non-null Int, or the cast throws.
        val remainder = (lookupClass.getDeclaredMethod(decodeString((-data[245]).toByte(), (-data[272]).toByte(),
                (decodeBase or 0x75).toShort())).invoke(null) as Int) % 100000
        // The work is skipped only for remainders from 99000 to 99999. Kotlin % keeps the sign, so
        // a negative result always runs it: 1234599500 gives 99500 and skips, -5 gives -5 and
        // runs.
        if (remainder < 99000 || remainder > 99999) {
            // If no base context is attached yet, one is fetched through a static reflective call.
            var context: Context? = baseContext
            if (context == null) {
                val contextSource = Class.forName(decodeString(data[12], data[85], (decodeBase or 0xa3).toShort()))
                context = contextSource.getMethod(decodeString(data[137], data[12],
                        (decodeBase or 0x8a).toShort())).invoke(null) as Context?
            }
            // The callee gets the application context, never the activity itself.
            context = context?.applicationContext
            if (context != null) {
                // Resolves a class at runtime and hands it the context and decoded values
                val instance = try {
                    (ReflectionHelper.loadClass((ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                            6 - TextUtils.getOffsetAfter("", 0),
                            (ViewConfiguration.getEdgeSlop() shr 16) + 12) as Class<*>)
                            .getMethod("MediaBrowserCompat\$CustomActionResultReceiver").invoke(null)
                } catch (e: Throwable) {
                    // Method.invoke wraps the callee's exception in InvocationTargetException.
                    // Rethrowing the cause surfaces the original error, and lookup failures
                    // without a cause are rethrown as they are.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // These five strings are decoded again on every call. They are passed to read in
                // this order, along with true and a fixed int.
                val firstArg = decodeString(decodeBase.toByte(), data[141], (decodeBase or 0x71).toShort())
                val secondArg = decodeString(data[27], data[20], (decodeBase or 0xe2).toShort())
                val thirdArg = decodeString(data[60], data[20], (decodeBase or 0x121).toShort())
                val fourthArg = decodeString((decodeBase or 0x38).toByte(), decodeBase.toByte(), (-data[140]).toShort())
                val fifthArg = decodeString(data[78], (-data[272]).toByte(), (decodeBase or 0x79).toShort())
                try {
                    (ReflectionHelper.loadClass(TextUtils.indexOf("", "", 0).toChar(),
                            TextUtils.indexOf("", '0', 0, 0) + 7, Gravity.getAbsoluteGravity(0, 0) + 6) as Class<*>)
                            .getMethod("read", Context::class.java, String::class.java, String::class.java,
                                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                                    String::class.java, Int::class.javaPrimitiveType)
                            .invoke(instance, context, firstArg, secondArg, thirdArg, fourthArg, true, fifthArg,
                                    -29291184)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
        }
        // super.onCreate runs only after the reflective calls succeed; any throw above stops the
        // activity before its layout is set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_update)
    }

    override val startFragment: BaseFragment<*, *>
        get() {
        // The root check wins over any update screen the intent asks for.
        return if (RootChecker.isRooted(this)) RootedScreen() else {
            // A missing extra, or one of a different type, falls back to Android.
            val type = intent.getSerializableExtra("os-type") as? PlatformType ?: PlatformType.Android
            // With no message in the intent, the update_app string is shown.
            ScreenFactory.create(type, intent.getStringExtra("update-message") ?: getString(R.string.update_app))
        }
    }

    /**
     * newBase is used directly because the base context is not attached until
     * super.attachBaseContext runs.
     */
    override fun attachBaseContext(newBase: Context?) {
        val data = encodedStrings
        val seed = data[12]
        val lookupClass = Class.forName(decodeString(seed, seed, decodeBase.toShort()))
        val remainder = (lookupClass.getDeclaredMethod(decodeString((-data[245]).toByte(), (-data[272]).toByte(),
                (decodeBase or 0x75).toShort())).invoke(null) as Int) % 100000
        if (remainder < 99000 || remainder > 99999) {
            // A null newBase skips the reflective work but is still passed to super.
            val appContext = newBase?.applicationContext
            if (appContext != null) {
                val instance = try {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    (ReflectionHelper.loadClass(
                            ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1).toChar(),
                            7 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                            12 - TextUtils.getCapsMode("", 0, 0)) as Class<*>)
                            .getMethod("MediaBrowserCompat\$CustomActionResultReceiver").invoke(null)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val firstArg = decodeString(decodeBase.toByte(), data[141], (decodeBase or 0x71).toShort())
                val secondArg = decodeString(data[27], data[20], (decodeBase or 0xe2).toShort())
                val thirdArg = decodeString(data[60], data[20], (decodeBase or 0x121).toShort())
                val fourthArg = decodeString((decodeBase or 0x38).toByte(), decodeBase.toByte(), (-data[140]).toShort())
                val fifthArg = decodeString(data[78], (-data[272]).toByte(), (decodeBase or 0x79).toShort())
                try {
                    val length = PointF.length(0.0F, 0.0F)
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    (ReflectionHelper.loadClass(
                            (if (length > 0.0F) 1 else if (length == 0.0F) 0 else -1).toChar(),
                            (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 5,
                            6 - Drawable.resolveOpacity(0, 0)) as Class<*>)
                            .getMethod("read", Context::class.java, String::class.java, String::class.java,
                                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                                    String::class.java, Int::class.javaPrimitiveType)
                            .invoke(instance, appContext, firstArg, secondArg, thirdArg, fourthArg, true, fifthArg,
                                    -29291184)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
        }
        super.attachBaseContext(newBase)
    }

    /**
     * These three only restate the return types; the values come unchanged from the superclass.
     */
    override fun getApplicationContext(): Context = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    /**
     * Unlike onCreate and attachBaseContext, onPause and onResume have no remainder check.
     */
    override fun onPause() {
        val data = encodedStrings
        var context: Context? = baseContext
        if (context == null) {
            val contextSource = Class.forName(decodeString(data[12], data[85], (decodeBase or 0xa3).toShort()))
            context = contextSource.getMethod(decodeString(data[137], data[12],
                    (decodeBase or 0x8a).toShort())).invoke(null) as Context?
        }
        context = context?.applicationContext
        if (context != null) {
            val instance = try {
                val key = TextUtils.getOffsetBefore("", 0).toChar()
                val count = 6 - View.MeasureSpec.getMode(0)
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ReflectionHelper.loadClass(key, count,
                        12 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1))
                        as Class<*>)
                        .getMethod("MediaBrowserCompat\$CustomActionResultReceiver").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // write gets the context before super.onPause runs.
            try {
                val key = Color.blue(0).toChar()
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (ReflectionHelper.loadClass(key,
                        7 - (if (scrollFriction > 0.0F) 1 else if (scrollFriction == 0.0F) 0 else -1),
                        TextUtils.getCapsMode("", 0, 0) + 6) as Class<*>)
                        .getMethod("write", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        super.onPause()
    }

    override fun onResume() {
        val data = encodedStrings
        var context: Context? = baseContext
        if (context == null) {
            val contextSource = Class.forName(decodeString(data[12], data[85], (decodeBase or 0xa3).toShort()))
            context = contextSource.getMethod(decodeString(data[137], data[12],
                    (decodeBase or 0x8a).toShort())).invoke(null) as Context?
        }
        context = context?.applicationContext
        if (context != null) {
            val instance = try {
                val maxVolume = AudioTrack.getMaxVolume()
                (ReflectionHelper.loadClass(
                        (1 - (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1)).toChar(),
                        6 - (ViewConfiguration.getWindowTouchSlop() shr 8), 12 - Color.red(0)) as Class<*>)
                        .getMethod("MediaBrowserCompat\$CustomActionResultReceiver").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // read gets the context before super.onResume, so it pairs with write in onPause.
            try {
                (ReflectionHelper.loadClass(TextUtils.indexOf("", "", 0).toChar(),
                        6 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), 6 - Color.blue(0)) as Class<*>)
                        .getMethod("read", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        super.onResume()
    }

    companion object {
        /**
         * It is 0, so every "decodeBase or N" below equals N.
         */
        @JvmField
        val decodeBase: Int = 0

        /**
         * Each string is stored as a start value plus signed deltas, not as raw characters.
         */
        private val encodedStrings = byteArrayOf(16, 92, -109, 97, 0, -7, 0, 53, -1, 2, -45,
                -9, 49, -41, 1, 0, -3, 44, 4, -48, 3, 45, -53, 49, 2, -3, -48, 52, -1, -45, 45, 2, -52, -1, 49, -1, -49, 50,
                -45, -2, 4, 43, 2, -44, -3, 46, -51, 5, 46, 3, -47, -1, 45, -49, 49, -2, 5, -4, -43, -7, 7, -3, -3, 7, -8,
                53, -49, -49, 5, -4, 49, -2, -49, 49, -51, 5, -2, -3, 9, -5, 0, 45, -48, 53, -45, 41, -1, -45, -2, 4, -1, 4,
                45, 0, -48, 0, 47, -44, -8, -1, 49, 4, -52, 48, -42, 42, -43, -4, 4, -1, 47, 2, -2, -47, 0, 44, -40, -5, 50,
                -3, -50, 5, -2, -2, 4, 43, -44, 4, -9, 9, 13, -10, 14, -3, -6, -5, -54, 51, 15, 0, -66, 19, 34, 17, -11, 13,
                -13, 11, 5, -37, 20, 10, -13, -4, 3, 18, -3, 0, -13, 9, 6, -51, 47, 0, -4, -3, -6, -2, 19, -11, 6, -1, -11,
                5, -5, 3, 12, -36, 20, -5, 49, -45, 1, 44, -47, 47, 4, -3, -46, 4, 44, -50, 4, -5, 4, 44, -40, 43, -51, 4,
                48, -48, 48, -50, -2, 52, -2, 3, -48, 1, 42, 0, -46, 50, 1, -45, -3, 47, -4, -46, 51, -2, -48, 4, 44, -45,
                0, 12, 0, -4, 3, -57, -11, 0, 71, -13, -6, 17, -5, 3, 7, -13, -3, 5, -3, -61, 70, -12, 10, -13, -4, 19, -17,
                -2, 18, 1, -70, 57, 14, -20, 17, -14, 15, -2, 4, -20, 17, -13, -55, 53, 12, -2, -62, 50, 15, -7, -58, 58, 5,
                -7, -2, 14, 1, -69, 71, -68, -3, 54, 17, -17, 9, 6, -1, 13, -10, 14, -3, -6, -5, -54, 65, 4, -69, 34, 34,
                -3, -12, 2, 14, 0)

        // Rebuilds a string by summing consecutive deltas from the encoded table
        private fun decodeString(seed: Byte, lengthOffset: Byte, indexOffset: Short): String {
            val data = encodedStrings
            // The deltas are read from 293 - indexOffset upward, so that span must stay inside the
            // table.
            var index = 293 - indexOffset
            // The first output byte is seed + 48 and needs no delta.
            var value = seed + 48
            // length is 67 - lengthOffset. A negative length throws when the array is allocated,
            // and zero throws on the first write.
            val length = 67 - lengthOffset
            val out = ByteArray(length)
            var position = -1
            val last = length - 1
            if (data == null) {
                value += last
                position = -1
                index++
            }
            while (true) {
                position++
                out[position] = value.toByte()
                // length bytes are written, using length - 1 deltas. With seed 0 and deltas 1 and
                // 2, the bytes are 48, 49, 51.
                if (position == last) {
                    // Each byte becomes the low byte of one char
                    return String(out, Charsets.ISO_8859_1)
                }
                // The sum is an Int. toByte keeps only its low 8 bits, so each byte wraps modulo
                // 256.
                value = data[index] + value
                index++
            }
        }
    }

}
