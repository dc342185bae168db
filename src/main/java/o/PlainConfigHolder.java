/*
 * Concrete subclass of ConfigBase that adds only a no-argument constructor.
 */
package o;

class PlainConfigHolder extends ConfigBase {
    public PlainConfigHolder() {
    }
}
