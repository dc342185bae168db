package o;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for layout fragment_web_page (the web page and attachment screen, WebViewFragment), as a
 * data-binding build generates it: the page's WebView and the progress bar shown while it loads.
 */
public abstract class WebViewBinding extends ViewDataBinding {
    public final WebView webView;
    public final ProgressBar progressBar;

    protected WebViewBinding(Object bindingComponent, View root, WebView webView, ProgressBar progressBar) {
        super(bindingComponent, root, 0);
        this.webView = webView;
        this.progressBar = progressBar;
    }
}
