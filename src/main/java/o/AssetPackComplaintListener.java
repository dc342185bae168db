/*
 * Complaint-type pack listener that holds an AssetPackInfo and AssetPackSettings pair and forwards
 * its key and entry fetches to static AssetPackSettings loaders, which take the Completion
 * argument. Entry requests against a cached map go to PackListener.Defaults.notifyResult. The text
 * resources and API code are fixed constants.
 */
package o;

import java.util.List;
import java.util.Map;

public final class AssetPackComplaintListener implements PackListener {
    /**
     * Set only by the constructor and returned unchanged by getInfo.
     */
    private AssetPackInfo image;
    private AssetPackSettings settings;

    AssetPackComplaintListener(AssetPackInfo assetPackInfo, AssetPackSettings assetPackSettings) {
        this.image = assetPackInfo;
        this.settings = assetPackSettings;
    }

    @Override
    public final void requestEntries(AssetPackKey assetPackKey, Map<AssetPackKey, List<AssetPackEntry>> map, ResultHolder<List<AssetPackEntry>> resultHolder, Integer num) {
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
        // The settings go through getSettings() rather than the field, so every loader call sees
        // what that accessor returns.
        return AssetPackSettings.loadKeysFor(getSettings(), i, continuation);
    }

    @Override
    public final Object fetchEntries(int i, int i2, Completion<? super StateResult<List<AssetPackEntry>>> continuation) {
        // Passes the second int before the first. The two indices reach loadEntries in the reverse
        // of this method's parameter order, so keep the swap if either signature changes.
        return AssetPackSettings.loadEntries(getSettings(), i2, i, continuation);
    }

    @Override
    public final Object fetchKeys(Completion<? super StateResult<List<AssetPackKey>>> continuation) {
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
