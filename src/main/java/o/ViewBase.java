/*
 * Subclass of BaseComponent that adds no members of its own.
 */
package o;

public class ViewBase extends BaseComponent {
}
