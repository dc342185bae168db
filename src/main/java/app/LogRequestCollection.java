/*
 * Encodable wrapper whose list of log requests is encoded under the field name logRequest.
 */
package app;

import com.google.android.datatransport.cct.internal.LogRequest;
import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

@Encodable
public abstract class LogRequestCollection {

    @Encodable.Field(name = "logRequest")
    public abstract List<LogRequest> logRequests();
}
