package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import java.util.Objects;

public class JobReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String backendName = intent.getData().getQueryParameter("backendName");
        String extras = intent.getData().getQueryParameter("extras");
        // Throws NumberFormatException if the priority parameter is absent or not numeric.
        int priorityValue = Integer.valueOf(intent.getData().getQueryParameter("priority")).intValue();
        int attemptNumber = intent.getExtras().getInt("attemptNumber");
        // Must run before UploadRuntime.component is read below.
        UploadRuntime.initialize(context);
        RequestContextImpl.Builder builder = new RequestContextImpl.Builder();
        PriorityLevel priority = PriorityLevel.DEFAULT;
        Objects.requireNonNull(priority, "Null priority");
        builder.priority = priority;
        // The mapped priority replaces the DEFAULT set just above.
        RequestContext.Builder requestBuilder = builder.setBackendName(backendName).setPriority(PriorityValues.Mapping.toPriority(priorityValue));
        if (extras != null) {
            // Flag 0 is Base64.DEFAULT.
            requestBuilder.setExtras(Base64.decode(extras, 0));
        }
        RuntimeComponent component = UploadRuntime.component;
        if (component != null) {
            Uploads.Uploader uploader = component.runtime().uploader;
            RequestContext request = requestBuilder.build();
            // static field read through a typed null reference
            UploadCallbacks.Callback callback = ((UploadCallbacks.Callback) null).instance;
            // The upload runs on the uploader's executor, not on the broadcast thread.
            uploader.executor.execute(new UploadTask(uploader, request, attemptNumber, callback));
            return;
        }
        // Reached only when initialize left the component null.
        throw new IllegalStateException("Not initialized!");
    }
}
