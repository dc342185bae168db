/*
 * Binds a form layout, a scroll view holding a text input and two buttons, to a
 * DashboardViewModel. View-model text flows into the input and back through an inverse listener, a
 * LiveData enabled flag drives the primary button, and clicks and text edits are routed to
 * view-model operations. Every state change sets bits in mDirtyFlags under the object lock.
 * executeBindings snapshots and clears those bits, then applies only the updates they select. The
 * constructor sets the initial-bind bit and requests a rebind, so the first executeBindings
 * attaches the listeners.
 */
package o;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melmevik.basemodel.project_base.views.MyButton;
import com.dalvifen.festivalcommunity.R;

public final class FormBindingImpl extends FormBinding implements ClickBinder.Listener, ValueSupplier.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 4 to 9 of the bindings array given to the private constructor; slots
     * 0 to 3 hold the root ScrollView, the input, and the secondary and primary buttons.
     */
    private static final SparseIntArray sViewsWithIds;
    private final Function0 valueCallback1;
    private final View.OnClickListener clickCallback3;
    /**
     * The ids given to ClickBinder match the branches in onClick: 3 is attached to the primary
     * button and 2 to the secondary.
     */
    private final View.OnClickListener clickCallback2;
    private InverseBindingListener inverseBindingListener;
    /**
     * The bit meanings are listed in executeBindings; every read and write of this field happens
     * inside synchronized(this).
     */
    private long mDirtyFlags;

    static {
        SparseIntArray spareintarray = new SparseIntArray();
        sViewsWithIds = spareintarray;
        spareintarray.put(R.id.constraint_layout, 4);
        spareintarray.put(R.id.progress_view, 5);
        spareintarray.put(R.id.profileTypeLayout, 6);
        spareintarray.put(R.id.close_icon, 7);
        spareintarray.put(R.id.profileTypeHeader, 8);
        spareintarray.put(R.id.imageView, 9);
    }

    private FormBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (DatePickerToolbar) bindings[7], (TextInputEditText) bindings[1], (MyButton) bindings[3], (MyButton) bindings[2], (TextInputLayout) bindings[6], (TextView) bindings[8]);
        // When the user edits the field, the new text is pushed into viewModel.text; a null view
        // model or a null field drops the edit.
        this.inverseBindingListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                String text = inputEditText.getText().toString();
                DashboardViewModel viewModel = FormBindingImpl.this.viewModel;
                int one = 1;
                if ((viewModel != null ? 1 : 0) != 0) {
                    androidx.databinding.ObservableField<String> observableField = viewModel.text;
                    if ((observableField == null ? 0 : one) != 0) {
                        observableField.set(text);
                    }
                }
            }
        };
        // Starts with every bit set, then the synchronized block below narrows it to the
        // initial-bind bit 8 once the callbacks exist.
        this.mDirtyFlags = -1L;
        this.inputEditText.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickCallback3 = new ClickBinder(this, 3);
        this.valueCallback1 = new ValueSupplier(this, 1);
        this.clickCallback2 = new ClickBinder(this, 2);
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    public FormBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resets the flags to bit 8 alone. Bit 8 falls inside both masks 0xd and 0xe, so this
            // re-reads text and enabled and also reattaches the listeners.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void setViewModel(DashboardViewModel dashboardViewModel) {
        viewModel = dashboardViewModel;
        synchronized (this) {
            // Bit 4 lies inside both 0xd and 0xe, so a new view model re-reads text and enabled
            // but does not reattach listeners, which needs bit 8.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean RemoteActionCompatParcelizer(int localFieldId, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeViewModelEnabled(fieldId);
        }
        return onChangeViewModelText(fieldId);
    }

    private boolean onChangeViewModelText(int fieldId) {
        // Only fieldId 0 counts as a change; other ids return false and leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared under the lock, so a change that arrives during
        // the bind sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DashboardViewModel dashboardViewModel = viewModel;
        boolean enabled = false;
        String text = null;
        String currentText;
        // 0x1: text changed, 0x2: enabled changed, 0x4: view model changed, 0x8: initial bind
        if ((0xfL & dirtyFlags) != 0L) {
            // 0xd covers bits 1, 4 and 8. updateRegistration rewires slot 0 to the current view
            // model's field, so a replaced view model's field no longer drives this binding.
            if ((dirtyFlags & 0xdL) != 0L) {
                androidx.databinding.ObservableField<String> observableField;
                if (dashboardViewModel != null) {
                    observableField = dashboardViewModel.text;
                } else {
                    observableField = null;
                }
                updateRegistration(0, observableField);
                if (observableField != null) {
                    currentText = observableField.get();
                } else {
                    currentText = null;
                }
            } else {
                currentText = null;
            }
            // 0xe covers bits 2, 4 and 8. NOT_SET means no value has been set yet and is treated
            // as null. Null leaves enabled false, so before any value arrives the primary button
            // is disabled.
            if ((dirtyFlags & 0xeL) != 0L) {
                LiveData liveData;
                if (dashboardViewModel != null) {
                    liveData = dashboardViewModel.enabled;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                Object value;
                if (liveData != null) {
                    value = liveData.mData;
                    if (value == LiveData.NOT_SET) {
                        value = null;
                    }
                } else {
                    value = null;
                }
                Boolean enabledValue = (Boolean) value;
                if (enabledValue != null) {
                    enabled = enabledValue;
                }
            }
            text = currentText;
        }
        // Bit 8 attaches the text watcher that invokes valueCallback1, the inverse-binding
        // watcher, and both click callbacks.
        if ((8L & dirtyFlags) != 0L) {
            TextView editText = inputEditText;
            Function0 function0 = this.valueCallback1;
            NullChecks.checkParameter(editText, "");
            NullChecks.checkParameter(function0, "");
            editText.addTextChangedListener((TextWatcher) new EditTextAdapters$TextChangeWatcher(function0));
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.inverseBindingListener);
            this.primaryButton.setOnClickListener(this.clickCallback3);
            this.secondaryButton.setOnClickListener(this.clickCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.inputEditText, text);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            MyButton myButton = this.primaryButton;
            NullChecks.checkParameter(myButton, "");
            // Activated and enabled always follow the same flag.
            myButton.setActivated(enabled);
            myButton.setEnabled(enabled);
        }
    }

    @Override
    public final void onClick(int id, View view) {
        int one = 1;
        if (id != 2) {
            if (id == 3) {
                DashboardViewModel dashboardViewModel = viewModel;
                if ((dashboardViewModel == null ? 0 : one) != 0 && view != null) {
                    id = view.getId();
                    StateHandler stateHandler = dashboardViewModel.stateHandler;
                    if (stateHandler == null) {
                        NullChecks.throwUninitialized("");
                    }
                    String text = dashboardViewModel.text.get();
                    if (text == null) {
                        text = "";
                    }
                    NullChecks.checkValue(text, "");
                    stateHandler.submit(dashboardViewModel, text, id);
                    return;
                }
            }
        } else {
            DashboardViewModel dashboardViewModel = viewModel;
            if ((dashboardViewModel == null ? 0 : one) != 0 && view != null) {
                id = view.getId();
                StateHandler stateHandler = dashboardViewModel.stateHandler;
                // A null stateHandler is passed to NullChecks.throwUninitialized before any use.
                if (stateHandler == null) {
                    NullChecks.throwUninitialized("");
                }
                ServiceInput serviceInput = DashboardViewModel.inputOf(stateHandler);
                DashboardViewModel$1 profileTypeQuery = new DashboardViewModel$1(dashboardViewModel, id, serviceInput, null);
                CoroutineLauncher.launch(ViewModelScopes.get(dashboardViewModel), null, null, (SuspendBlock) profileTypeQuery, 3);
            }
        }
    }

    @Override
    public final Unit validate() {
        DashboardViewModel dashboardViewModel = viewModel;
        int none = 0;
        if ((dashboardViewModel != null ? 1 : 0) != 0) {
            String text = dashboardViewModel.text.get();
            if (text == null) {
                text = "";
            }
            NullChecks.checkValue(text, "");
            dashboardViewModel.validated.setValue(Boolean.TRUE);
            SingleLiveEvent errorMessage = dashboardViewModel.errorMessage;
            CharSequence sequence = text;
            errorMessage.setValue(Integer.valueOf(StringUtils.isBlank(sequence) ? 2131820828 : none));
            dashboardViewModel.enabled.setValue(Boolean.valueOf(!StringUtils.isBlank(sequence)));
        }
        return null;
    }
}
