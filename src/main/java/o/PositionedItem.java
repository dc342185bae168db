package o;

/**
 * Base of decoded items: keeps the bit position where decoding goes on after the item.
 */
public abstract class PositionedItem {
    public final int position;

    PositionedItem(int position) {
        this.position = position;
    }
}
