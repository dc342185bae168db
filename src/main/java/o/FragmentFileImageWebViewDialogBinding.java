package o;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout fragment_file_image_web_view_dialog (an attachment shown in a web view), as a
 * data-binding build generates it: the web view and the progress bar shown while it loads.
 */
public class FragmentFileImageWebViewDialogBinding extends ViewDataBinding {
    public final WebView webView;
    public final ProgressBar progressBar;

    public FragmentFileImageWebViewDialogBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        webView = root.findViewById(com.dalvifen.festivalcommunity.R.id.web_view);
        progressBar = root.findViewById(com.dalvifen.festivalcommunity.R.id.web_view_progress);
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
