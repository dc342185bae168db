/*
 * Registers activity lifecycle callbacks on the application at most once, guarded by a static
 * flag, so that each activity created afterwards gets the lifecycle ReportFragment injected.
 */
package o;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.EmptyActivityLifecycleCallbacks;
import androidx.lifecycle.ReportFragment;

import java.util.concurrent.atomic.AtomicBoolean;

final class ActivityLifecycleRegistrar {
    private static AtomicBoolean registered = new AtomicBoolean(false);

    static void registerOnce(Context context) {
        // getAndSet checks and sets the flag in one atomic step, so concurrent first calls still
        // register only one callback.
        if (registered.getAndSet(true)) {
            return;
        }
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityCallbacks());
    }

    /**
     * Only onActivityCreated does work; the two other overrides have empty bodies.
     */
    static final class ActivityCallbacks extends EmptyActivityLifecycleCallbacks {
        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
            ReportFragment.injectIfNeededIn(activity);
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public final void onActivityStopped(Activity activity) {
        }
    }
}
