/*
 * Combines two flows into one whose values are transform applied to a value from the first flow
 * and a value from the second. The pairing and the emission to the downstream collector are
 * handled by Place$4 inside Scopes.withScope.
 */
package o

public class AutocompletePredictionBuffer<S, T, R>(
    first: AddPlaceRequest<out S>,
    second: AddPlaceRequest<T>,
    elasticTransformation: suspend (S, T) -> R
) : AddPlaceRequest<R> {
    private val first: AddPlaceRequest<out S> = first
    private val second: AddPlaceRequest<T> = second
    private val transform: suspend (S, T) -> R = elasticTransformation

    @Suppress("UNCHECKED_CAST")
    override suspend fun write(api: SettingsApi<R>) {
        Scopes.withScope(
            `Place$4`<Any?, Any?, Any?>(
                api,
                this.first,
                this.second,
                { collector: SettingsApi<Any?>, v1: Any?, v2: Any? ->
                    val result: Any? = this@AutocompletePredictionBuffer.transform.invoke(
                        v1 as S,
                        v2 as T
                    )
                    // Each transformed result goes to the collector that Place$4 passes in.
                    collector.RemoteActionCompatParcelizer(result)
                },
                null
            )
        )
    }
}
