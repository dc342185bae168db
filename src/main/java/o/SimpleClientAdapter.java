package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout fragment_about_us (the about-us screen, JsonUtils), as a data-binding build generates
 * it: the page's text and the container that shows a full-screen error with its retry.
 */
public class SimpleClientAdapter extends BaseBinding {
    public final TextView contentText;
    public final ViewGroup retryScreen;

    public SimpleClientAdapter(DataBindingComponent component, View root) {
        super(component, root);
        contentText = root.findViewById(com.dalvifen.festivalcommunity.R.id.content_text);
        retryScreen = root.findViewById(com.dalvifen.festivalcommunity.R.id.retry_screen);
    }
}
