/*
 * Base data-binding class that exposes the nine text views of a details layout as public final
 * fields. Generated subclasses fill these fields once through the constructor, and the class
 * declares no variables.
 */
package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailsBinding extends ViewDataBinding {
    public final TextView phoneView;
    public final TextView ownerView;
    public final TextView locationView;
    public final TextView websiteView;
    public final TextView emailView;
    public final TextView addressView;
    public final TextView nameView;
    public final TextView descriptionView;
    public final TextView categoryView;

    /**
     * Arguments are assigned in order to addressView, then categoryView through websiteView.
     * Subclasses must pass the views in that order.
     */
    protected DetailsBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        // Zero local field IDs are passed, so the base binding tracks no observable fields for
        // this layout.
        super(obj, view, 0);
        // All nine parameters share one type, so a subclass that passes them out of order compiles
        // but puts text into the wrong view.
        this.addressView = textView;
        this.categoryView = textView2;
        this.descriptionView = textView3;
        this.emailView = textView4;
        this.locationView = textView5;
        this.nameView = textView6;
        this.ownerView = textView7;
        this.phoneView = textView8;
        this.websiteView = textView9;
    }
}
