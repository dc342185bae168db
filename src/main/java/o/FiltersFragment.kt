/*
 * Shows the filter form and binds it to a Clock view model taken from the grandparent fragment's
 * view model store. On view creation it reads the host's filter through PackageBytesOwner, loads
 * it into filterParams and the form fields, and wires the status list and six date fields to one
 * lazily created FiltersDialogProvider. When applyEvent fires, the edited filter goes back to the
 * host and the parent dialog closes; closeEvent dismisses the status list. Both the view model and
 * the host are reached through requireParentFragment twice, so the fragment must sit exactly two
 * levels below that screen.
 */
package o

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dalvifen.festivalcommunity.R
import common.AppDialog
import androidx.lifecycle.ViewModelStoreOwner
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import common.DialogHelper
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FiltersFragment : BaseFragment<Clock, AccountFormBinding>() {

    override val layoutId: Int = 2131492937
    override val fragmentTag: String = "FiltersFragment"
    /**
     * Scoped to the grandparent's store, so each filter dialog opened from that screen gets the
     * same Clock along with its cached lists.
     */
    private val viewModel: Clock by lazy {
        (requireParentFragment().requireParentFragment() as ViewModelStoreOwner).getViewModel(Clock::class, null, null)
    }
    override val mViewModel: Clock get() = viewModel
    lateinit var dialog: AppDialog
    private var dialogProvider: DialogHelper? = null
    override val fullScreenViewGroup: ViewGroup get() = (mBinding as AccountFormBinding).rootLayout

    override fun onViewCreated(view: View, mViewModel: Clock, savedInstanceState: Bundle?) {
        (mViewModel as Clock)
        (mBinding as AccountFormBinding).viewModel = viewModel
        // The grandparent (the screen that opened the dialog) must hold the filter in its view
        // model, or the cast throws.
        filterInterface = (requireParentFragment().requireParentFragment() as BaseFragment<*, *>).mViewModel as PackageBytesOwner
        // filterParams and defaultParams take the value of bytes().copy(); the host sees edits
        // only through update when applyEvent fires.
        val params = filterInterface.bytes().copy()
        // The host always holds a filter, so the fields start from a copy of it.
        viewModel.filterParams = params ?: FilterRequestModel()
        viewModel.apply {
            // Fields are filled only when params is not null; otherwise they keep whatever the
            // shared view model already holds.
            params?.let {
                viewModel.defaultParams = it
                minAgeText.set(it.dateFrom.toInputText())
                maxAgeText.set(it.dateTo.toInputText())
                minHeightText.set(it.createDateFrom.toInputText())
                maxHeightText.set(it.createDateTo.toInputText())
                minWeightText.set(it.lastUpdateDateFrom.toInputText())
                maxWeightText.set(it.lastUpdateDateTo.toInputText())
                // A ticketNumber of 0 or null shows as empty text: 0 gives "" and 42 gives "42".
                ratingText.set((it.ticketNumber?.takeIf { rating -> rating != 0L } ?: "").toString())
                nameText.set(it.title?.takeUnless { name -> name == "" } ?: "")
                // extra holds the status name that Clock.selectedType writes.
                selectedName.set(it.extra)
            }
        }
        // The status list; picking one closes it (closeEvent).
        (mBinding as AccountFormBinding).searchInput.setOnClickListener { view ->
            dialog = (dialogProvider ?: FiltersDialogProvider(this@FiltersFragment).also { dialogProvider = it })
                .showDialogList(getString(R.string.label_ticket_status), viewModel.types.value.orEmpty().map { it.toString() },
                    "search-" + view::class.simpleName, shouldUseSearchView = true) { _, index, _ -> viewModel.selectedType(viewModel.types.value!![index]) }
        }

        (mBinding as AccountFormBinding).apply {
            // Taken once, so all six date fields get the same maxDate: the moment the view was
            // created.
            val currentDate = System.currentTimeMillis()
            // The first setup creates the provider and stores it; the other fields and the status
            // list reuse that one.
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
        (mBinding as AccountFormBinding).apply {
            // Not focusable, so the field takes no typed input; a status is chosen only from the
            // list dialog.
            searchInput.inputView.isFocusable = false
            // Titles are capped at 10 characters.
            nameInput.inputView.filters = arrayOf(InputFilter.LengthFilter(10))
        }
    }

    /**
     * Set in onViewCreated; the apply observer uses it to send the edited filter back.
     */
    private lateinit var filterInterface: PackageBytesOwner
    override fun setUpObservers() {

        mBinding.apply {

            // The parent must be a DialogFragment; it is dismissed only after the host has been
            // updated.
            viewModel.applyEvent.observe(viewLifecycleOwner) {
                filterInterface.update(viewModel.filterParams)
                (parentFragment as DialogFragment).dismiss()
            }
            viewModel.closeEvent.observe(viewLifecycleOwner) {
                // closeEvent is posted by selectedType, which the status list calls, and dialog is
                // assigned when that list opens.
                dialog.dismiss()
            }
        }
    }
}
