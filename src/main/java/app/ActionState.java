/*
 * Exposes two value holders: an action box that starts as null and an enabled flag that starts
 * false.
 */
package app;

public final class ActionState extends BaseState {
    private final ValueHolder<Box<Entry>> action = new ValueHolder<>(null);
    private final ValueHolder<Boolean> enabled = new ValueHolder<>(false);

    public ActionState(StateOwner owner) {
        super(owner);
        // This runs only after the base constructor has already received the owner.
        NullChecks.checkNotNull(owner, "");
    }

    @Override
    public final ValueHolder<Box<Entry>> getAction() {
        return this.action;
    }

    @Override
    public final ValueHolder<Boolean> getEnabled() {
        return this.enabled;
    }
}
