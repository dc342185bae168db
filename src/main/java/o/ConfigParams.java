package o;

import android.app.Activity;
import android.app.Fragment;

import java.util.regex.Pattern;

/**
 * Mutable holder with public fields; the platform and androidx Fragment types are kept in separate
 * fields.
 * They are the settings of the file browser (its activity, BaseHandler by default) that
 * FilePicker.FilePickerFragment starts on Android before 10.
 */
public final class ConfigParams {
	public Activity activity;

	public Fragment nativeFragment;

	public CharSequence title;

	public String startPath;

	public Integer requestCode;

	public String currentPath;

	public Class<? extends BaseHandler> targetClass = BaseHandler.class;

	public Pattern filter;

	/**
	 * Boxed flags can be set to null; by default the hidden-file filter applies, directories are refused and the browser can be closed.
	 */
	public Boolean skipDefaultFilter = Boolean.FALSE;

	public Boolean allowDirs = Boolean.FALSE;

	public Boolean closeable = Boolean.TRUE;

	public androidx.fragment.app.Fragment supportFragment;
}
