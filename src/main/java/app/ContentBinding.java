/*
 * Abstract data binding for a layout with an icon, a label, five auto-complete dropdowns and two
 * text input layouts. Subclasses implement setModel and setHandler to attach a ContentModel and a
 * ContentHandler that the binding reads from.
 */
package app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView;
import com.melmevik.basemodel.project_base.views.MyTextInputLayout;

public abstract class ContentBinding extends ViewDataBinding {
    /**
     * Held here so subclass binding code can read it; it is assigned only through setModel, and
     * until then it stays null.
     */
    protected ContentModel model;
    public final TextView label;
    public final MyAutoCompleteTextView fourthDropdown;
    public final MyAutoCompleteTextView firstDropdown;
    public final MyAutoCompleteTextView thirdDropdown;
    public final ImageView icon;
    public final MyTextInputLayout firstInputLayout;
    public final MyAutoCompleteTextView secondDropdown;
    public final MyTextInputLayout secondInputLayout;
    public final MyAutoCompleteTextView fifthDropdown;
    protected ContentHandler handler;

    /**
     * Views arrive in a fixed order: the icon, the first to fifth dropdowns, the first and second
     * input layouts, then the label. Swapping two arguments of the same type compiles but binds
     * the wrong view to a field.
     */
    protected ContentBinding(Object _internalBindingComponent, View _root, ImageView imageView, MyAutoCompleteTextView myAutoCompleteTextView, MyAutoCompleteTextView myAutoCompleteTextView2, MyAutoCompleteTextView myAutoCompleteTextView3, MyAutoCompleteTextView myAutoCompleteTextView4, MyAutoCompleteTextView myAutoCompleteTextView5, MyTextInputLayout myTextInputLayout, MyTextInputLayout myTextInputLayout2, TextView textView) {
        // The 2 is the local field count passed to ViewDataBinding, the number of observable local
        // fields this binding tracks.
        super(_internalBindingComponent, _root, 2);
        this.icon = imageView;
        this.firstDropdown = myAutoCompleteTextView;
        this.secondDropdown = myAutoCompleteTextView2;
        this.thirdDropdown = myAutoCompleteTextView3;
        this.fourthDropdown = myAutoCompleteTextView4;
        this.fifthDropdown = myAutoCompleteTextView5;
        this.firstInputLayout = myTextInputLayout;
        this.secondInputLayout = myTextInputLayout2;
        this.label = textView;
    }

    public abstract void setModel(ContentModel model);

    public abstract void setHandler(ContentHandler handler);
}
