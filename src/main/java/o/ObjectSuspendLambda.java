package o;

public final class ObjectSuspendLambda implements AddPlaceRequest {

    private getFusedLocationProviderClient source;

    public ObjectSuspendLambda(getFusedLocationProviderClient source) {
        this.source = source;
    }

    @Override
    public final Object write(SettingsApi settingsApi,
            zzcs continuation) {
        Object pull = addOnContextAvailableListener.RemoteActionCompatParcelizer(
                settingsApi, source.MediaBrowserCompat$CustomActionResultReceiver(),
                true, continuation);

        // The suspension marker must be returned unchanged so the caller knows to wait. Any other
        // result collapses to zzcc.INSTANCE.
        if (pull == zzcu.COROUTINE_SUSPENDED) return pull;
        return zzcc.INSTANCE;
    }
}
