/*
 * Animatable float property that fades the children of a ViewGroup together. It keeps the last
 * value in a view tag so that later reads return it.
 */
package app;

import android.util.Property;
import android.view.ViewGroup;

public final class ChildrenAlphaProperty extends Property {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    @Override
    public final Object get(Object object) {
        Float f = (Float) ((ViewGroup) object).getTag(2131296673);
        // Before the first set the tag is absent, so the alpha reads as 1.0, fully opaque.
        return f != null ? f : Float.valueOf(1.0f);
    }

    @Override
    public final void set(Object object, Object obj) {
        ViewGroup viewGroup = (ViewGroup) object;
        float floatValue = ((Float) obj).floatValue();
        viewGroup.setTag(2131296673, Float.valueOf(floatValue));
        // Only children present now are updated; a child added later keeps its own alpha until the
        // next set.
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }

    private ChildrenAlphaProperty(String str) {
        super(Float.class, str);
    }
}
