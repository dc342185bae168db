/*
 * Fallback pack listener that AssetPackManager.create builds for any type code other than the
 * service and complaint codes. It stores an info and settings pair and sends key and entry fetches
 * to the shared AssetPackSettings loaders. Cached entry requests are handled by
 * PackListener.Defaults.notifyResult.
 */
package o;

import java.util.List;
import java.util.Map;

public final class AssetPackDefaultListener implements PackListener {
    /**
     * Assigned only in the constructor; getInfo returns it as is.
     */
    private AssetPackInfo image;
    private AssetPackSettings settings;

    AssetPackDefaultListener(AssetPackInfo assetPackInfo, AssetPackSettings assetPackSettings) {
        this.image = assetPackInfo;
        this.settings = assetPackSettings;
    }

    @Override
    public final void requestEntries(AssetPackKey assetPackKey, Map<AssetPackKey, List<AssetPackEntry>> map, ResultHolder<List<AssetPackEntry>> resultHolder, Integer num) {
        // Uses the shared default handling instead of a custom cache or load path.
        PackListener.Defaults.notifyResult(this, assetPackKey, map, resultHolder, num);
    }

    @Override
    public final AssetPackInfo getInfo() {
        return this.image;
    }

    @Override
    public final int primaryTextRes() {
        return R.string.no_answer;
    }

    @Override
    public final int secondaryTextRes() {
        return R.string.additional_questions;
    }

    @Override
    public final Object fetchKeysFor(int i, Completion<? super StateResult<List<AssetPackKey>>> continuation) {
        return AssetPackSettings.loadKeysFor(getSettings(), i, continuation);
    }

    @Override
    public final Object fetchEntries(int i, int i2, Completion<? super StateResult<List<AssetPackEntry>>> continuation) {
        // Arguments are forwarded as (i2, i), reversing this method's order; callers and the
        // loader rely on that mapping.
        return AssetPackSettings.loadEntries(getSettings(), i2, i, continuation);
    }

    @Override
    public final Object fetchKeys(Completion<? super StateResult<List<AssetPackKey>>> continuation) {
        // Loads keys with no index filter, unlike fetchKeysFor.
        return AssetPackSettings.loadKeys(getSettings(), continuation);
    }

    @Override
    public final AssetPackSettings getSettings() {
        return this.settings;
    }

    @Override
    public final int getApiCode() {
        return PackType.COMPLAINT.apiCode;
    }
}
