/*
 * Broadcast receiver that passes every intent it receives to the IntentHandler given at
 * construction and ignores the context.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IntentForwarder extends BroadcastReceiver {
    private IntentHandler target;

    IntentForwarder(IntentHandler component) {
        target = component;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        IntentHandler component = target;
        component.handleIntent(intent);
    }
}
