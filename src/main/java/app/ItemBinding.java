/*
 * Abstract data binding for an item view with an image and a text view; concrete bindings
 * implement the setters for the ActionItem data and the ScanFlow view model.
 */
package app;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melmevik.basemodel.project_base.views.MyImageView;

import o.ActionItem;
import o.ScanFlow;

public abstract class ItemBinding extends ViewDataBinding {
    public final MyImageView imageView;
    public final TextView textView;
    protected ScanFlow viewModel;
    protected ActionItem data;

    protected ItemBinding(Object _bindingComponent, View _root, MyImageView imageView, TextView textView) {
        // Zero is passed to ViewDataBinding as the count of local observable fields.
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setData(ActionItem itemData);

    public abstract void setViewModel(ScanFlow itemViewModel);
}
