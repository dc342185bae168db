/*
 * Callback reporting a selected Guideline, or a dismissal through onDismiss.
 */
package o;

public interface ViewListener {
	void onSelected(Guideline guidelineType);

	void onDismiss();
}
