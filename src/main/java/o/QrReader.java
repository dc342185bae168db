package o;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.google.zxing.qrcode.detector.Detector;

import java.util.List;
import java.util.Map;

/**
 * <p>This implementation can detect and decode QR Codes in an image.</p>
 */
public final class QrReader implements Reader {

  /**
   * Shared empty array returned on the pure-barcode path, which reports no points.
   */
  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  private final Decoder decoder = new Decoder();

  /**
   * No state is kept between decodes, so there is nothing to reset.
   */
  @Override
  public final void reset() {}

  /**
   * Locates and decodes a QR code in an image.
   *
   * @return a representation of what was decoded
   * @throws NotFoundException if a QR code cannot be found
   * @throws FormatException if a QR code cannot be decoded
   * @throws ChecksumException if error correction fails
   */
  @Override
  public final Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public final Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {

    DecoderResult decoderResult;
    ResultPoint[] points;
    // The pure path assumes an unrotated, unskewed square code. It samples the grid directly and
    // does not search for finder patterns.
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      // The black matrix is computed once and cached on the image for later calls.
      BitMatrix bits = image.getBlackMatrix();
      int[] leftTopBlack = bits.getTopLeftOnBit();
      int[] rightBottomBlack = bits.getBottomRightOnBit();
      if (leftTopBlack == null || rightBottomBlack == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      // Walk the diagonal from the top-left corner until the fifth color change
      int height = bits.getHeight();
      int width = bits.getWidth();
      int cornerX = leftTopBlack[0];
      int cornerY = leftTopBlack[1];
      int transitions = 0;
      boolean inBlack = true;
      // Five color changes cross the finder pattern's 1-1-3-1-1 modules, so the walk covers 7
      // modules. For example, walking 35 pixels gives a moduleSize of 5.0.
      for (; cornerX < width && cornerY < height; cornerX++, cornerY++) {
        if (inBlack != bits.get(cornerX, cornerY)) {
          if (++transitions == 5) {
            break;
          }
          inBlack ^= true;
        }
      }
      // Reaching the image edge before the fifth change means no finder pattern was crossed.
      if (cornerX == width || cornerY == height) {
        throw NotFoundException.getNotFoundInstance();
      }
      float moduleSize = (cornerX - leftTopBlack[0]) / 7.0f;
      int top = leftTopBlack[1];
      int bottom = rightBottomBlack[1];
      int left = leftTopBlack[0];
      int right = rightBottomBlack[0];
      if (left >= right || top >= bottom) {
        throw NotFoundException.getNotFoundInstance();
      }
      if (bottom - top != right - left) {
        // Special case, where bottom-right module wasn't black so we found something else in the last row
        // Assume it's a square, so use height as the width
        right = left + (bottom - top);
        if (right >= bits.getWidth()) {
          throw NotFoundException.getNotFoundInstance();
        }
      }
      
      // For example, a span of 105 pixels at a moduleSize of 5.0 gives 21 modules.
      int matrixWidth = Math.round((right - left + 1) / moduleSize);
      int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
      if (matrixWidth <= 0 || matrixHeight <= 0) {
        throw NotFoundException.getNotFoundInstance();
      }
      if (matrixHeight != matrixWidth) {
        // Only looking for squares for now
        throw NotFoundException.getNotFoundInstance();
      }
      
      // Push in the "border" by half the module width so that we start
      // sampling in the middle of the module. Just in case the image is a
      // little off, this will help recover.
      int nudge = (int) (moduleSize / 2.0f);
      top += nudge;
      left += nudge;
      
      // But careful that this does not sample off the edge
      // "right" is the farthest-right valid pixel location -- right+1 is not necessarily
      // This is positive by how much the inner x loop below would be too large
      int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
      if (nudgedTooFarRight > 0) {
        if (nudgedTooFarRight > nudge) {
          // Neither way fits; abort
          throw NotFoundException.getNotFoundInstance();
        }
        left -= nudgedTooFarRight;
      }
      // See logic above
      int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
      if (nudgedTooFarDown > 0) {
        if (nudgedTooFarDown > nudge) {
          // Neither way fits; abort
          throw NotFoundException.getNotFoundInstance();
        }
        top -= nudgedTooFarDown;
      }
      
      // Now just read off the bits
      BitMatrix sampled = new BitMatrix(matrixWidth, matrixHeight);
      for (int y = 0; y < matrixHeight; y++) {
        int iOffset = (int) (y * moduleSize);
        for (int x = 0; x < matrixWidth; x++) {
          if (bits.get((int) (x * moduleSize) + left, iOffset + top)) {
            // Each row spans rowSize 32-bit words. Column x is bit x & 31 of word x / 32 in that
            // row.
            sampled.set(x, y);
          }
        }
      }
      decoderResult = decoder.decode(sampled, hints);
      points = NO_POINTS;
    } else {
      BitMatrix bits = image.getBlackMatrix();

      DetectorResult detectorResult = new Detector(bits).detect(hints);
      decoderResult = decoder.decode(detectorResult.getBits(), hints);
      points = detectorResult.getPoints();
    }

    // If the code was mirrored: swap the bottom-left and the top-right points.
    if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
      Object metadata = decoderResult.getOther();
      // The empty array from the pure path has fewer than three points, so it is left unchanged.
      if (points != null && points.length >= 3) {
        ResultPoint point = points[0];
        points[0] = points[2];
        points[2] = point;
      }
    }
      
    Result result = new Result(
        decoderResult.getText(),
        decoderResult.getRawBytes(),
        points,
        BarcodeFormat.QR_CODE);
    // A null list or a null level is left out of the metadata.
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    // A negative value means no structured append, so both values are added only when neither is
    // negative.
    if (decoderResult.getStructuredAppendParity() >= 0 && decoderResult.getStructuredAppendSequenceNumber() >= 0) {
      result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.getStructuredAppendSequenceNumber());
      result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.getStructuredAppendParity());
    }
    return result;
  }

}
