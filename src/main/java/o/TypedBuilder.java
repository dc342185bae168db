package o;

public abstract class TypedBuilder<CHILD extends TypedBuilder<CHILD,
        TranscodeType>, TranscodeType> implements Cloneable {

    PreferenceGroup<? super TranscodeType> transitionOptions =
            PreferenceGroup$SavedState.read();

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Shallow copy: fields such as transitionOptions are shared with the original. Because the
     * class is Cloneable, the catch should not run.
     */
    public final CHILD copy() {
        try {
            return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
