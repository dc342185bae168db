package app;

/**
 * Callback passed with every BundleRequestService call.
 */
public interface ServiceCallback {
}
