/*
 * Turns luminance into black and white bits by building a 32-bucket histogram of brightness and
 * picking one black point from it. getBlackRow histograms a single row, sharpens it and thresholds
 * it. getBlackMatrix histograms four sampled rows and thresholds the whole image with one value.
 * Both reset the shared row buffer and buckets through initArrays before counting.
 * estimateBlackPoint finds the two main peaks and a valley between them, and throws
 * NotFoundException when contrast is too low.
 */
package app;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

public class HistogramBinarizer extends Binarizer {

    /**
     * Zero-length starting value, so the first initArrays call allocates a buffer of the needed
     * width.
     */
    private static final byte[] EMPTY_ROW = new byte[0];

    /**
     * Grown by initArrays to the widest width seen and reused across calls; it is never shrunk.
     */
    private byte[] rowBuffer = EMPTY_ROW;
    private final int[] buckets;

    public HistogramBinarizer(final LuminanceSource source) {
        super(source);
        // Each bucket covers eight luminance levels (pixel >> 3), so 32 buckets span 0 to 255.
        buckets = new int[32];
    }

    @Override
    public final BitArray getBlackRow(final int y, BitArray row) throws NotFoundException {
        final LuminanceSource source = getLuminanceSource();
        final int width = source.getWidth();
        // A caller's row at least as wide as the image is reused after its bits are cleared;
        // otherwise a new one is made.
        if (row == null || row.getSize() < width) {
            row = new BitArray(width);
        } else {
            final int length = row.getBitArray().length;
            for (int i = 0; i < length; i++) {
                row.getBitArray()[i] = 0;
            }
        }

        initArrays(width);

        // The returned array is used rather than rowBuffer, since the source may hand back its own
        // array.
        final byte[] localLuminances = source.getRow(y, rowBuffer);
        final int[] localBuckets = buckets;

        for (int x = 0; x < width; x++) {
            final int pixel = localLuminances[x] & 0xff;
            localBuckets[pixel >> 3]++;
        }

        final int blackPoint = estimateBlackPoint(localBuckets);

        // Fewer than three pixels leave no neighbours for the filter, so raw luminance is compared
        // with the black point.
        if (width < 3) {
            // Special case for very small images
            for (int x = 0; x < width; x++) {
                if ((localLuminances[x] & 0xff) < blackPoint) {
                    row.getBitArray()[x / 32] |= 1 << (x & 0x1f);
                }
            }
        } else {
            int left = (int) localLuminances[0] & 0xff;
            int center = (int) localLuminances[1] & 0xff;
            for (int x = 1; x < width - 1; x++) {
                final int right = (int) localLuminances[x + 1] & 0xff;
                // A simple -1 4 -1 box filter with a weight of 2.
                int luminance = ((center << 2) - left - right) / 2;
                if (luminance < blackPoint) {
                    row.getBitArray()[x / 32] |= 1 << (x & 0x1f);
                }
                left = center;
                center = right;
            }
        }

        return row;
    }

    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {

        final LuminanceSource source = getLuminanceSource();
        final int width = source.getWidth();
        final int height = source.getHeight();
        final BitMatrix matrix = new BitMatrix(width, height);

        initArrays(width);

        final int[] localBuckets = buckets;
        // Samples rows at one to four fifths of the height, using only the middle three fifths of
        // each row: for width 100, x runs from 20 to 79.
        for (int y = 1; y < 5; y++) {
            final byte[] luminances =
                    source.getRow(height * y / 5, rowBuffer);
            final int middle = (width << 2) / 5;
            for (int x = width / 5; x < middle; x++) {
                final int pixel = luminances[x] & 0xff;
                localBuckets[pixel >> 3]++;
            }
        }
        final int blackPoint = estimateBlackPoint(localBuckets);

        // Reads the whole image as one array, indexed row by row at y * width + x.
        final byte[] localLuminances = source.getMatrix();
        for (int y = 0; y < height; y++) {
            final int offset = y * width;
            for (int x = 0; x < width; x++) {
                final int pixel = localLuminances[offset + x] & 0xff;

                if (pixel < blackPoint) {
                    matrix.set(x, y);
                }
            }
        }

        return matrix;
    }

    @Override
    public Binarizer createBinarizer(final LuminanceSource source) {
        return new HistogramBinarizer(source);
    }

    private void initArrays(final int luminanceSize) {
        if (rowBuffer.length < luminanceSize) {
            rowBuffer = new byte[luminanceSize];
        }

        for (int x = 0; x < 32; x++) {
            buckets[x] = 0;
        }
    }

    private static int estimateBlackPoint(final int[] buckets) throws NotFoundException {
        // Find the tallest peak in the histogram

        final int numBuckets = buckets.length;
        // maxBucketCount and firstPeakSize both end up as the tallest bucket count.
        int maxBucketCount = 0;
        int firstPeak = 0;
        int firstPeakSize = 0;
        for (int x = 0; x < numBuckets; x++) {
            if (buckets[x] > firstPeakSize) {
                firstPeak = x;
                firstPeakSize = buckets[x];
            }
            if (buckets[x] > maxBucketCount) {
                maxBucketCount = buckets[x];
            }
        }
        int secondPeak = 0;  // Second is not necessarily the second highest peak
        int secondPeakScore = 0;
        for (int x = 0; x < numBuckets; x++) {
            final int distanceToBiggest = x - firstPeak;
            // Weighting by squared distance favours a sizable peak far from the tallest one over
            // the tallest peak's own neighbouring buckets.
            final int score = buckets[x] * distanceToBiggest * distanceToBiggest;
            if (score > secondPeakScore) {
                secondPeak = x;
                secondPeakScore = score;
            }
        }

        // Make sure firstPeak corresponds to the black peak.
        if (firstPeak > secondPeak) {
            final int temp = firstPeak;
            firstPeak = secondPeak;
            secondPeak = temp;
        }

        // Too little contrast in the image to pick a meaningful black point.
        if (secondPeak - firstPeak <= numBuckets / 16) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Find a valley between them that is low and closer to the white peak

        int bestValley = secondPeak - 1;
        int bestValleyScore = -1;
        for (int x = secondPeak - 1; x > firstPeak; x--) {
            final int newxdistFromPeak = secondPeak - x;
            final int fromFirst = x - firstPeak;
            // A bucket scores higher the emptier it is and the farther it lies from the dark peak.
            final int score = fromFirst * fromFirst * newxdistFromPeak * (maxBucketCount - buckets[x]);
            if (score > bestValleyScore) {
                bestValley = x;
                bestValleyScore = score;
            }
        }

        // Converts the bucket back to a luminance: bucket 12 gives 96, and pixels below 96 count
        // as black.
        return bestValley << 3;
    }
}
