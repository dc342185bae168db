/*
 * Immutable NetworkConnectionInfo value that pairs a network type with a mobile subtype, either of
 * which may be null. The nested Builder collects both fields through chainable setters, and
 * build() passes them to the package-private constructor, so any field left unset stays null.
 * equals accepts any NetworkConnectionInfo and compares through its getters, and hashCode mixes
 * both fields so that equal instances hash alike.
 */
package app;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

final class AutoNetworkConnectionInfo extends NetworkConnectionInfo {
    private final MobileSubtype mobileSubtype;
    private final NetworkType networkType;

    private AutoNetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public final NetworkType getNetworkType() {
        return this.networkType;
    }

    @Override
    public final MobileSubtype getMobileSubtype() {
        return this.mobileSubtype;
    }

    @Override
    public final String toString() {
        String str = "NetworkConnectionInfo{networkType=";
        String valueOf = String.valueOf(this.networkType);
        String str2 = ", mobileSubtype=";
        String valueOf2 = String.valueOf(this.mobileSubtype);
        // The capacity covers the prefix, the separator and both values; the closing brace is
        // appended beyond it.
        StringBuilder stringBuilder = new StringBuilder(((str.length() + str2.length()) + valueOf.length()) + valueOf2.length());
        stringBuilder.append(str);
        stringBuilder.append(valueOf);
        stringBuilder.append(str2);
        stringBuilder.append(valueOf2);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any NetworkConnectionInfo matches, not only this class, and a null field equals only a
        // null getter result.
        if (obj instanceof NetworkConnectionInfo) {
            NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo) obj;
            if (this.networkType == null ? networkConnectionInfo.getNetworkType() == null : this.networkType.equals(networkConnectionInfo.getNetworkType())) {
                if (this.mobileSubtype == null ? networkConnectionInfo.getMobileSubtype() == null : this.mobileSubtype.equals(networkConnectionInfo.getMobileSubtype())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: with both fields null this gives (0 ^ 1000003) * 1000003 ^ 0, which is 1000003
        // squared and overflows, so the int wraps.
        return ((((this.networkType == null ? 0 : this.networkType.hashCode()) ^ 1000003) * 1000003) ^ (this.mobileSubtype == null ? 0 : this.mobileSubtype.hashCode()));
    }

    /**
     * The byte argument is ignored; it only gives Builder a non-private constructor to call.
     */
    AutoNetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype, byte b) {
        this(networkType, mobileSubtype);
    }

    public static final class Builder extends NetworkConnectionInfo.Builder {
        private MobileSubtype mobileSubtype;
        private NetworkType networkType;

        @Override
        public final NetworkConnectionInfo.Builder setNetworkType(NetworkType networkType) {
            this.networkType = networkType;
            return this;
        }

        @Override
        public final NetworkConnectionInfo.Builder setMobileSubtype(MobileSubtype mobileSubtype) {
            this.mobileSubtype = mobileSubtype;
            return this;
        }

        @Override
        public final NetworkConnectionInfo build() {
            // Neither field is required, so a field that was never set is passed as null.
            return new AutoNetworkConnectionInfo(this.networkType, this.mobileSubtype, (byte) 0);
        }
    }
}
