package o

/**
 * Every call to IconCompatParcelizer starts a new load, and each finished load replaces the list
 * held in backup.
 */
public class ArrayUtils(
    translationType: ItemSource,
    wakeLockEvent: WakeLockEvent,
    schmetterling: ViewModelArgs,
) : WebImage(schmetterling) {
    private val suburb: ItemSource = translationType
    private val backup: StateValue<MutableList<ResultItem>> =
        StateValue<MutableList<ResultItem>>(ArrayList())
    private val sortControl: StateValue<MutableMap<ResultItem, MutableList<ResultItem>>> =
        StateValue<MutableMap<ResultItem, MutableList<ResultItem>>>(LinkedHashMap())
    private val surItem: StateValue<MutableMap<ResultItem, MutableList<ResultItem>>> =
        StateValue<MutableMap<ResultItem, MutableList<ResultItem>>>(LinkedHashMap())

    init {
        // The instance is created and not kept.
        ImageManager.zac<Any?>()
    }

    public override fun IconCompatParcelizer() {
        super.IconCompatParcelizer()
        // The load is started only after the superclass work has run, so it never runs ahead of
        // it.
        CoroutineLauncher.launch(Scopes.scopeOf(this)) {
            write(listOf(write()))
        }
    }

    internal suspend fun write(): BaseGmsClient.zzd<Payload<MutableList<ResultItem>>> {
        val result: BaseGmsClient.zzd<Payload<MutableList<ResultItem>>> =
            write { Payload<MutableList<ResultItem>>(suburb.data) }
        // If the result has no payload or no data, backup is set to a new empty list and the
        // earlier items are dropped.
        backup.setValue(result.`MediaBrowserCompat$SearchResultReceiver`?.data ?: ArrayList())
        return result
    }
}
