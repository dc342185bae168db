/*
 * Serializable value holding a file name and a file URL, mapped by Gson from JSON keys of the same
 * names; equality, hashing and the text form all use both fields.
 */
package o;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class FileResponse implements Serializable
{
    @SerializedName("fileName")
    public String fileName;
    @SerializedName("fileUrl")
    private String fileUrl;
    
    /**
     * Two instances are equal when both fields match, compared null-safely so that two null names
     * or two null URLs count as equal.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof FileResponse) {
                final FileResponse fileResponse = (FileResponse)o;
                if (kotlin.jvm.internal.Intrinsics.areEqual((Object)this.fileName, (Object)fileResponse.fileName)) {
                    final String fileUrl = this.fileUrl;
                    final String otherFileUrl = fileResponse.fileUrl;
                    if (kotlin.jvm.internal.Intrinsics.areEqual((Object)fileUrl, (Object)otherFileUrl)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
    
    /**
     * Combines the fields as 31 times the name hash plus the URL hash, with null counting as 0;
     * for example, name "a" (hash 97) and a null URL give 97 * 31 = 3007.
     */
    @Override
    public final int hashCode() {
        final String fileName = this.fileName;
        int fileUrlHash = 0;
        int fileNameHash;
        if (fileName != null) {
            fileNameHash = fileName.hashCode();
        }
        else {
            fileNameHash = 0;
        }
        final int result = fileNameHash * 31;
        final String fileUrl = this.fileUrl;
        if (fileUrl != null) {
            fileUrlHash = fileUrl.hashCode();
        }
        return result + fileUrlHash;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("FileResponse(fileName=");
        sb.append(this.fileName);
        sb.append(", fileUrl=");
        sb.append(this.fileUrl);
        sb.append(")");
        return sb.toString();
    }
}
