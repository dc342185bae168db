package o;

import android.app.Activity;
import android.app.Fragment;

import java.util.regex.Pattern;

/**
 * Mutable holder with public fields; the platform and androidx Fragment types are kept in separate
 * fields.
 */
public final class ConfigParams {
	public Activity activity;

	public Fragment fragment;

	public CharSequence message;

	public String title;

	public Integer resId;

	public String tag;

	public Class<? extends BaseHandler> handlerClass = BaseHandler.class;

	public Pattern pattern;

	/**
	 * Boxed flags can be set to null; they start hidden, not dismissible and animated.
	 */
	public Boolean visible = Boolean.FALSE;

	public Boolean dismissible = Boolean.FALSE;

	public Boolean animated = Boolean.TRUE;

	public androidx.fragment.app.Fragment supportFragment;
}
