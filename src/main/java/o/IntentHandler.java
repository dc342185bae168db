package o;

import android.content.Intent;

/**
 * Receives each broadcast intent that an IntentForwarder passes on.
 */
interface IntentHandler {
    void handleIntent(Intent intent);
}
