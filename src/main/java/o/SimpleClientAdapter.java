package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout fragment_about_us (the about-us screen, JsonUtils), as a data-binding build generates
 * it: the page's text and the container that shows a full-screen error with its retry.
 */
public class SimpleClientAdapter extends ViewDataBinding {
    public final TextView contentText;
    public final ViewGroup retryScreen;

    public SimpleClientAdapter(DataBindingComponent component, View root) {
        super(component, root, 0);
        contentText = root.findViewById(com.dalvifen.festivalcommunity.R.id.content_text);
        retryScreen = root.findViewById(com.dalvifen.festivalcommunity.R.id.retry_screen);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
