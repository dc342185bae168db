package o;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout fragment_file_image_web_view_dialog (an attachment shown in a web view), as a
 * data-binding build generates it: the web view and the progress bar shown while it loads.
 */
public class FragmentFileImageWebViewDialogBinding extends BaseBinding {
    public final WebView webView;
    public final ProgressBar progressBar;

    public FragmentFileImageWebViewDialogBinding(DataBindingComponent component, View root) {
        super(component, root);
        webView = root.findViewById(com.dalvifen.festivalcommunity.R.id.web_view);
        progressBar = root.findViewById(com.dalvifen.festivalcommunity.R.id.web_view_progress);
    }
}
