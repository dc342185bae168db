package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailsBinding extends ViewDataBinding {
    public final TextView eighthText;
    public final TextView seventhText;
    public final TextView fifthText;
    public final TextView ninthText;
    public final TextView fourthText;
    public final TextView addressText;
    public final TextView sixthText;
    public final TextView thirdText;
    public final TextView secondText;

    /**
     * Arguments are assigned in order to addressText, then secondText through ninthText.
     * Subclasses must pass the views in that order.
     */
    protected DetailsBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        super(obj, view, 0);
        this.addressText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
        this.sixthText = textView6;
        this.seventhText = textView7;
        this.eighthText = textView8;
        this.ninthText = textView9;
    }
}
