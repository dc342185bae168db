/*
 * Pairs one char value with a position passed to PositionedItem.
 */
package o;

public final class CharItem extends PositionedItem {
    public final char value;

    public CharItem(int position, char value) {
        super(position);
        this.value = value;
    }
}
