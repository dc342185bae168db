/*
 * Keeps map-change callbacks in a CallbackRegistry and, when notified, passes the changed map and
 * key to each callback's onMapChanged, ignoring the integer argument.
 */
package o;

import androidx.databinding.CallbackRegistry;
import androidx.databinding.ObservableMap;

public class ObservableMapAdapter extends CallbackRegistry<ObservableMap.OnMapChangedCallback, ObservableMap, Object> {
    private static CallbackRegistry.NotifierCallback<ObservableMap.OnMapChangedCallback, ObservableMap, Object> MAP_CHANGED_LISTENER = new CallbackRegistry.NotifierCallback<ObservableMap.OnMapChangedCallback, ObservableMap, Object>() {
        @Override
        public final void onNotifyCallback(ObservableMap.OnMapChangedCallback onMapChangedCallback, ObservableMap observableMap, int arg, Object key) {
            onMapChangedCallback.onMapChanged(observableMap, key);
        }
    };

    public ObservableMapAdapter() {
        // Every instance shares the one static notifier, so it must stay stateless.
        super(MAP_CHANGED_LISTENER);
    }
}
