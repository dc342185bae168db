/*
 * A flow whose collection runs a stored suspend block with the collector and the continuation. If
 * the block suspends, the suspension marker is returned so the caller suspends as well; otherwise
 * Unit marks completion.
 */
package o;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.AbstractFlow;
import kotlinx.coroutines.flow.FlowCollector;

public final class BlockValueSource<T> extends AbstractFlow<T> {
    private final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

    public BlockValueSource(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        // The raw cast drops the wildcard variance so invoke can be called with the exact
        // collector and continuation types.
        this.block = (Function2) block;
    }

    @Override // o.AbstractValueSource
    public final Object collectSafely(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        Object result = this.block.invoke(collector, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
