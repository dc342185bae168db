package app

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A [StreamOperator] that hands the values of its upstream straight to the collector.
 */
class PassThroughOperator<T : Any?>(reporter: DataStream<T>, context: CoroutineContext = EmptyCoroutineContext, start: Int = -3) : StreamOperator<T, T>(reporter, context, start) {
    /**
     * Values go straight to delegate; nothing is changed, filtered or buffered here.
     */
    protected override suspend fun forward(collector: StreamCollector<in T>) = delegate.emitTo(collector)
}
