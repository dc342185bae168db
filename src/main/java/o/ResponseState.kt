package o

/** What a request made through BaseViewModel.runRequest ends in: a success or a failure. */
sealed class ResponseState<out T> {
    abstract val value: Any?
}

class Success<out T>(override val value: T) : ResponseState<T>()

open class Failure(var error: Throwable? = null, var code: Int = 1) : ResponseState<Nothing>() {
    override val value: Any?
        get() = null

    override fun toString(): String {
        return "zzb(RemoteActionCompatParcelizer=$error, write=$code)"
    }
}

/** A failure whose reply still carried data (an envelope with a non-zero code and data). */
class FailureWithData(error: Throwable? = null, code: Int = 1, override val value: Any? = null) : Failure(error, code) {
    override fun toString(): String {
        return "$error, RemoteActionCompatParcelizer=$code, IconCompatParcelizer=$value)"
    }
}
