/*
 * Abstract data-binding base for a detail card: a card view, three groups of views and seven text
 * views. The layout's views are passed in at construction and held in final fields. A
 * VisitorPermission view model is kept for subclasses, which bind it through setViewModel.
 */
package o;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import model.VisitorPermission;

public abstract class FragmentDetailBinding extends ViewDataBinding {
    public final CardView cardView;
    public final Group groupBottom;
    public final Group groupMiddle;
    public final Group groupTop;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    /**
     * Written by the subclass's setViewModel and read when it binds.
     */
    protected VisitorPermission viewModel;

    public abstract void setViewModel(VisitorPermission viewModel);

    /**
     * The groups are assigned in order: group becomes groupTop, group2 becomes groupMiddle and
     * group3 becomes groupBottom. The 0 passed up means no observed local fields.
     */
    protected FragmentDetailBinding(Object obj, View view, CardView cardView, Group group, Group group2, Group group3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        super(obj, view, 0);
        this.cardView = cardView;
        this.groupTop = group;
        this.groupMiddle = group2;
        this.groupBottom = group3;
        this.textView1 = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }
}
