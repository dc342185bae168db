/*
 * Service-type pack observer that serves the entry list for a key either from a caller-supplied
 * cache map or by launching LoadSettingsCoroutine. It forwards key and entry fetches to the
 * service-specific AssetPackSettings loaders. Cached results go straight into the ResultHolder.
 * Uncached requests pass the key, map, holder and count to the coroutine, which runs in the scope
 * of this listener's info object.
 */
package o;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class AssetPackServiceListener implements PackObserver {
    private AssetPackInfo image;
    private AssetPackSettings settings;

    AssetPackServiceListener(AssetPackInfo image, AssetPackSettings assetPackSettings) {
        this.image = image;
        this.settings = assetPackSettings;
    }

    @Override
    public final void requestEntries(AssetPackKey assetPackKey, Map<AssetPackKey, List<AssetPackEntry>> map, ResultHolder<List<AssetPackEntry>> resultHolder, Integer num) {
        // Cached entries are returned directly; otherwise they are loaded asynchronously.
        List<AssetPackEntry> list = map != null ? map.get(assetPackKey) : null;
        // A null map, a missing key and an empty list are all treated as not cached, so a key
        // mapped to an empty list still triggers a load.
        if (list == null || list.isEmpty()) {
            // getInfo() is cast to AssetPackContext to get the coroutine scope, so an info object
            // of any other type throws ClassCastException here. The method returns at once and
            // does not fill the holder itself on this path.
            CoroutineLauncher.launch(CoroutineScopes.scopeOf((AssetPackContext) getInfo()), null, null, new LoadSettingsCoroutine(this, num, assetPackKey, map, resultHolder, null), 3);
            return;
        }
        Collection<AssetPackEntry> collection = map.get(assetPackKey);
        // Gives the holder a new ArrayList copy, so later changes by the receiver do not alter the
        // list stored in the map.
        resultHolder.setResult(collection != null ? new ArrayList<AssetPackEntry>(collection) : new ArrayList<AssetPackEntry>());
    }

    @Override
    public final AssetPackInfo getInfo() {
        return this.image;
    }

    @Override
    public final int getApiCode() {
        return PackType.SERVICE.apiCode;
    }

    @Override
    public final int secondaryTextRes() {
        return R.string.second_level_question;
    }

    @Override
    public final Object fetchEntries(int i, int i2, Completion<? super StateResult<List<AssetPackEntry>>> continuation) {
        // The loader receives i2 then i, the reverse of this method's parameter order.
        return AssetPackSettings.loadServiceEntries(getSettings(), i2, i, continuation);
    }

    @Override
    public final Object fetchKeys(Completion<? super StateResult<List<AssetPackKey>>> continuation) {
        return AssetPackSettings.loadServiceKeys(getSettings(), continuation);
    }

    @Override
    public final Object fetchKeysFor(int i, Completion<? super StateResult<List<AssetPackKey>>> continuation) {
        return AssetPackSettings.loadServiceKeysFor(getSettings(), i, continuation);
    }

    @Override
    public final int primaryTextRes() {
        return R.string.first_level_question;
    }

    @Override
    public final AssetPackSettings getSettings() {
        return this.settings;
    }
}
