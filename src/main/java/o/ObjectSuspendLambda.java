/*
 * Adapts a BroadcastChannel into a Flow. Each call to collect opens a fresh subscription and
 * forwards all of its elements to the given collector.
 */
package o;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.BroadcastChannel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class ObjectSuspendLambda implements Flow {

    private BroadcastChannel source;

    public ObjectSuspendLambda(BroadcastChannel source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector settingsApi,
            Continuation continuation) {
        Object pull = FlowKt.emitAll(
                settingsApi, source.openSubscription(),
                continuation);

        // If emitAll suspended, the COROUTINE_SUSPENDED marker must be returned so the caller
        // resumes later. Otherwise collection finished without suspending and Unit is the result.
        if (pull == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return pull;
        return Unit.INSTANCE;
    }
}
