package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalvifen.festivalcommunity.R;

/**
 * View references for footer_detail_layout. The constructor assigns its TextView arguments in
 * order to title, subtitle and footer.
 */
public abstract class ContentBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final TextView subtitleTextView;
    public final TextView titleTextView;
    public final TextView footerTextView;

    protected ContentBinding(Object object, View view, androidx.recyclerview.widget.RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        super(object, view, 0);
        this.recyclerView = recyclerView;
        this.titleTextView = textView;
        this.subtitleTextView = textView2;
        this.footerTextView = textView3;
    }

    public static ContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToParent is true, so the inflated root is added to viewGroup at once, using the
        // default binding component.
        return (ContentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.footer_detail_layout, viewGroup, true, DataBindingUtil.getDefaultComponent());
    }
}
