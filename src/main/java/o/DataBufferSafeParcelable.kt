/*
 * An abstract activity base whose lifecycle methods make reflective calls before handing control
 * to BaseActivity, and which shows startFragment on a fresh start. onCreate and attachBaseContext
 * first call a static method found by reflection and keep its result modulo 100000; the provider
 * block runs only when that remainder lies outside 99000..99999. onPause and onResume run their
 * block whenever a context is found. Each block gets an application context, takes a provider
 * object from a static no-argument method of a class loaded by ReflectionHelper, then calls read
 * or write on it. Class and method names come from decodeString over the shared companion table,
 * and reflective failures are rethrown before the super call runs.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.base.activities.BaseActivity
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import kotlin.math.sign

/**
 * Subclasses supply the binding type and the first fragment; the lifecycle overrides below run for
 * every subclass unless it overrides them again.
 */
abstract class DataBufferSafeParcelable<T : ViewDataBinding> : BaseActivity<T>() {
    /**
     * Fixed for every subclass, so all of them inflate the same wrapper layout.
     */
    override val layoutId: Int = R.layout.activity_wrapper

    /**
     * Read only when onCreate gets a null savedInstanceState.
     */
    abstract val startFragment: BaseFragment<*, *>

    /**
     * The reflective block runs before super.onCreate, so an exception there stops the activity
     * from being created.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Reflective hooks whose class and method names come from the encoded byte table
        val checkClass = Class.forName(decodeString(bytes[12], bytes[4].toShort(), bytes[176]))
        // Only the last five decimal digits count, for example 1234599500 % 100000 = 99500, which
        // skips the block; a negative result gives a negative remainder and so always enters it.
        val checkValue = (checkClass.getDeclaredMethod(decodeString((-bytes[272]).toByte(), 117, bytes[4]))
            .invoke(null) as Int) % 100000
        // Values from 99000 through 99999 inclusive skip the provider calls entirely.
        if (checkValue < 99000 || checkValue > 99999) {
            // Before attachBaseContext the base context is null, so a context is fetched from a
            // static method of another reflectively named class.
            var context = getBaseContext()
            if (context == null) {
                val holderClass = Class.forName(decodeString(bytes[85], 163, bytes[176]))
                context = holderClass.getMethod(decodeString(bytes[12], 138, bytes[151]))
                    .invoke(null) as Context?
            }
            if (context != null) {
                // The application context is used rather than the activity, so the provider is
                // never handed the activity itself.
                context = context.applicationContext
            }
            if (context != null) {
                val provider = try {
                    // TextUtils.lastIndexOf on an empty string returns -1, so the key is char 0.
                    val key = (TextUtils.lastIndexOf("", '0') + 1).toChar()
                    // A positive CPU time has sign 1, making the second loadClass argument 6.
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    (ReflectionHelper.loadClass(
                        key,
                        7 - elapsedCpuTime.sign,
                        11 - TextUtils.lastIndexOf("", '0', 0, 0)
                    ) as Class<*>)
                        .getMethod("MediaBrowserCompat\$CustomActionResultReceiver")
                        .invoke(null)
                } catch (e: Throwable) {
                    // Reflection wraps a thrown exception in InvocationTargetException; rethrowing
                    // its cause surfaces the original exception, or the wrapper itself when no
                    // cause is set.
                    throw e.cause ?: e
                }
                // These five strings are passed to read in exactly this order, between the context
                // and the fixed flag.
                val firstValue = decodeString(bytes[141], 113, (-bytes[245]).toByte())
                val secondValue = decodeString(bytes[20], 226, bytes[78])
                val thirdValue = decodeString(bytes[20], 289, bytes[287])
                val fourthValue = decodeString(bytes[4], (-bytes[140]).toShort(), bytes[47])
                val fifthValue = decodeString((-bytes[272]).toByte(), 121, bytes[27])
                try {
                    // The array order must match the parameter types given to getMethod below. For
                    // this loadClass call, the packed position type of 0L and Color.alpha(0) are
                    // both 0, so the arguments are char 0 and 6, and thread ids below 2^22 give 6
                    // as the third.
                    val args = arrayOf<Any?>(
                        context,
                        firstValue,
                        secondValue,
                        thirdValue,
                        fourthValue,
                        true,
                        fifthValue,
                        -29291184
                    )
                    (ReflectionHelper.loadClass(
                        ExpandableListView.getPackedPositionType(0L).toChar(),
                        6 - Color.alpha(0),
                        (Process.myTid() shr 22) + 6
                    ) as Class<*>)
                        .getMethod(
                            "read",
                            Context::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(provider, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
        // Runs only after the reflective work, whichever branch was taken.
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores its own fragments, so navigating again here
        // would add a second start fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.apply {
                navigate(this, startFragment)
            }
        }
    }

    /**
     * The same check as onCreate, but the context comes only from the passed base, with no
     * reflective fallback.
     */
    public override fun attachBaseContext(base: Context?) {
        val checkClass = Class.forName(decodeString(bytes[12], bytes[4].toShort(), bytes[176]))
        val checkValue = (checkClass.getDeclaredMethod(decodeString((-bytes[272]).toByte(), 117, bytes[4]))
            .invoke(null) as Int) % 100000
        if (checkValue < 99000 || checkValue > 99999) {
            // A null base skips the whole block and goes straight to the super call.
            val appContext = if (base != null) base.applicationContext else base
            if (appContext != null) {
                val provider = try {
                    (ReflectionHelper.loadClass(
                        Color.argb(0, 0, 0, 0).toChar(),
                        6 - View.MeasureSpec.getSize(0),
                        12 - KeyEvent.keyCodeFromString("")
                    ) as Class<*>)
                        .getMethod("MediaBrowserCompat\$CustomActionResultReceiver")
                        .invoke(null)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val firstValue = decodeString(bytes[141], 113, (-bytes[245]).toByte())
                val secondValue = decodeString(bytes[20], 226, bytes[78])
                val thirdValue = decodeString(bytes[20], 289, bytes[287])
                val fourthValue = decodeString(bytes[4], (-bytes[140]).toShort(), bytes[47])
                val fifthValue = decodeString((-bytes[272]).toByte(), 121, bytes[27])
                try {
                    val args = arrayOf<Any?>(
                        appContext,
                        firstValue,
                        secondValue,
                        thirdValue,
                        fourthValue,
                        true,
                        fifthValue,
                        -29291184
                    )
                    // The largest key code is below 65536, so shifting right by 16 gives 0 and the
                    // key is char 0.
                    val key = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                    // With positive CPU time, sign + 5 gives 6 for the second loadClass argument.
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    (ReflectionHelper.loadClass(
                        key,
                        elapsedCpuTime.sign + 5,
                        (ViewConfiguration.getScrollBarSize() shr 8) + 6
                    ) as Class<*>)
                        .getMethod(
                            "read",
                            Context::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(provider, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
        // The base is attached last, so the reflective calls above only see the application
        // context taken from base.
        super.attachBaseContext(base)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    /**
     * Declared nullable so the null checks in the lifecycle methods are meaningful in Kotlin.
     */
    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }


    /**
     * Unlike onCreate there is no remainder check; write is called with the application context
     * whenever one is found.
     */
    public override fun onPause() {
        var context = getBaseContext()
        if (context == null) {
            val holderClass = Class.forName(decodeString(bytes[85], 163, bytes[176]))
            context = holderClass.getMethod(decodeString(bytes[12], 138, bytes[151]))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val provider = try {
                (ReflectionHelper.loadClass(
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                    Color.red(0) + 6,
                    TextUtils.lastIndexOf("", '0', 0, 0) + 13
                ) as Class<*>)
                    .getMethod("MediaBrowserCompat\$CustomActionResultReceiver")
                    .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                // complexToFraction(0, 0f, 0f) returns 0.0f, so the sign chain below selects 0 and
                // the key is char 0.
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val key = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar()
                (ReflectionHelper.loadClass(
                    key,
                    5 - MotionEvent.axisFromString(""),
                    AndroidCharacter.getMirror('0').code - 42
                ) as Class<*>)
                    .getMethod("write", Context::class.java)
                    .invoke(provider, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The pause work finishes, or throws, before the activity is paused.
        super.onPause()
    }

    /**
     * Calls the one-argument read(Context), a different method from the eight-argument read used
     * in onCreate.
     */
    public override fun onResume() {
        var context = getBaseContext()
        if (context == null) {
            val holderClass = Class.forName(decodeString(bytes[85], 163, bytes[176]))
            context = holderClass.getMethod(decodeString(bytes[12], 138, bytes[151]))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val provider = try {
                val elapsedCpuTime = Process.getElapsedCpuTime()
                // The packed position for child 0 of group 0 is nonzero, so its sign is 1 and the
                // second argument becomes 4.
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                (ReflectionHelper.loadClass(
                    (elapsedCpuTime.sign - 1).toChar(),
                    5 - packedPositionForChild.sign,
                    (KeyEvent.getMaxKeyCode() shr 16) + 12
                ) as Class<*>)
                    .getMethod("MediaBrowserCompat\$CustomActionResultReceiver")
                    .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ReflectionHelper.loadClass(
                    (48 - AndroidCharacter.getMirror('0').code).toChar(),
                    TextUtils.getOffsetAfter("", 0) + 6,
                    TextUtils.getTrimmedLength("") + 6
                ) as Class<*>)
                    .getMethod("read", Context::class.java)
                    .invoke(provider, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }

    companion object {
        /**
         * The shared table that decodeString walks; every index it reaches must stay within this
         * array.
         */
        @JvmStatic
        private val bytes = byteArrayOf(
            99,
            -119,
            -22,
            -10,
            0,
            -7,
            0,
            53,
            -1,
            2,
            -45,
            -9,
            49,
            -41,
            1,
            0,
            -3,
            44,
            4,
            -48,
            3,
            45,
            -53,
            49,
            2,
            -3,
            -48,
            52,
            -1,
            -45,
            45,
            2,
            -52,
            -1,
            49,
            -1,
            -49,
            50,
            -45,
            -2,
            4,
            43,
            2,
            -44,
            -3,
            46,
            -51,
            5,
            46,
            3,
            -47,
            -1,
            45,
            -49,
            49,
            -2,
            5,
            -4,
            -43,
            -7,
            7,
            -3,
            -3,
            7,
            -8,
            53,
            -49,
            -49,
            5,
            -4,
            49,
            -2,
            -49,
            49,
            -51,
            5,
            -2,
            -3,
            9,
            -5,
            0,
            45,
            -48,
            53,
            -45,
            41,
            -1,
            -45,
            -2,
            4,
            -1,
            4,
            45,
            0,
            -48,
            0,
            47,
            -44,
            -8,
            -1,
            49,
            4,
            -52,
            48,
            -42,
            42,
            -43,
            -4,
            4,
            -1,
            47,
            2,
            -2,
            -47,
            0,
            44,
            -40,
            -5,
            50,
            -3,
            -50,
            5,
            -2,
            -2,
            4,
            43,
            -44,
            4,
            -9,
            9,
            13,
            -10,
            14,
            -3,
            -6,
            -5,
            -54,
            51,
            15,
            0,
            -66,
            19,
            34,
            17,
            -11,
            13,
            -13,
            11,
            5,
            -37,
            20,
            10,
            -13,
            -4,
            3,
            18,
            -3,
            0,
            -13,
            9,
            6,
            -51,
            47,
            0,
            -4,
            -3,
            -6,
            -2,
            19,
            -11,
            6,
            -1,
            -11,
            5,
            -5,
            3,
            12,
            -36,
            20,
            -5,
            49,
            -45,
            1,
            44,
            -47,
            47,
            4,
            -3,
            -46,
            4,
            44,
            -50,
            4,
            -5,
            4,
            44,
            -40,
            43,
            -51,
            4,
            48,
            -48,
            48,
            -50,
            -2,
            52,
            -2,
            3,
            -48,
            1,
            42,
            0,
            -46,
            50,
            1,
            -45,
            -3,
            47,
            -4,
            -46,
            51,
            -2,
            -48,
            4,
            44,
            -45,
            0,
            12,
            0,
            -4,
            3,
            -57,
            -11,
            0,
            71,
            -13,
            -6,
            17,
            -5,
            3,
            7,
            -13,
            -3,
            5,
            -3,
            -61,
            70,
            -12,
            10,
            -13,
            -4,
            19,
            -17,
            -2,
            18,
            1,
            -70,
            57,
            14,
            -20,
            17,
            -14,
            15,
            -2,
            4,
            -20,
            17,
            -13,
            -55,
            53,
            12,
            -2,
            -62,
            50,
            15,
            -7,
            -58,
            58,
            5,
            -7,
            -2,
            14,
            1,
            -69,
            71,
            -68,
            -3,
            54,
            17,
            -17,
            9,
            6,
            -1,
            13,
            -10,
            14,
            -3,
            -6,
            -5,
            -54,
            65,
            4,
            -69,
            34,
            34,
            -3,
            -12,
            2,
            14,
            0
        )
        const val STATIC_VALUE = 248

        // Builds a string by summing consecutive deltas from the byte table
        @JvmStatic
        private fun decodeString(lengthSeed: Byte, offsetSeed: Short, valueSeed: Byte): String {
            // The start index is 292 - offsetSeed, the length is 67 - lengthSeed, and the first
            // character is 109 - valueSeed.
            var index = 292 - offsetSeed
            val table = bytes
            val length = 67 - lengthSeed
            var value = 109 - valueSeed
            // For example, a lengthSeed of 64 gives 3 characters. A lengthSeed of 67 gives an
            // empty array, and the first write then throws; anything above 67 throws
            // NegativeArraySizeException.
            val result = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                position = -1
                value = last + index
            }
            while (true) {
                position++
                result[position] = value.toByte()
                index++
                if (position == last) {
                    // ISO-8859-1 maps each byte to exactly one character, so the string has
                    // exactly length characters.
                    return String(result, Charsets.ISO_8859_1)
                }
                // Each following character is the previous value plus the next table entry; there
                // is no bounds check, so the seeds must keep index inside the table.
                value += table[index]
            }
        }
    }
}
