/*
 * Callback that receives the asset pack extraction service once it has started.
 */
package o;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;

public interface ExtractionCallback {
    void onServiceStarted(AssetPackExtractionService assetPackExtractionService);
}
