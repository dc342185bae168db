/*
 * Abstract data binding for the update-settings layout. It exposes the checkbox container,
 * toolbar, submit button, radio group, input layout and identity field. It also holds an
 * UpdateSettingFragment variable that a subclass sets.
 */
package app;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.melmevik.basemodel.project_base.views.MyButton;
import com.melmevik.basemodel.project_base.views.MyTextInputLayout;

import common.InputTitleView;
import o.UpdateSettingFragment;

public abstract class UpdateSettingBinding extends ViewDataBinding {

    public final LinearLayoutCompat checkboxContainer;

    public final Toolbar toolbar;

    public final MyButton submitButton;

    public final RadioGroup radioGroup;

    public final MyTextInputLayout inputLayout;

    public final InputTitleView identityField;

    /**
     * Holds the value passed to setFragment, whose body a subclass provides.
     */
    protected UpdateSettingFragment fragment;

    protected UpdateSettingBinding(Object _bindingComponent, View _root
            , LinearLayoutCompat checkboxContainer
            , Toolbar toolbar
            , MyButton submitButton
            , RadioGroup radioGroup
            , MyTextInputLayout inputLayout
            , InputTitleView identityField
    ) {
        // The last argument reserves two slots for observed fields, which a subclass registers.
        super(_bindingComponent, _root, 2);
        this.checkboxContainer = checkboxContainer;
        this.toolbar = toolbar;
        this.submitButton = submitButton;
        this.radioGroup = radioGroup;
        this.inputLayout = inputLayout;
        this.identityField = identityField;
    }

    public abstract void setFragment(UpdateSettingFragment fragment);

}
