package o

/**
 * The key table that BaseGmsClient.RetrofitProvider decodes its hidden strings (the backend's
 * address, the pinned host and pins, the TLS protocol) from is not part of the code here, and
 * it is not rebuilt: this stand-in gives an empty block, so those strings stay hidden and the
 * app reaches a backend only where the api.base.url setting names one.
 */
object getResult {
    @JvmField
    val read = Any()

    @JvmField
    var IconCompatParcelizer = 0

    @JvmField
    var RemoteActionCompatParcelizer = 0

    @JvmStatic
    fun read(key: Long, chars: CharArray, index: Int): CharArray = CharArray(4)
}
