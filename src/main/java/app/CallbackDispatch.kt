package app

import java.lang.reflect.Method

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt.getDesc

class CallbackDispatch(
    private val callbackSlot: CallbackSlot,
    private val resultSource: ResultSource
) : Runnable {

    override fun run() {
        // Reading and invoking the callback under its lock keeps it from being replaced mid-call;
        // a null callback drops the result.
        synchronized(callbackSlot.lock) {
            callbackSlot.callback?.onComplete(resultSource.value())
        }
    }

    companion object {
        /** Builds a signature from the method name, its parameter descriptors in parentheses and the return descriptor. */
        @JvmStatic
        fun describe(method: Method): String =
            method.name + method.parameterTypes.joinToString("", "(", ")") { getDesc(it) } + getDesc(method.returnType)
    }
}
