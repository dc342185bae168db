package o;

public final class PendingRequest {
	public RequestCallback callback;

	/**
	 * Each request gets its own DefaultRequestHandler; the public field may be replaced.
	 */
	public RequestHandler handler = new DefaultRequestHandler();

	int requestCode;

	public PendingRequest(int requestCode, RequestCallback callback) {
		this.requestCode = requestCode;
		this.callback = callback;
	}
}
