/*
 * Binds a scroll view holding a text input and a button to a RejectionViewModel. Dirty bits track
 * what changed: 1 for the view model's getMargin LiveData (observer slot 0), 2 for its
 * getErrorMessage field (slot 1), 4 for a new view model and 8 for a full invalidation.
 * executeBindings pushes the field's text and the LiveData value into the input. Typing flows back
 * through the inverse listener into the same field. A click either posts a resource id to
 * getMargin when the text is empty or launches SubmitTask in the view model's scope.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;

import android.text.TextUtils;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import com.melmevik.basemodel.project_base.views.MyButton;
import com.melmevik.basemodel.project_base.views.MyTextInputLayout;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PendingResultUtil extends FragmentRejectionBinding implements ClickBinder.Listener {
    private InverseBindingListener mInverseBindingListener;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final View.OnClickListener mClickCallback;

    public PendingResultUtil(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills five slots: 0 to 2 are the scroll view, button and input handed to the
        // superclass, and 3 and 4 are the views listed in sViewsWithIds.
        this(bindingComponent, view, BaseBinding.mapBindings(bindingComponent, view, 5, PendingResultUtil.includedLayouts, PendingResultUtil.sViewsWithIds));
    }

    private PendingResultUtil(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, (MyButton) os[1], (MyTextInputLayout) os[2], (NestedScrollView) os[0]);
        PendingResultUtil binding = this;
        this.mInverseBindingListener = new InverseBindingListener() {

            // Writes the text typed into the input back to the view model
            @Override
            public final void onChange() {
                MyTextInputLayout layout = binding.layout;
                Intrinsics.checkNotNullExpressionValue(layout, "");
                String text = layout.text();
                RejectionViewModel formViewModel = binding.viewModel;
                int i = 1;
                // Nothing is written while no view model is set or its field is null; the typed
                // text then stays only in the view.
                if ((formViewModel != null ? 1 : 0) != 0) {
                    ObservableField<String> field = formViewModel.getErrorMessage();
                    if ((field == null ? 0 : i) != 0) {
                        field.set(text);
                    }
                }
            }
        };
        // -1 marks everything dirty until invalidateAll narrows it to bit 8, which every mask
        // tested in executeBindings contains.
        this.mDirtyFlags = -1;
        this.button.setTag(null);
        this.layout.setTag(null);
        this.scrollView.setTag(null);
        view.setTag(2131296440, this);
        // Built with this listener and source id 1, so button clicks arrive in onClick below.
        this.mClickCallback = new ClickBinder(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void setViewModel(RejectionViewModel formViewModel) {
        this.viewModel = formViewModel;
        synchronized (this) {
            // Bit 4 reruns both the LiveData branch (mask 13) and the field branch (mask 14),
            // since both are read from the view model.
            this.mDirtyFlags |= 4;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean RemoteActionCompatParcelizer(int localFieldId, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            // Slot 1 is the field and slot 0 the LiveData registered in executeBindings; any other
            // slot, or a fieldId other than 0, reports no change.
            return this.onChangeText(fieldId);
        }
        return this.onChangeLiveData(fieldId);
    }

    private boolean onChangeLiveData(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 1;
            return true;
        }
    }

    private boolean onChangeText(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 2;
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a change arriving while views
            // are updated sets a fresh bit and schedules another pass instead of being lost.
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RejectionViewModel formViewModel = this.viewModel;
        String text = null;
        Object error = null;
        if ((l & 15) != 0) {
            Integer errorRes;
            if ((l & 13) != 0) {
                LiveData liveData;
                if (formViewModel != null) {
                    liveData = formViewModel.getMargin();
                } else {
                    liveData = null;
                }
                // Registering on every pass keeps slot 0 on the current view model's LiveData, so
                // its next value comes back through onChangeLiveData as bit 1.
                this.updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    errorRes = (Integer) liveData.getValue();
                } else {
                    errorRes = null;
                }
            } else {
                errorRes = null;
            }
            if ((l & 14) != 0) {
                ObservableField<String> field;
                if (formViewModel != null) {
                    field = formViewModel.getErrorMessage();
                } else {
                    field = null;
                }
                this.updateRegistration(1, field);
                if (field != null) {
                    text = field.get();
                    error = text;
                }
            }
            error = errorRes;
        } else {
            text = null;
        }
        // Bit 8 is set only by invalidateAll, so the click listener, hint and text listener are
        // attached on a full invalidation, not on each value change.
        if ((l & 8) != 0) {
            this.button.setOnClickListener(this.mClickCallback);
            ViewBinderKt.setHintRes(this.layout, Integer.valueOf(2131820659));
            AutoCompleteBindings.setTextListener(this.layout, this.mInverseBindingListener);
        }
        if ((l & 13) != 0) {
            this.layout.showErrorValue(error);
        }
        if ((l & 14) != 0) {
            MyTextInputLayout layout = this.layout;
            Intrinsics.checkNotNullExpressionValue(layout, "");
            // The text is set only when it differs from what the input shows, so text that reached
            // the field from the user's own typing is not pushed back into the view.
            if (!Intrinsics.areEqual((Object) text, (Object) layout.text())) {
                layout.setText(text);
            }
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        RejectionViewModel formViewModel = this.viewModel;
        if ((formViewModel != null ? 1 : 0) != 0 && view != null) {
            int id = view.getId();
            String text = formViewModel.getErrorMessage().get();
            // A null field value counts as empty text.
            if (text == null) {
                text = "";
            }
            Intrinsics.checkNotNullParameter(text, "");
            // Empty text does not submit: a resource id is posted to getMargin, whose change sets
            // bit 1, and the next executeBindings shows it through showErrorValue.
            if (TextUtils.isEmpty((CharSequence) text)) {
                formViewModel.getMargin().setValue(Integer.valueOf(2131820843));
                return;
            }
            Rejection errorListener = formViewModel.rejection;
            if (errorListener == null) {
                // rejection must be set before a non-empty submit; otherwise this throws instead
                // of launching.
                Intrinsics.throwUninitializedPropertyAccessException("");
            }
            // Submission runs as a coroutine in the view model's scope with the clicked view's id
            // and the typed text; nothing here stops a second click from launching another task.
            BuildersKt.launch(ViewModelKt.getViewModelScope(formViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (Function2) new SubmitTask(formViewModel, id, errorListener, text, null));
        }
    }

    static {
        // Two view ids map to slots 3 and 4 of the mapBindings array; this layout includes no
        // other layouts.
        sViewsWithIds = new SparseIntArray();
        includedLayouts = null;
        PendingResultUtil.sViewsWithIds.put(2131296379, 3);
        PendingResultUtil.sViewsWithIds.put(2131297022, 4);
    }
}
