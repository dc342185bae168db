/*
 * GmsVersion subclass that returns a fixed title resource id and type 1.
 */
package o;

public final class DynamiteApi extends GmsVersion {
    @Override
    public final int getTitleRes() {
        return 2131820916;
    }

    @Override
    public final int getType() {
        return 1;
    }
}
