/*
 * Base for self-typed builders that hold a Glide transition factory, which defaults to no
 * transition, and that can copy themselves through Object.clone.
 */
package o;

import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.TransitionFactory;

public abstract class TypedBuilder<CHILD extends TypedBuilder<CHILD,
        TranscodeType>, TranscodeType> implements Cloneable {

    TransitionFactory<? super TranscodeType> transitionOptions =
            NoTransition.getFactory();

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public final CHILD copy() {
        try {
            // super.clone makes a shallow field copy, so the copy shares the same
            // transitionOptions instance. The cast to CHILD is unchecked.
            return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            // Since the class implements Cloneable, Object.clone should not throw here. Wrapping
            // the checked exception means copy needs no throws clause.
            throw new RuntimeException(e);
        }
    }
}
