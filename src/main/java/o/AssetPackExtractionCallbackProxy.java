/*
 * Client-side Binder proxy that turns each extraction callback into a parcel and sends it through
 * the inherited transact. Each method has its own transaction code.
 */
package o;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AssetPackExtractionCallbackProxy extends BinderProxy implements ExtractionServiceCallback {
    @Override
    public final void onStatus(Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        // A presence flag of 1 comes before the bundle. The bundle itself is written
        // unconditionally, so it must be non-null.
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        // The codes 3, 2 and 4 are how the receiver tells onStatus, onResult and onEvent apart.
        transact(3, data);
    }

    @Override
    public final void onResult(Bundle bundle, Bundle bundle2) throws RemoteException {
        Parcel data = obtainParcel();
        // The first bundle is optional and marked by a presence flag
        if (bundle == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
        }
        // Unlike the first bundle, the second is always flagged present, so null is not accepted
        // here.
        data.writeInt(1);
        bundle2.writeToParcel(data, 0);
        transact(2, data);
    }

    @Override
    public final void onEvent(Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        transact(4, data);
    }

    AssetPackExtractionCallbackProxy(IBinder iBinder) {
        // The descriptor must match the one the receiving side expects for this interface.
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
    }
}
