/*
 * Immutable value describing one pack's download state: its name, status code, error code, bytes
 * downloaded, total bytes and transfer percentage. The constructor fixes all six fields and the
 * accessors return them unchanged. Equality and hashing cover all six fields, so two states with
 * identical values behave as one key in hash-based collections.
 */
package assetpack;

public final class PackStateImpl extends PackState {
   private final String name;
   private final int status;
   private final int errorCode;
   private final long bytesDownloaded;
   private final long totalBytesToDownload;
   private final int transferProgressPercentage;

   public PackStateImpl(String name, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload, int transferProgressPercentage) {
      // Only the name is checked; the numeric values are stored as given, with no range checks on
      // the counts or the percentage.
      if (name == null) {
         throw new NullPointerException("Null name");
      } else {
         this.name = name;
         this.status = status;
         this.errorCode = errorCode;
         this.bytesDownloaded = bytesDownloaded;
         this.totalBytesToDownload = totalBytesToDownload;
         this.transferProgressPercentage = transferProgressPercentage;
      }
   }

   @Override
   public final String name() {
      return this.name;
   }

   @Override
   public final long totalBytesToDownload() {
      return this.totalBytesToDownload;
   }

   @Override
   public final int transferProgressPercentage() {
      return this.transferProgressPercentage;
   }

   @Override
   public final int status() {
      return this.status;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         // Comparison goes through the other object's accessors, so any PackState carrying the
         // same six values counts as equal, not only instances of this class.
         if (other instanceof PackState) {
            PackState state = (PackState)other;
            if (this.name.equals(state.name()) && this.status == state.status() && this.errorCode == state.errorCode() && this.bytesDownloaded == state.bytesDownloaded() && this.totalBytesToDownload == state.totalBytesToDownload() && this.transferProgressPercentage == state.transferProgressPercentage()) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      int nameHash = this.name.hashCode();
      int status = this.status;
      int errorCode = this.errorCode;
      long bytesDownloaded = this.bytesDownloaded;
      long totalBytes = this.totalBytesToDownload;
      // Each step multiplies by 1000003 and XORs in the next field. Longs are folded to an int by
      // XORing their high and low halves. For example, 2^32 + 5 gives (1 ^ (2^32 + 5)), which is
      // 2^32 + 4, and that casts to 4.
      return (((((nameHash ^ 1000003) * 1000003 ^ status) * 1000003 ^ errorCode) * 1000003 ^ (int)(bytesDownloaded >>> 32 ^ bytesDownloaded)) * 1000003 ^ (int)(totalBytes ^ totalBytes >>> 32)) * 1000003 ^ this.transferProgressPercentage;
   }

   @Override
   public final long bytesDownloaded() {
      return this.bytesDownloaded;
   }

   @Override
   public final String toString() {
      String name = this.name;
      int status = this.status;
      int errorCode = this.errorCode;
      long bytesDownloaded = this.bytesDownloaded;
      long totalBytes = this.totalBytesToDownload;
      int progress = this.transferProgressPercentage;
      // The name length plus 185 only presizes the builder; it still grows if the text runs
      // longer.
      return (new StringBuilder(name.length() + 185)).append("AssetPackState{name=").append(name).append(", status=").append(status).append(", errorCode=").append(errorCode).append(", bytesDownloaded=").append(bytesDownloaded).append(", totalBytesToDownload=").append(totalBytes).append(", transferProgressPercentage=").append(progress).append("}").toString();
   }

   @Override
   public final int errorCode() {
      return this.errorCode;
   }
}
