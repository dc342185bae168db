/*
 * Abstract data-binding base for a screen with a button, an included validation binding and a
 * header binding. It also has clock and load-contract variables, and subclasses implement their
 * setters.
 */
package o;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmevik.basemodel.project_base.views.MyButton;

public abstract class ScanDetailsBaseBinding extends ViewDataBinding {
    public final MyButton button;
    public final SafeParcelable$Class includeBinding;
    protected DefaultClock clock;
    public final FastJsonResponse headerBinding;
    protected LoadContract loadContract;

    public abstract void setClock(DefaultClock defaultClock);

    public abstract void setLoadContract(LoadContract loadContract);

    protected ScanDetailsBaseBinding(Object bindingComponent, View view, MyButton myButton, SafeParcelable$Class includeBinding, FastJsonResponse fastJsonResponse) {
        // The final argument is the local observable field count, which here is 1.
        super(bindingComponent, view, 1);
        this.button = myButton;
        this.includeBinding = includeBinding;
        this.headerBinding = fastJsonResponse;
    }
}
