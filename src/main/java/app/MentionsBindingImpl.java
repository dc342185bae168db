package app;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.melmevik.basemodel.project_base.views.MyRecyclerView;

public final class MentionsBindingImpl extends MentionsBinding implements ViewModelListener.Callback {
    private static final ViewDataBinding.RemoteActionCompatParcelizer sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private TwoWayBindingListener mCallback;
    // Bits: 1 list state, 2 input text, 8 view model, 16 full rebind.
    private long mDirtyFlags;
    private final TextInputEditText editText;
    private final ChangeCallback mViewModelCallback;

    @Override
    public final CoroutineBlock invokeCallback() {
        MentionsViewModel mentionsViewModel = this.viewModel;
        if (mentionsViewModel != null) {
            // Runs MentionsViewModel$5 in the view model's scope. Does nothing when no view model
            // is bound.
            CoroutineLauncher.launch(ViewModelScopes.scopeOf(mentionsViewModel), null, null,
                    (SuspendBlock) new MentionsViewModel$5(mentionsViewModel, null), 3);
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

    private MentionsBindingImpl(BindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MyRecyclerView) bindings[2], (androidx.appcompat.widget.Toolbar) bindings[4]);
        final MentionsBindingImpl binding = this;
        this.mCallback = new TwoWayBindingListener() {
            @Override
            public final void onChange() {
                // Two-way binding: copies the edit text into the view model's inputText. A missing
                // view model or field is ignored.
                String textString = binding.editText.getText().toString();
                MentionsViewModel mentionsViewModel = binding.viewModel;
                if (mentionsViewModel != null) {
                    androidx.databinding.ObservableField<String> inputText = mentionsViewModel.inputText;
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
        MediaBrowserCompat$MediaItem();
    }

    public MentionsBindingImpl(BindingComponent bindingComponent, View view) {
        // 6 is the size of the bindings array, which covers the highest index, 5.
        this(bindingComponent, view, write(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public final void MediaMetadataCompat() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        MediaBrowserCompat$MediaItem();
    }

    @Override
    public final boolean MediaBrowserCompat$SearchResultReceiver() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void setViewModel(MentionsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8: the view model changed, so both list state and input text are re-read.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(9);
        super.MediaBrowserCompat$MediaItem();
    }

    @Override
    public final boolean RemoteActionCompatParcelizer(int localFieldId, int fieldId) {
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
    public final void MediaBrowserCompat$CustomActionResultReceiver() {
        long dirtyFlags;
        String inputText;
        ListState listState;
        synchronized (this) {
            // Read and clear under the lock, so flags set during this rebind stay for the next
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MentionsViewModel mentionsViewModel = this.viewModel;
        // 27 = 16|8|2|1: any bit that needs view model data.
        if ((27 & dirtyFlags) != 0) {
            // 25 = 16|8|1: list state must be re-read.
            if ((dirtyFlags & 25) != 0) {
                LiveData listStateData = mentionsViewModel != null ? mentionsViewModel.listState : null;
                // Observes the LiveData as local field 0, so later changes set bit 1.
                write(0, listStateData);
                if (listStateData == null) {
                    listState = null;
                } else {
                    Object value = listStateData.MediaBrowserCompat$CustomActionResultReceiver;
                    // The LiveData.write sentinel means no value was ever set; treat it as null.
                    listState = (ListState) (value == LiveData.write ? null : value);
                }
            } else {
                listState = null;
            }
            // 26 = 16|8|2: input text must be re-read.
            if ((26 & dirtyFlags) != 0) {
                androidx.databinding.ObservableField<String> observableField = mentionsViewModel != null ? mentionsViewModel.inputText : null;
                // Observes inputText as local field 1, so changes set bit 2.
                MediaBrowserCompat$CustomActionResultReceiver(1, observableField);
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
            this.editText.addTextChangedListener((TextWatcher) new CallbackTextWatcher(this.mViewModelCallback));
            TextBindingAdapters.setTextWatcher(this.editText, (TextBindingAdapters.BeforeTextChanged) null, (TextBindingAdapters.OnTextChanged) null, (TextBindingAdapters.AfterTextChanged) null, this.mCallback);
        }
        if ((dirtyFlags & 26) != 0) {
            TextBindingAdapters.setText(this.editText, inputText);
        }
        if ((dirtyFlags & 25) != 0) {
            ListBindingAdapters.setListState(this.recyclerView, listState, (androidx.core.widget.NestedScrollView) null);
        }
    }
}
