/*
 * Broadcast receiver that rebuilds a transport context from the intent's data URI and hands it to
 * the transport runtime's uploader. Backend name, priority and optional Base64 extras come from
 * query parameters, and the attempt number comes from the intent extras. The runtime is
 * initialized before its singleton is fetched.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.Objects;

public class JobReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String backendName = intent.getData().getQueryParameter("backendName");
        String extras = intent.getData().getQueryParameter("extras");
        // Throws NumberFormatException if the priority parameter is absent or not an integer.
        int priorityValue = Integer.valueOf(intent.getData().getQueryParameter("priority")).intValue();
        int attemptNumber = intent.getExtras().getInt("attemptNumber");
        // Must run before TransportRuntime.getInstance() is called below.
        TransportRuntime.initialize(context);
        TransportContext.Builder builder = TransportContext.builder();
        Priority priority = Priority.DEFAULT;
        Objects.requireNonNull(priority, "Null priority");
        builder.setPriority(priority);
        // The DEFAULT priority set above is replaced here by the priority mapped from the query
        // parameter.
        TransportContext.Builder requestBuilder = builder.setBackendName(backendName).setPriority(PriorityMapping.valueOf(priorityValue));
        if (extras != null) {
            // Flag 0 means default Base64 decoding; an absent extras parameter leaves extras
            // unset.
            requestBuilder.setExtras(Base64.decode(extras, 0));
        }
        TransportRuntime component = TransportRuntime.getInstance();
        if (component != null) {
            Uploader uploader = component.getUploader();
            TransportContext request = requestBuilder.build();
            // a callback that does nothing
            Runnable callback = () -> {};
            // Nothing runs on completion because the callback is empty.
            uploader.upload(request, attemptNumber, callback);
            return;
        }
        throw new IllegalStateException("Not initialized!");
    }
}
