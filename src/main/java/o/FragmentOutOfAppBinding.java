package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvifen.festivalcommunity.R;

/** Binding for layout fragment_out_of_app, as a data-binding build generates it: the message that tells why the app cannot go on. */
public class FragmentOutOfAppBinding extends ViewDataBinding {
    public final TextView message;

    public FragmentOutOfAppBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        message = root.findViewById(R.id.message);
    }

    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
