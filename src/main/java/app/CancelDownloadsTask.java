/*
 * Asks the install service to cancel downloads for a list of module names. run() wraps each name
 * in its own Bundle under module_name, then calls cancelDownloads with the session's package name,
 * the session version and a CancelCallback built from the session and the second listener. A
 * RemoteException is logged at error level only when PlayCore logging allows it, and is not
 * rethrown.
 */
package app;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class CancelDownloadsTask extends Task {
    private Listener callback;
    private List moduleNames;
    private ModuleInstaller.Session session;

    public CancelDownloadsTask(ModuleInstaller.Session session, Listener listener, List list, Listener listener2) {
        super(listener);
        this.session = session;
        this.moduleNames = list;
        this.callback = listener2;
    }

    @Override
    public final void run() {
        ArrayList<Bundle> arrayList = new ArrayList<>(this.moduleNames.size());
        // The raw list is cast, so a non-String element fails here with a ClassCastException.
        for (String moduleName : (List<String>) this.moduleNames) {
            Bundle bundle = new Bundle();
            bundle.putString("module_name", moduleName);
            arrayList.add(bundle);
        }
        try {
            this.session.service.binder.cancelDownloads(this.session.packageName, arrayList, ModuleInstaller.Session.version(), new CancelCallback(this.session, this.callback, (byte) 0));
        } catch (RemoteException e) {
            LogUtil.Formatting.Logger logger = ModuleInstaller.Session.logger;
            Object[] args = {this.moduleNames};
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", LogUtil.Formatting.Logger.format(logger.prefix, "cancelDownloads(%s)", args), e);
            }
        }
    }
}
