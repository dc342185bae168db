package assetpack;

/**
 * State of one asset pack, read through these accessors; PackStateImpl holds the values.
 */
public abstract class PackState {
   public abstract String name();

   public abstract int status();

   public abstract int errorCode();

   public abstract long bytesDownloaded();

   public abstract long totalBytesToDownload();

   public abstract int transferProgressPercentage();
}
