package o;

import androidx.databinding.ObservableMap;

public class ObservableMapAdapter extends CallbackList<ObservableMap.OnMapChangedCallback, ObservableMap, Object> {
    /**
     * Forwards each change as onMapChanged(map, key). The int argument is ignored because map
     * callbacks carry only the key.
     */
    private static CallbackList.Notifier<ObservableMap.OnMapChangedCallback, ObservableMap, Object> MAP_CHANGED_LISTENER = new CallbackList.Notifier<ObservableMap.OnMapChangedCallback, ObservableMap, Object>() {
        @Override
        public final void onNotify(ObservableMap.OnMapChangedCallback onMapChangedCallback, ObservableMap observableMap, int arg, Object key) {
            onMapChangedCallback.onMapChanged(observableMap, key);
        }
    };

    public ObservableMapAdapter() {
        super(MAP_CHANGED_LISTENER);
    }
}
