/*
 * Holds the injected lifecycle, item-data source, callback and executor source, plus a flag that
 * controls refreshing. setActive writes the flag, and only when it changes from unset to set does
 * it submit a LoadContract.RefreshTask for this manager. That task goes to an executor obtained
 * from executorProvider at that moment. The static create factory picks a session class from a
 * type code and synchronously fires the optional callback for that branch.
 */
package o;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AssetPackManager {
    public final AssetPackDependencies.AssetPackLifecycle lifecycle;
    public final InstanceSource<ItemData> itemData;
    private final AssetPackFlag flag;
    public final AssetPackDependencies.AssetPackCallback callback;
    public final InstanceSource<Executor> executorProvider;
    static final Logging.Tags.Logger LOG = new Logging.Tags.Logger("AssetPackManager");

    public final void setActive(boolean z) {
        // Read before the write, because the refresh decision depends on the previous state.
        boolean wasSet = this.flag.isSet();
        this.flag.set(z);
        // Returns when deactivating or when the flag was already set, so repeated setActive(true)
        // queues one refresh. For example, unset→true queues a task, true→true does not, and
        // true→false only clears the flag.
        if (!z || wasSet) {
            return;
        }
        // The executor is looked up on each activation rather than cached, so it comes from
        // whatever the source supplies now.
        this.executorProvider.obtain().execute(new LoadContract.RefreshTask(this));
    }

    /**
     * Compares type against the service and complaint API codes, and any other value falls through
     * to the default listener. Only the callback for the chosen branch runs, after the session is
     * built and before it is returned. For example, a complaint type with defaultsMask 16 builds
     * the complaint listener and runs no callback.
     */
    public static AssetPackSession create(int type, AssetPackInfo assetPackInfo, AssetPackSettings settings, NullValue serviceCallback, NullValue complaintCallback, NullValue otherCallback, int defaultsMask) {
        AssetPackSession assetPackSession;
        // Bits 8, 16 and 32 of defaultsMask mark callbacks left at their default (null).
        NullValue serviceCallback2 = (defaultsMask & 8) != 0 ? null : serviceCallback;
        NullValue complaintCallback2 = (defaultsMask & 16) != 0 ? null : complaintCallback;
        NullValue otherCallback2 = (defaultsMask & 32) != 0 ? null : otherCallback;
        if (type == PackType.SERVICE.apiCode) {
            assetPackSession = new AssetPackServiceListener(assetPackInfo, settings);
            if (serviceCallback2 != null) {
                serviceCallback2.invoke();
            }
        } else if (type == PackType.COMPLAINT.apiCode) {
            assetPackSession = new AssetPackComplaintListener(assetPackInfo, settings);
            if (complaintCallback2 != null) {
                complaintCallback2.invoke();
            }
        } else {
            assetPackSession = new AssetPackDefaultListener(assetPackInfo, settings);
            if (otherCallback2 != null) {
                otherCallback2.invoke();
            }
        }
        return assetPackSession;
    }

    public AssetPackManager(AssetPackDependencies.AssetPackLifecycle lifecycle, InstanceSource<ItemData> provider, AssetPackFlag assetPackFlag, AssetPackDependencies.AssetPackCallback callback, InstanceSource<Executor> provider2) {
        new Handler(Looper.getMainLooper());
        this.lifecycle = lifecycle;
        this.itemData = provider;
        this.flag = assetPackFlag;
        this.callback = callback;
        this.executorProvider = provider2;
    }
}
