package o;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.PreviewScalingStrategy;

/**
 * Scores a candidate size by how close it is to the viewport in both scale and aspect ratio,
 * with aspect ratio mismatch weighted most, and stretches it over the whole viewport.
 */
public final class ScaleScorer extends PreviewScalingStrategy {
    @Override
    protected final float getScore(Size candidate, Size viewportSize) {
        // A candidate with a non-positive side always scores 0.
        if (candidate.width <= 0 || candidate.height <= 0) {
            return 0;
        }

        // Each side's ratio is folded to at least 1, so larger and smaller count alike. For
        // 1920x1080 on 1280x720, both factors are 1.5 and scaleFactor is about 0.44.
        float wFactor = (float)candidate.width/viewportSize.width;
        if (wFactor < 1) {
            wFactor = 1/wFactor;
        }
        float hFactor = (float)candidate.height/viewportSize.height;
        if (hFactor < 1) {
            hFactor = 1/hFactor;
        }
        final float scaleFactor = 1 / wFactor / hFactor;

        final float srcAspectRatio = ((float) candidate.width / candidate.height) / ((float) viewportSize.width / viewportSize.height);
        float aspectRatioFactor = srcAspectRatio < 1 ? 1 / srcAspectRatio : srcAspectRatio;
        // The cube weights aspect mismatch most: double or half the viewport's ratio multiplies
        // the score by 1/8.
        aspectRatioFactor = (1 / aspectRatioFactor / aspectRatioFactor / aspectRatioFactor);
        return scaleFactor * aspectRatioFactor;
    }

    @Override
    public final Rect scalePreview(Size c, Size viewportSize) {
        // Ignores the candidate and fills the viewport from the origin, so the aspect ratio may
        // stretch.
        return new Rect(0, 0, viewportSize.width, viewportSize.height);
    }
}
