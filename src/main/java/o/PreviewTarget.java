/*
 * Each constructor sets one surface, a SurfaceHolder or a SurfaceTexture, and leaves the other
 * field null.
 */
package o;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public final class PreviewTarget {
	SurfaceTexture surfaceTexture;
	SurfaceHolder surfaceHolder;

	public PreviewTarget(SurfaceHolder surfaceHolder) {
		// A null argument throws IllegalArgumentException instead of leaving both fields null.
		if(surfaceHolder == null) throw new IllegalArgumentException("surfaceHolder may not be null");
		this.surfaceHolder = surfaceHolder;
	}

	public PreviewTarget(SurfaceTexture surfaceTexture) {
		if(surfaceTexture == null) throw new IllegalArgumentException("surfaceTexture may not be null");
		this.surfaceTexture = surfaceTexture;
	}
}
