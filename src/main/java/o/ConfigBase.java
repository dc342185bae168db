package o;

/**
 * Base of PlainConfigHolder; it adds no state or behaviour.
 */
public class ConfigBase {
}
