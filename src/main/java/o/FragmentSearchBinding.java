package o;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.google.android.material.textfield.TextInputEditText;
import com.melmevik.basemodel.project_base.views.MyRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentSearchBinding extends MentionsBinding implements ViewModelListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private InverseBindingListener mCallback;
    // Bits: 1 list state, 2 input text, 8 view model, 16 full rebind.
    private long mDirtyFlags;
    private final TextInputEditText editText;
    private final Function0 mViewModelCallback;

    @Override
    public final Unit invokeCallback() {
        ObjectWrapper mentionsViewModel = this.viewModel;
        if (mentionsViewModel != null) {
            // Sends the typed text as the query, in the view model's scope. Does nothing when no view model
            // is bound.
            mentionsViewModel.submitQuery();
        }
        return null;
    }

    static {
        // View ids mapped to their index in the bindings array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Index 4 is the toolbar passed to the superclass.
        sparseIntArray.put(2131296337, 3);
        sViewsWithIds.put(2131296950, 4);
        sViewsWithIds.put(2131296937, 5);
    }

    private FragmentSearchBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MyRecyclerView) bindings[2], (androidx.appcompat.widget.Toolbar) bindings[4]);
        final FragmentSearchBinding binding = this;
        this.mCallback = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // Two-way binding: copies the edit text into the view model's inputText. A missing
                // view model or field is ignored.
                String textString = binding.editText.getText().toString();
                ObjectWrapper mentionsViewModel = binding.viewModel;
                if (mentionsViewModel != null) {
                    androidx.databinding.ObservableField<String> inputText = mentionsViewModel.getPlaybackState();
                    if (inputText != null) {
                        inputText.set(textString);
                    }
                }
            }
        };
        this.mDirtyFlags = -1L;
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        TextInputEditText textInputEditText = (TextInputEditText) bindings[1];
        this.editText = textInputEditText;
        textInputEditText.setTag(null);
        this.recyclerView.setTag(null);
        view.setTag(2131296440, this);
        this.mViewModelCallback = new ViewModelListener(this, 1);
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        // Schedules the first full rebind.
        requestRebind();
    }

    public FragmentSearchBinding(DataBindingComponent bindingComponent, View view) {
        // 6 is the size of the bindings array, which covers the highest index, 5.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void setViewModel(ObjectWrapper viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8: the view model changed, so both list state and input text are re-read.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the list state and 1 is the input text. Each marks its dirty bit only
        // when fieldId is 0.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeViewModelOne(fieldId);
        }
        return onChangeViewModelZero(fieldId);
    }

    private boolean onChangeViewModelZero(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOne(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String inputText;
        PagedList listState;
        synchronized (this) {
            // Read and clear under the lock, so flags set during this rebind stay for the next
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ObjectWrapper mentionsViewModel = this.viewModel;
        // 27 = 16|8|2|1: any bit that needs view model data.
        if ((27 & dirtyFlags) != 0) {
            // 25 = 16|8|1: list state must be re-read.
            if ((dirtyFlags & 25) != 0) {
                LiveData listStateData = mentionsViewModel != null ? mentionsViewModel.getPagedItems() : null;
                // Observes the LiveData as local field 0, so later changes set bit 1.
                updateLiveDataRegistration(0, listStateData);
                if (listStateData == null) {
                    listState = null;
                } else {
                    Object value = listStateData.getValue();
                    // getValue() gives null when no value was ever set.
                    listState = (PagedList) value;
                }
            } else {
                listState = null;
            }
            // 26 = 16|8|2: input text must be re-read.
            if ((26 & dirtyFlags) != 0) {
                androidx.databinding.ObservableField<String> observableField = mentionsViewModel != null ? mentionsViewModel.getPlaybackState() : null;
                // Observes inputText as local field 1, so changes set bit 2.
                updateRegistration(1, observableField);
                inputText = observableField != null ? observableField.get() : null;
            } else {
                inputText = null;
            }
        } else {
            inputText = null;
            listState = null;
        }
        // Watchers are added only on a full rebind, so they are not attached more than once.
        if ((dirtyFlags & 16) != 0) {
            this.editText.addTextChangedListener((TextWatcher) new ActionTextWatcher(this.mViewModelCallback));
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.mCallback);
        }
        if ((dirtyFlags & 26) != 0) {
            TextViewBindingAdapter.setText(this.editText, inputText);
        }
        if ((dirtyFlags & 25) != 0) {
            ViewBinderKt.bindList(this.recyclerView, listState, (androidx.core.widget.NestedScrollView) null);
        }
    }
}
