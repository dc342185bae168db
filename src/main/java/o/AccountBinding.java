/*
 * Binds one account layout: the constructor takes the layout's root and fourteen views (two
 * MyButtons, a card, a constraint layout, a nested scroll view, a group, an image and seven text
 * views) and keeps each in a public final field, so callers reach views directly without lookups.
 * An AccountInfo and an AccountViewModel sit in protected fields and are set through abstract
 * setters that a concrete subclass implements.
 */
package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melmevik.basemodel.project_base.views.MyButton;

public abstract class AccountBinding extends ViewDataBinding {
    protected AccountInfo accountInfo;
    protected AccountViewModel viewModel;
    public final MyButton firstButton;
    public final MyButton secondButton;
    public final androidx.cardview.widget.CardView cardView;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final androidx.constraintlayout.widget.Group contentGroup;
    public final ImageView imageView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;

    /**
     * Arguments are assigned by position, so swapping two same-typed ones, such as any of the
     * seven TextViews, still compiles but points a field at the wrong view.
     */
    protected AccountBinding(Object bindingComponent, View root, MyButton firstButton, MyButton secondButton,
            androidx.cardview.widget.CardView cardView, androidx.constraintlayout.widget.ConstraintLayout contentLayout,
            androidx.core.widget.NestedScrollView scrollView, androidx.constraintlayout.widget.Group contentGroup,
            ImageView imageView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
            TextView fifthText, TextView sixthText, TextView seventhText) {
        // The final 0 is the count of observable local fields the base class tracks, so none are
        // tracked for this layout.
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.contentGroup = contentGroup;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }

    public abstract void setAccountInfo(AccountInfo accountInfo);

    public abstract void setViewModel(AccountViewModel viewModel);
}
