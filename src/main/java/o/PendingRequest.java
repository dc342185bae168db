/*
 * Pairs a request code with a size and a preview scaling strategy.
 */
package o;

import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.FitCenterStrategy;
import com.journeyapps.barcodescanner.camera.PreviewScalingStrategy;

public final class PendingRequest {
	public Size callback;

	public PreviewScalingStrategy handler = new FitCenterStrategy();

	int requestCode;

	/**
	 * The strategy isn't a parameter, so it stays FitCenterStrategy unless the public field is
	 * reassigned.
	 */
	public PendingRequest(int requestCode, Size callback) {
		this.requestCode = requestCode;
		this.callback = callback;
	}
}
