package o;

/**
 * Base of ViewBase; it adds no state or behaviour.
 */
public class BaseComponent {
}
