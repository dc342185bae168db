/*
 * Binds a request form, with a radio group, a send button, a ViewSwitcher and three included
 * layouts, to a RequestServiceViewModel. Setting the dynamic form, view model or context raises
 * bit 8, 16 or 32 and requests a rebind. executeBindings forwards the view model and context to
 * the included bindings, then runs them. The radio group switches the view model's startMode
 * between UNIT and PROJECT. The button validates the selections plus the dynamic form's fields,
 * then either submits a TicketRequest or publishes the collected errors as validationResult.
 */
package o;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.melmevik.basemodel.project_base.views.MyButton;
import com.dalvifen.festivalcommunity.common.UserUnit;

import app.FormFieldValue;
import app.SpinnerDataModel;
import app.TicketRequest;

import java.util.List;

public final class RequestServiceBinding extends ReflectedParcelable implements CheckedChangeBinder.Listener, ClickBinder.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1;
    private final RadioGroup.OnCheckedChangeListener mCallback1;

    public RequestServiceBinding(DataBindingComponent bindingComponent, View view) {
        // Thirteen slots are filled; the included layouts and the views in sViewsWithIds take the
        // slots set up in the static block.
        this(bindingComponent, view, ReflectedParcelable.mapBindings(bindingComponent, view, 13, RequestServiceBinding.sIncludes, RequestServiceBinding.sViewsWithIds));
    }

    private RequestServiceBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, (ConstraintLayout)os[12], (ListAppsActivityContract)os[7], (MyButton)os[4], (RadioGroup)os[2], (ConstraintLayout)os[8], (DescriptionBinding)os[5], (FavaDiagnosticsEntity)os[6], (ViewSwitcher)os[3]);
        this.setContainedBinding(this.mServiceBinding);
        ((NestedScrollView)os[0]).setTag(null);
        ((ConstraintLayout)os[1]).setTag(null);
        this.mButton.setTag(null);
        this.mRadioGroup.setTag(null);
        this.setContainedBinding(this.mMyUnitsBinding);
        this.setContainedBinding(this.mPublicAreaBinding);
        this.mViewSwitcher.setTag(null);
        view.setTag(2131296440, this);
        this.mCallback1 = new CheckedChangeBinder(this);
        this.mCallback2 = new ClickBinder(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 64 is the full-invalidation bit that masks 80, 96 and 64 in executeBindings all
            // contain; the included bindings are invalidated too so they redraw on the same pass.
            this.mDirtyFlags = 64;
        }
        this.mMyUnitsBinding.invalidateAll();
        this.mPublicAreaBinding.invalidateAll();
        this.mServiceBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts, checked in the order my units, public
        // area, service.
        if (this.mMyUnitsBinding.hasPendingBindings()) return true;
        if (this.mPublicAreaBinding.hasPendingBindings()) return true;
        if (!this.mServiceBinding.hasPendingBindings()) return false;
        return true;
    }

    @Override
    public final void setDynamicViewsFragment(DynamicViewsFragment dynamicViewsFragment) {
        this.mDynamicViewsFragment = dynamicViewsFragment;
        synchronized (this) {
            // Bit 8 is not tested in executeBindings; the fragment is read directly by onClick
            // when the button is pressed.
            this.mDirtyFlags |= 8;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(RequestServiceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 16 is part of mask 80, so the new view model reaches all three included bindings
            // on the next pass.
            this.mDirtyFlags |= 16;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void setContext(Context context) {
        this.context = context;
        synchronized (this) {
            // Bit 32 is part of mask 96, which hands the context to the service binding only.
            this.mDirtyFlags |= 32;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Every included binding receives the same lifecycle owner as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        this.mMyUnitsBinding.setLifecycleOwner(lifecycleOwner);
        this.mPublicAreaBinding.setLifecycleOwner(lifecycleOwner);
        this.mServiceBinding.setLifecycleOwner(lifecycleOwner);
    }

    // Variable ids 2, 3 and 9 are the context, the dynamic form and the view model, as
    // notifyPropertyChanged reports them.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setContext((Context) variable);
        } else if (variableId == 3) {
            setDynamicViewsFragment((DynamicViewsFragment) variable);
        } else if (variableId == 9) {
            setViewModel((RequestServiceViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 are the service, my-units and public-area bindings, setting bits 1, 2
        // and 4 when fieldId is 0; executeBindings tests none of these bits, but they keep
        // hasPendingBindings true until the next pass clears them.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return this.onChangePublicAreaBinding(fieldId);
            }
            return this.onChangeMyUnitsBinding(fieldId);
        }
        return this.onChangeServiceBinding(fieldId);
    }

    private boolean onChangeServiceBinding(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 1;
            return true;
        }
    }

    private boolean onChangeMyUnitsBinding(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 2;
            return true;
        }
    }

    private boolean onChangePublicAreaBinding(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 4;
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            // Flags are read and cleared under the lock so changes arriving during the pass set
            // fresh bits for the next one.
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RequestServiceViewModel viewModel = this.mViewModel;
        Context context2 = this.context;
        // 80 is 16 | 64: a new view model or a full invalidation.
        if ((l & 80) != 0) {
            this.mServiceBinding.setViewModel(viewModel);
            this.mMyUnitsBinding.setViewModel(viewModel);
            this.mPublicAreaBinding.setViewModel(viewModel);
        }
        if ((l & 96) != 0) {
            this.mServiceBinding.setContext(context2);
        }
        // Listeners are attached only on a full invalidation; the radio group gets the
        // checked-change callback with no inverse listener.
        if ((l & 64) != 0) {
            this.mButton.setOnClickListener(this.mCallback2);
            RadioGroupBindingAdapter.setListeners(this.mRadioGroup, this.mCallback1, (InverseBindingListener) null);
        }
        // Included bindings run on every pass, whichever bits were set, after they have received
        // the view model and context.
        executeBindingsOn(this.mMyUnitsBinding);
        executeBindingsOn(this.mPublicAreaBinding);
        executeBindingsOn(this.mServiceBinding);
    }

    @Override
    public final void onCheckedChanged(int checkedId) {
        RequestServiceViewModel viewModel = this.mViewModel;
        int none = 0;
        // Only this checked id selects UNIT; every other id selects PROJECT. With no view model
        // the change is ignored.
        if (checkedId == 2131296758) {
            if ((viewModel != null ? 1 : none) != 0) {
                viewModel.startMode.setValue(TicketEntityType.UNIT);
                return;
            }
        } else if ((viewModel != null ? 1 : none) != 0) {
            viewModel.startMode.setValue(TicketEntityType.PROJECT);
        }
    }

    // Validates the request form and either submits it or publishes the validation errors
    @Override
    public final void onClick(int sourceId, View view) {
        DynamicViewsFragment dynamicViewsFragment = this.mDynamicViewsFragment;
        RequestServiceViewModel viewModel = this.mViewModel;
        // Without both the view model and the dynamic form a click does nothing.
        if (viewModel == null || dynamicViewsFragment == null) {
            return;
        }
        List<FormFieldValue> values = dynamicViewsFragment.collectMessages();
        IFragmentWrapper result = new IFragmentWrapper();
        RequestConfig requestConfig = viewModel.requestConfig;
        TicketEntityType mode = viewModel.startMode.getValue();
        // The same missing-selection id serves both modes; which selection is checked depends on
        // startMode.
        int missingSelection = 2131820838;
        if (mode == TicketEntityType.UNIT) {
            result.selectionError = viewModel.unitType.get() != null ? 0 : missingSelection;
        } else if (mode == TicketEntityType.PROJECT) {
            result.selectionError = viewModel.project.get() != null ? 0 : missingSelection;
        }
        TicketTypeItem service = viewModel.service.get();
        // Service and sub-service error ids come from requestConfig rather than fixed resource
        // ids.
        result.serviceError = service == null ? requestConfig.missingServiceError() : 0;
        // The sub-service is required only when the chosen service has children.
        if (service != null) {
            result.subServiceError = service.getHasChildren() && viewModel.subService.get() == null
                    ? requestConfig.missingSubServiceError() : 0;
        }
        if (mode == TicketEntityType.UNIT) {
            result.unitError = viewModel.unitArea.get() == null ? 2131820837 : 0;
            result.userUnitError = viewModel.userUnit.get() == null ? 2131820840 : 0;
        } else if (mode == TicketEntityType.PROJECT) {
            String description = viewModel.description.get();
            // A description of only spaces, such as "  ", trims to empty and is rejected like
            // null.
            result.descriptionError = description == null || description.trim().isEmpty() ? 2131820856 : 0;
        }
        // Field errors come from the form; a null entry is a field that passed.
        result.fieldErrors.addAll(dynamicViewsFragment.validate(values));
        // Any nonzero error id, or any non-null field error, makes the form invalid.
        boolean valid = result.selectionError == 0
                && result.unitError == 0 && result.userUnitError == 0
                && result.serviceError == 0 && result.subServiceError == 0 && result.descriptionError == 0;
        for (ResourceText error : result.fieldErrors) {
            if (error != null) {
                valid = false;
            }
        }
        // Submitting also requires submitting to hold exactly FALSE; when it is TRUE or still
        // null, the result, possibly all zeros, is posted to validationResult instead.
        if (valid && Boolean.FALSE.equals(viewModel.submitting.getValue())) {
            // A service without children is sent directly; otherwise the sub-service id is sent.
            TicketItem chosen = !service.getHasChildren() ? service : viewModel.subService.get();
            int serviceId = chosen.getId();
            UserUnit unit = viewModel.userUnit.get();
            SpinnerDataModel project = viewModel.project.get();
            // unitId prefers the user unit even in PROJECT mode, then the project's value, then 0;
            // for example, no user unit and a project with value 7 give unitId 7.
            int unitId = unit != null ? unit.getUnitId() : project != null ? project.value : 0;
            TicketRequest request = new TicketRequest(requestConfig.requestTypeId(), unitId, serviceId, mode.value,
                    viewModel.description.get(), values);
            // The collected field values go into the request, and the form's attached files are
            // passed alongside it.
            viewModel.submit(request, dynamicViewsFragment.attachedFiles());
            return;
        }
        // Reached when the form is invalid or a submission is not allowed, so observers of
        // validationResult show the errors.
        viewModel.validationResult.setValue(result);
    }

    static {
        // Each index of the include table is a parent slot: the ConstraintLayout at index 1 holds
        // the service spinners include, filling slot 7, and the ViewSwitcher at index 3 holds the
        // my-units and public-area layouts in slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sViewsWithIds = new SparseIntArray();
        String[] spinnerLayouts = new String[]{"include_service_spinners"};
        int[] spinnerIndexes = new int[]{7};
        int[] spinnerLayoutIds = new int[]{2131492974};
        RequestServiceBinding.sIncludes.layouts[1] = spinnerLayouts;
        RequestServiceBinding.sIncludes.indexes[1] = spinnerIndexes;
        RequestServiceBinding.sIncludes.layoutIds[1] = spinnerLayoutIds;
        String[] areaLayouts = new String[]{"layout_request_service_my_units", "layout_request_service_public_area"};
        RequestServiceBinding.sIncludes.layouts[3] = areaLayouts;
        RequestServiceBinding.sIncludes.indexes[3] = new int[]{5, 6};
        RequestServiceBinding.sIncludes.layoutIds[3] = new int[]{2131492989, 2131492990};
        // These ids fill slots 8 to 12; the id in slot 10 is the one onCheckedChanged treats as
        // UNIT.
        RequestServiceBinding.sViewsWithIds.put(2131296769, 8);
        RequestServiceBinding.sViewsWithIds.put(2131296433, 9);
        RequestServiceBinding.sViewsWithIds.put(2131296758, 10);
        RequestServiceBinding.sViewsWithIds.put(2131296759, 11);
        RequestServiceBinding.sViewsWithIds.put(2131296472, 12);
    }
}
