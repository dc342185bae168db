/*
 * Abstract value type pairing a client type with Android client details, built through the
 * abstract Builder; ClientType separates unknown clients from Firebase Android ones.
 */
package app;

import com.google.android.datatransport.cct.internal.AndroidClientInfo;

public abstract class ConnectionInfo {
    public abstract ClientType clientType();

    public abstract AndroidClientInfo clientDetails();

    public abstract static class Builder {
        public abstract ConnectionInfo build();

        public abstract Builder clientType(ClientType clientType);

        public abstract Builder clientDetails(AndroidClientInfo clientDetails);
    }

    public enum ClientType {
        UNKNOWN,
        ANDROID_FIREBASE
    }
}
