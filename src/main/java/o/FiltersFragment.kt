package o

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStoreOwner
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import common.DialogHelper
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FiltersFragment : BaseFragment() {

    override val layoutId: Int = 2131492937
    override val fragmentTag: String = "FiltersFragment"
    /**
     * Shared through the grandparent fragment; throws unless nested two levels deep.
     */
    private val viewModel: Clock by lazy {
        (requireParentFragment().requireParentFragment() as ViewModelStoreOwner).getViewModel(Clock::class, null, null)
    }
    override val mViewModel: BaseViewModel get() = viewModel
    lateinit var dialog: DialogHandle
    private var dialogProvider: DialogHelper? = null
    override val fullScreenViewGroup: ViewGroup get() = (mBinding as FragmentFiltersBinding).rootLayout

    override fun onViewCreated(view: View, mViewModel: BaseViewModel, savedInstanceState: Bundle?) {
        (mViewModel as Clock)
        (mBinding as FragmentFiltersBinding).viewModel = viewModel
        // Parent must be a BaseFullScreenDialog whose filterHost implements FilterInterface, or
        // the cast throws.
        filterInterface = (parentFragment as BaseFullScreenDialog<*>).filterHost as FilterInterface
        val params = filterInterface.filterParams?.copy()
        // Without host params a new FilterParams is used and the text fields are left unset.
        viewModel.filterParams = params ?: FilterParams()
        viewModel.apply {
            params?.let {
                viewModel.defaultParams = it
                minAgeText.set(it.minAge.toInputText())
                maxAgeText.set(it.maxAge.toInputText())
                minHeightText.set(it.minHeight.toInputText())
                maxHeightText.set(it.maxHeight.toInputText())
                minWeightText.set(it.minWeight.toInputText())
                maxWeightText.set(it.maxWeight.toInputText())
                // Null or 0 shows as an empty field; any other value shows its digits.
                ratingText.set((it.rating?.takeIf { rating -> rating != 0L } ?: "").toString())
                nameText.set(it.name?.takeUnless { name -> name == "" } ?: "")
                selectedName.set(it.extra)
            }
        }
        dialog = DialogHandle.create(DialogWrapper())
        (mBinding as FragmentFiltersBinding).searchInput.setOnClickListener { view ->
            showDialog(dialog as DialogFragment, "search-" + view::class.simpleName)
        }

        (mBinding as FragmentFiltersBinding).apply {
            // Read once so all six fields share the same maxDate.
            val currentDate = System.currentTimeMillis()
            minAgeLayout.setup(ResourceText(2131820638), maxDate = currentDate,
                provider = dialogProvider ?: FiltersDialogProvider(this@FiltersFragment).also {
                dialogProvider = it
            })
            maxAgeLayout.setup(ResourceText(2131820639), maxDate = currentDate,
                provider = dialogProvider ?: FiltersDialogProvider(this@FiltersFragment).also {
                    dialogProvider = it
                })
            minHeightLayout.setup(ResourceText(2131820635), maxDate = currentDate,
                provider = dialogProvider ?: FiltersDialogProvider(this@FiltersFragment).also {
                    dialogProvider = it
                })
            maxHeightLayout.setup(ResourceText(2131820636), maxDate = currentDate,
                provider = dialogProvider ?: FiltersDialogProvider(this@FiltersFragment).also {
                    dialogProvider = it
                })
            minWeightLayout.setup(ResourceText(2131820728), maxDate = currentDate,
                provider = dialogProvider ?: FiltersDialogProvider(this@FiltersFragment).also {
                    dialogProvider = it
                })
            maxWeightLayout.setup(ResourceText(2131820729), maxDate = currentDate,
                provider = dialogProvider ?: FiltersDialogProvider(this@FiltersFragment).also {
                    dialogProvider = it
                })
        }
        (mBinding as FragmentFiltersBinding).apply {
            // Not focusable, so tapping opens the search dialog instead of taking typed text.
            searchInput.inputView.isFocusable = false
            // Names are capped at 10 characters.
            nameInput.inputView.filters = arrayOf(InputFilter.LengthFilter(10))
        }
    }

    private lateinit var filterInterface: FilterInterface
    override fun setUpObservers() {

        mBinding.apply {

            // Hands filterParams to the host, then closes the parent dialog, which must be a
            // DialogFragment.
            viewModel.applyEvent.observe(viewLifecycleOwner) {
                filterInterface.applyFilters(viewModel.filterParams)
                (parentFragment as DialogFragment).dismiss()
            }
            viewModel.closeEvent.observe(viewLifecycleOwner) {
                dialog.dismiss()
            }
        }
    }
}
