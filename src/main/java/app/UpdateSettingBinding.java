package app;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.melmevik.basemodel.project_base.views.MyButton;
import com.melmevik.basemodel.project_base.views.MyTextInputLayout;

/**
 * Binding base for a layout with two observed local fields. The view fields are assigned once in
 * the constructor.
 */
public abstract class UpdateSettingBinding extends ViewDataBinding {

    public final LinearLayoutCompat linearLayout;

    public final Toolbar toolbar;

    public final MyButton button;

    public final RadioGroup radioGroup;

    public final MyTextInputLayout textInputLayout;

    /**
     * Binding of an included layout, exposed directly instead of as a plain view.
     */
    public final IncludedLayoutBinding clientIdentity;

    protected UpdateSettingFragment mUpdateSetting;

    protected UpdateSettingBinding(Object _bindingComponent, View _root
            , LinearLayoutCompat linearLayout
            , Toolbar toolbar
            , MyButton button
            , RadioGroup radioGroup
            , MyTextInputLayout textInputLayout
            , IncludedLayoutBinding clientIdentity
    ) {
        // The 2 is the number of local fields the subclass may register observers on.
        super(_bindingComponent, _root, 2);
        this.linearLayout = linearLayout;
        this.toolbar = toolbar;
        this.button = button;
        this.radioGroup = radioGroup;
        this.textInputLayout = textInputLayout;
        this.clientIdentity = clientIdentity;
    }

    public abstract void setUpdateSetting(UpdateSettingFragment updateSetting);

}
