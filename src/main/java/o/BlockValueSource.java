package o;

public final class BlockValueSource<T> extends AbstractValueSource<T> {
    private final zzdx<ValueCollector<? super T>, zzcs<? super zzcc>, Object> block;

    public BlockValueSource(zzdx<? super ValueCollector<? super T>, ? super zzcs<? super zzcc>, ? extends Object> block) {
        this.block = (zzdx) block;
    }

    @Override // o.AbstractValueSource
    public final Object collectInto(ValueCollector<? super T> collector, zzcs<? super zzcc> continuation) {
        // The suspension marker is passed through unchanged. Any other result becomes
        // zzcc.INSTANCE, so values reach the caller only through the collector.
        Object result = this.block.invoke(collector, continuation);
        if (result == zzcu.COROUTINE_SUSPENDED) {
            return result;
        }
        return zzcc.INSTANCE;
    }
}
