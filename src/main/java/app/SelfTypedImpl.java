package app;

/**
 * Binds the type parameter to this class itself.
 */
public final class SelfTypedImpl extends
        SelfTyped<SelfTypedImpl> {}
