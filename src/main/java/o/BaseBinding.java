package o;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    protected BaseBinding(Object obj, View view) {
        // Passes zero observed local fields to ViewDataBinding.
        super(obj, view, 0);
    }
}
