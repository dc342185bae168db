package o;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.dalvifen.festivalcommunity.R;

/**
 * Binding for layout app_bar_main, as a data-binding build generates it: the frame that holds the
 * included app bar and screen container (layout_app_bar).
 */
public class AppBarMainBinding extends BaseBinding {
    public final LayoutAppBarBinding appBarContent;

    public AppBarMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        appBarContent = new LayoutAppBarBinding(component, root.findViewById(R.id.appBarContent));
    }
}
