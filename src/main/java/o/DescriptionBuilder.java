/*
 * Hamcrest Description that collects its text into an Appendable, which is a StringBuilder by
 * default. toString returns everything appended so far.
 */
package o;

import java.io.IOException;

import org.hamcrest.BaseDescription;

public final class DescriptionBuilder extends BaseDescription {
    private final Appendable appendable;

    public DescriptionBuilder() {
        this(new StringBuilder());
    }

    private DescriptionBuilder(Appendable appendable) {
        this.appendable = appendable;
    }

    /**
     * The override cannot throw a checked exception, so an IOException from the Appendable is
     * rethrown as a RuntimeException.
     */
    @Override
    protected final void append(String str) {
        try {
            this.appendable.append(str);
        } catch (IOException e) {
            throw new RuntimeException("Could not write description", e);
        }
    }

    @Override
    protected final void append(char c) {
        try {
            this.appendable.append(c);
        } catch (IOException e) {
            throw new RuntimeException("Could not write description", e);
        }
    }

    /**
     * Returns the accumulated description text.
     */
    @Override
    public final String toString() {
        return this.appendable.toString();
    }
}
