package o;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FirstPartyScopes extends BaseBinder implements AssetModuleService {
    // Returns the in-process implementation if there is one, else a proxy over the binder.
    public static AssetModuleService asInterface(IBinder iBinder) {
        // A null binder gives a null service.
        if (iBinder == null) {
            return null;
        }
        // A local interface is found only for a binder in this process registered under this exact
        // descriptor.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
        if (localInterface instanceof AssetModuleService) {
            return (AssetModuleService) localInterface;
        }
        return new GoogleApiAvailability(iBinder);
    }

    protected FirstPartyScopes() {
        super(null);
    }
}
