/*
 * Shows the account request form: a recycler view of units whose rows share this screen's view
 * model, plus text inputs whose errors come from that view model. onViewCreated binds the view
 * model and builds the adapter. setUpObservers then keeps the adapter and the inputs in step with
 * the view model's live data. A tap on a contract date opens a date picker. The picked date is
 * written into the tapped account and sent back through adapterUpdates, which this fragment also
 * observes, so that only that row is redrawn.
 */
package o

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.features.authentication.ui.requestAccount.UnitAdapter
import com.dalvifen.festivalcommunity.navigation.Navigator
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RequestAccountFragment : BaseFragment<StatsEvent, FragmentRequestAccountBinding>() {

    private val viewModel: StatsEvent by viewModel()

    override val navigator: Navigator by inject()

    override val fragmentTag: String = "RequestAccountFragment"

    override var confirmationMessage: Int? = R.string.account_request_success

    override val mViewModel: StatsEvent
        get() = viewModel

    /**
     * Stays null until onViewCreated builds it. The observers reach it through ?. so they do
     * nothing while it is unset.
     */
    private var adapter: UnitAdapter? = null
    override fun onViewCreated(view: View, viewModel: StatsEvent, savedInstanceState: Bundle?) {
        val fragmentBinding = mBinding
        fragmentBinding.viewModel = this.viewModel
        fragmentBinding.appBar.collapsingToolbar.title = getString(R.string.profile_info)
        fragmentBinding.appBar.toolbar.setNavigationOnClickListener { onBackPressed() }
        // The adapter gets the same view model the layout is bound to, so the rows and the rest of
        // the screen read and write one shared state.
        adapter = UnitAdapter(this.viewModel)
        setUpRecyclerView(
            adapter!!,
            LinearLayoutManager(requireContext()),
            fragmentBinding.recyclerView
        )
    }

    override val layoutId: Int
        get() = R.layout.fragment_request_account

    override val fullScreenViewGroup: ViewGroup?
        get() = mBinding.rootLayout

    override fun setUpObservers() {
        val fragmentBinding = mBinding
        // Each error value is a string resource id that getString resolves.
        viewModel.nameErrors.observe(viewLifecycleOwner){
            fragmentBinding.footerInput.setError(getString(it))
        }
        viewModel.mobileErrors.observe(viewLifecycleOwner) {
            fragmentBinding.titleInput.setError(getString(it))
        }
        viewModel.emailErrors.observe(viewLifecycleOwner) {
            fragmentBinding.descriptionInput.setError(getString(it))
        }
        viewModel.accounts.observe(viewLifecycleOwner) {
            // A new list replaces the adapter's items and redraws every row, since no per-item
            // difference is worked out here.
            adapter?.items = it
            adapter?.notifyDataSetChanged()
        }
        // The pair holds the adapter position and the change payload.
        viewModel.adapterUpdates.observe(viewLifecycleOwner) {
            adapter?.notifyItemChanged(it.first, it.second)
        }
        viewModel.contractDateClicked.observe(viewLifecycleOwner) { selectedAccount ->
            val dayMills = 86_400_000L
            //tomorrow
            val today = System.currentTimeMillis() + dayMills
            // Tomorrow (now plus 86,400,000 ms) is both the fallback start date and the limit
            // argument.
            showDatePickerDialog(ResourceText(R.string.birth_date), "account-date-picker", selectedAccount.tenantExpirationTime?.takeIf { it != 0L } ?: today,today,-1) {
                // If the accounts list is null when a date is picked, the date is dropped and
                // nothing is refreshed. The row index comes from indexOf, which matches by equals
                // on the current list.
                viewModel.accounts.value?.let { accounts ->
                    val indexOfAccount = accounts.indexOf(selectedAccount)
                    // The account object is changed in place. The new date and the error set to 0
                    // appear only when the adapterUpdates post below refreshes that row.
                    selectedAccount.tenantExpirationTime = it
                    selectedAccount.contractDateError = 0
                    // Payload 5 lets the adapter rebind only the date part of that row.
                    viewModel.adapterUpdates.value = indexOfAccount to 5
                }
            }
        }

    }

}
