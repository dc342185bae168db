/*
 * Wraps a flow so that each collection passes on a value only when the key taken from it differs,
 * by equals, from the key of the last value passed on.
 */
package o

import kotlinx.coroutines.flow.Flow as AddPlaceRequest
import kotlinx.coroutines.flow.FlowCollector as SettingsApi

public class AutocompleteFilter<T>(
    upstream: AddPlaceRequest<out T>,
    elasticTransformation: (T) -> Any?
) : AddPlaceRequest<T> {
    private val upstream: AddPlaceRequest<out T> = upstream
    private val keySelector: (T) -> Any? = elasticTransformation

    override suspend fun collect(api: SettingsApi<T>) {
        // Starts as the "no value yet" marker so the first value is always passed on.
        var lastKey: Any? = PlaceFilter.zzb.`MediaBrowserCompat$CustomActionResultReceiver`
        this.upstream.collect(object : SettingsApi<T> {
            override suspend fun emit(value: T) {
                val key: Any? = keySelector.invoke(value)
                // The marker is checked by identity and the keys by equals, so keys 1, 1, 2, 1
                // pass the first, third and fourth values.
                if (lastKey === PlaceFilter.zzb.`MediaBrowserCompat$CustomActionResultReceiver` || lastKey != key) {
                    lastKey = key
                    api.emit(value)
                }
            }
        })
    }
}
