/*
 * Base for an operator that has an upstream flow and collects it through a subclass's read. A
 * collection runs read directly in the caller's coroutine, or runs it in a combined context when
 * the interceptor is unchanged, or otherwise defers to the superclass's write.
 */
package o

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

public abstract class AutocompletePrediction<S, T>(
    upstream: AddPlaceRequest<out S>,
    Platekey: CoroutineContext,
    capacity: Int
) : GeoDataApi<T>(Platekey, capacity) {
    @Suppress("UNCHECKED_CAST")
    public val upstream: AddPlaceRequest<S> = upstream as AddPlaceRequest<S>

    public override fun toString(): String {
        return "${this.upstream} -> ${super.toString()}"
    }

    public override suspend fun write(api: SettingsApi<T>) {
        // The direct paths below are taken only when RemoteActionCompatParcelizer holds -3; any
        // other value goes straight to super.write.
        if (this.RemoteActionCompatParcelizer == -3) {
            val context: CoroutineContext = coroutineContext
            val newContext: CoroutineContext = context.plus(this.write)
            // Nothing changes: collect in the caller's context.
            if (newContext == context) {
                this.read(api)
                return
            }
            // Same interceptor: run the collection in the combined context.
            if (newContext[ContinuationInterceptor] == context[ContinuationInterceptor]) {
                // Collectors of these two types are used as they are; any other collector is
                // wrapped together with the caller's context.
                val collector: SettingsApi<T> = if (api is PlaceLikelihoodBufferResponse<*> || api is PlaceLikelihood<*>) {
                    api
                } else {
                    PlacePhotoMetadataResponse<T>(api, context)
                }
                GeoDataClient.IconCompatParcelizer<T>(
                    newContext,
                    PlaceAutocomplete.IntentBuilder.write(newContext),
                    { target: SettingsApi<T> ->
                        this@AutocompletePrediction.read(target)
                    },
                    collector
                )
                return
            }
        }
        super.write(api)
    }

    @Suppress("UNCHECKED_CAST")
    protected final override suspend fun `MediaBrowserCompat$CustomActionResultReceiver`(present: ChannelScope<T>) {
        this.read(
            PlaceLikelihoodBufferResponse<T>(
                present as LocationStatusCodes<T>
            )
        )
    }

    protected abstract suspend fun read(api: SettingsApi<T>)
}
