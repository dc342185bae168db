/*
 * Holds a fixed width and height; the constructor takes width before height.
 */
package o;

public class Size {
	private final int height;

	private final int width;

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}
}
