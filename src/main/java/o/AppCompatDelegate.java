/*
 * Abstract base for the object that handles app-compat window, action bar, menu and content-view
 * work for an Activity or Dialog, and both static factories return an AppCompatDelegateImpl. A
 * process-wide registry holds weak references to live delegates. Subclasses call registerDelegate
 * and removeDelegate, both under sLock, and each call first prunes the given delegate and any
 * entries already collected.
 */
package o;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegateImpl;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/** @noinspection deprecation*/
public abstract class AppCompatDelegate {

    /**
     * Weak references to all live delegates
     */
    private static final setHasNonEmbeddedTabs<WeakReference<AppCompatDelegate>> activeDelegates =
            new setHasNonEmbeddedTabs<>();
    /**
     * Guards every read and write of activeDelegates in this class.
     */
    private static final Object sLock = new Object();

    /**
     * Starts at -100, the same value getLocalNightMode returns by default, and no code in this
     * class changes it.
     */
    private static int defaultNightMode = -100;

    /**
     * The callback is passed unchanged to AppCompatDelegateImpl, and the Dialog overload below
     * does the same.
     */
    public static AppCompatDelegate create(Activity activity, getOnBackPressedDispatcher callback) {
        return new AppCompatDelegateImpl(activity, callback);
    }

    public static AppCompatDelegate create(Dialog dialog, getOnBackPressedDispatcher callback) {
        return new AppCompatDelegateImpl(dialog, callback);
    }

    /**
     * Runs the attachBaseContext hook, which does nothing here unless a subclass overrides it,
     * then returns the very context it was given.
     */
    public Context wrapContext(Context context) {
        attachBaseContext(context);
        return context;
    }

    public static int getDefaultNightMode() {
        return AppCompatDelegate.defaultNightMode;
    }

    /**
     * Pruning before adding means a delegate registered twice still ends with a single entry:
     * calling register(a) twice leaves one reference to a.
     */
    protected static void registerDelegate(AppCompatDelegate delegate) {
        synchronized (AppCompatDelegate.sLock) {
            AppCompatDelegate.cleanUpReferences(delegate);
            AppCompatDelegate.activeDelegates.add(new WeakReference<>(delegate));
        }
    }

    protected static void removeDelegate(AppCompatDelegate delegate) {
        synchronized (AppCompatDelegate.sLock) {
            AppCompatDelegate.cleanUpReferences(delegate);
        }
    }

    /**
     * Re-entering the sLock monitor from registerDelegate or removeDelegate is allowed because
     * Java monitors are reentrant.
     */
    private static void cleanUpReferences(AppCompatDelegate delegate) {
        synchronized (AppCompatDelegate.sLock) {
            Iterator<WeakReference<AppCompatDelegate>> i =
                    AppCompatDelegate.activeDelegates.iterator();

            while (i.hasNext()) {
                // get returns null once the delegate has been garbage collected, and the match
                // against delegate below is by identity, not equals.
                AppCompatDelegate d = i.next().get();
                if ((d == delegate) || (d == null)) {
                    // Drop the given delegate and any that have been collected
                    i.remove();
                }
            }
        }
    }

    /**
     * Writes a static field, so the setting applies to every delegate in the process.
     */
    public static void setShortcutEnabled(final boolean enable) {
        setShortcut.RemoteActionCompatParcelizer = enable;
    }

    public abstract MenuInflater getMenuInflater();

    public abstract getDefaultViewModelProviderFactory getDrawerToggleDelegate();

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onPostResume();

    public abstract <T extends View> T findViewById(int id);

    public abstract void setContentView(View v);

    public abstract void setContentView(int resId);

    public abstract void setContentView(View v, ViewGroup.LayoutParams lp);

    public abstract void addContentView(View v, ViewGroup.LayoutParams lp);

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void setTitle(CharSequence title);

    /**
     * Subclasses may override this, and the base reports -100 to match the initial
     * defaultNightMode.
     */
    public int getLocalNightMode() {
        return -100;
    }

    public abstract void onDestroy();

    public void onPanelClosed(int featureId) {
    }

    @Deprecated
    public void attachBaseContext(Context context) {
    }

    public abstract boolean requestWindowFeature(int featureId);

    public abstract void onRestoreInstanceState(Bundle savedInstanceState);

    public abstract void setSupportActionBar(androidx.appcompat.widget.Toolbar toolbar);

    public abstract addContentView.CustomActionResultReceiver getSupportActionBar();

    public abstract void invalidateOptionsMenu();

    public abstract startIntentSenderForResult
    startSupportActionMode(startIntentSenderForResult.RemoteActionCompatParcelizer callback);

    public abstract void setupDecor();
}
