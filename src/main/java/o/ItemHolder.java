/*
 * Holds one HeldItem that can be set and read back.
 */
package o;

public interface ItemHolder {
    void setItem(HeldItem item);

    HeldItem getItem();
}
