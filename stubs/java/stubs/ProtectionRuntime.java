/*
 * Stand-in for the runtime of the monitoring SDK that the app's activities call through their
 * protection hooks (o.ReflectionHelper resolves its class tables to this class). The SDK's runtime is
 * served by no registry and its server is out of reach: this takes the same calls and reports nowhere.
 * It checks no licence.
 */
package stubs;

import android.content.Context;

public final class ProtectionRuntime {
    private static final ProtectionRuntime INSTANCE = new ProtectionRuntime();

    public static ProtectionRuntime MediaBrowserCompat$CustomActionResultReceiver() {
        return INSTANCE;
    }

    /** The activity is created: the SDK would start monitoring with these settings. */
    public void read(Context context, String first, String second, String third, String fourth,
                     boolean enabled, String fifth, int flags) {
    }

    /** The activity resumes. */
    public void read(Context context) {
    }

    /** The activity pauses. */
    public void write(Context context) {
    }
}
