/*
 * Focus settings, defaulting to value -1, auto-focus on and mode AUTO.
 */
package o;

public class FocusSettings {
	public int focusValue = -1;

	boolean autoFocus = true;

	Mode mode = Mode.AUTO;

	public enum Mode {
		AUTO, CONTINUOUS, INFINITY, MACRO;

		private final static Mode[] modes = {AUTO, CONTINUOUS, INFINITY, MACRO};

	}
}
