package o;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvifen.festivalcommunity.R;

/** Binding for layout fragment_splash, as a data-binding build generates it: the app's name and the progress shown while the start is decided. */
public class FragmentSplashBinding extends ViewDataBinding {
    public final TextView appName;
    public final ProgressBar progress;

    public FragmentSplashBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        appName = root.findViewById(R.id.appName);
        progress = root.findViewById(R.id.progress);
    }

    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
