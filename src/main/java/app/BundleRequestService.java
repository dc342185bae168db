/*
 * Declares a Binder interface, since it extends IInterface, for sending named Bundle requests
 * across processes. Each method takes a name, one Bundle or a list of them, an extras Bundle in
 * most cases, and a ServiceCallback. Any call may throw RemoteException when the Binder
 * transaction fails.
 */
package app;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface BundleRequestService extends IInterface {
    void requestWithExtras(String name, Bundle bundle, Bundle extras, ServiceCallback callback) throws RemoteException;

    void requestSimple(String name, Bundle bundle, ServiceCallback callback) throws RemoteException;

    void sendWithExtras(String name, Bundle bundle, Bundle extras, ServiceCallback callback) throws RemoteException;

    void sendList(String name, List<Bundle> bundles, Bundle extras, ServiceCallback callback) throws RemoteException;

    void notifyWithExtras(String name, Bundle bundle, Bundle extras, ServiceCallback callback) throws RemoteException;

    void postWithExtras(String name, Bundle bundle, Bundle extras, ServiceCallback callback) throws RemoteException;

    void post(String name, Bundle bundle, ServiceCallback callback) throws RemoteException;
}
