package o

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.features.authentication.ui.requestAccount.UnitAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConnectionTracker : BaseFragment2() {

    private val viewModel: RequestAccountViewModel by viewModel()

    override val navigator: Navigator by inject()

    override val fragmentTag: String = "RequestAccountFragment"

    override var confirmationMessage: Int? = R.string.account_request_success

    override fun getMViewModel(): BaseViewModel {
        return viewModel
    }

    private var adapter: UnitAdapter? = null
    override fun onViewCreated(view: View, viewModel: BaseViewModel, savedInstanceState: Bundle?) {
        // This throws ClassCastException if the fragment is handed any other view model type.
        viewModel as RequestAccountViewModel
        val fragmentBinding = getMBinding() as RequestAccountBinding
        fragmentBinding.viewModel = this.viewModel
        fragmentBinding.appBar.collapsingToolbar.title = getString(R.string.profile_info)
        fragmentBinding.appBar.toolbar.setNavigationOnClickListener { onBackPressed() }
        adapter = UnitAdapter(this.viewModel)
        adapter!!.setUpRecyclerView(
            LinearLayoutManager(requireContext()),
            fragmentBinding.recyclerView
        )
    }

    override val layoutId: Int
        get() = R.layout.fragment_request_account

    override val fullScreenViewGroup: ViewGroup?
        get() = (getMBinding() as RequestAccountBinding).rootLayout

    override fun setUpObservers() {
        val fragmentBinding = getMBinding() as RequestAccountBinding
        // Each error value is a string resource id that getString resolves.
        viewModel.nameErrors.observe(viewLifecycleOwner){
            fragmentBinding.nameLayout.error = getString(it)
        }
        viewModel.dateErrors.observe(viewLifecycleOwner) {
            fragmentBinding.dateLayout.error = getString(it)
        }
        viewModel.emailErrors.observe(viewLifecycleOwner) {
            fragmentBinding.emailLayout.error = getString(it)
        }
        // The pair holds the adapter position and the change payload.
        viewModel.adapterUpdates.observe(viewLifecycleOwner) {
            adapter?.notifyItemChanged(it.first, it.second)
        }
        viewModel.selectedAccount.observe(viewLifecycleOwner) { selectedAccount ->
            val dayMills = 86_400_000L
            //tomorrow
            val today = System.currentTimeMillis() + dayMills
            // Tomorrow (now plus 86,400,000 ms) is both the fallback start date and the limit
            // argument.
            showDatePickerDialog(DatePickerConfig(R.string.birth_date), "account-date-picker", selectedAccount.birthDate ?: today,today,-1) {
                viewModel.accounts.value?.let { accounts ->
                    val indexOfAccount = accounts.indexOf(selectedAccount)
                    selectedAccount.birthDate = it
                    selectedAccount.birthDateError = 0
                    // Payload 5 lets the adapter rebind only the date part of that row.
                    viewModel.adapterUpdates.value = indexOfAccount to 5
                }
            }
        }

    }

}
