/*
 * Lists the user's tickets through a paged loader held by the view model. onCreate builds the
 * adapter, and onViewCreated attaches it to the recycler view along with a refresh action and an
 * empty-state layout. onViewCreated also registers TicketsRefreshAction, which patches single rows
 * when a ticket-update result arrives. A full reload happens on refresh or on the next resume
 * after needsRefresh is set. The filter menu item opens FiltersFragment in a dialog.
 */
package o

import app.FragmentBottomSheet as BaseFullScreenDialogWithCollapsingTitle
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.features.main.MainActivity
import com.dalvifen.festivalcommunity.features.tickets.ui.my_tickets.MyTicketsAdapter
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import common.TitleHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyTicketsFragment : BaseFragment<ListenersViewModel, FragmentMyTicketsBinding>()
{
    override val mViewModel: ListenersViewModel get() = ticketsViewModel
    override var optionMenuId: Int = R.menu.ticket_categories
    override val layoutId: Int
        get() = R.layout.fragment_my_tickets
    override var activityBackground: Int = R.drawable.bg_primary
    override val navigator: AppNavigator
        get() = appNavigator
    override val fragmentTag: String
        get() = FRAGMENT_TAG

    private val ticketsViewModel: ListenersViewModel by viewModel()
    private val appNavigator: AppNavigator by inject()

    /**
     * It is internal so TicketsRefreshAction can reach it through its owner. It is assigned in
     * onCreate.
     */
    internal lateinit var ticketsAdapter: MyTicketsAdapter

    override fun setUpObservers()
    {
    }

    // When true, the tickets are reloaded on the next resume
    var needsRefresh: Boolean = false
    companion object
    {
        private const val FRAGMENT_TAG: String = "my-tickets-tag"
        // Must equal the literal checked in TicketsRefreshAction. Only results set under this key
        // reach the listener.
        private const val TICKET_UPDATE_REQUEST_KEY: String = "45464"
    }

    /**
     * It keeps only this fragment and reads ticketsAdapter when a result arrives, so the adapter
     * need not exist yet.
     */
    private val ticketsRefreshAction = TicketsRefreshAction(this)

    override fun onViewCreated(view: View, viewModel: ListenersViewModel, savedInstanceState: Bundle?)
    {
        mBinding.setViewModel(ticketsViewModel)

        (activity as MainActivity).mainViewModel.updateToolbar(false, "")

        setUpRecyclerView(
                ticketsAdapter,
                recyclerView = mBinding.recyclerView.recyclerView!!,
                onRefresh = { ticketsViewModel.pageLoader.invalidate() },
        )

        mBinding.recyclerView.setCustomEmptyPlaceHolder(
                R.layout.custom_empty_my_tickets,
                R.drawable.ic_no_results
        )
        // Registered on the activity's fragment manager, so results other screens send there
        // arrive here. Because it is tied to viewLifecycleOwner, results wait until the view is
        // started, and the listener is removed when the view is destroyed.
        requireActivity().supportFragmentManager
                .setFragmentResultListener(
                        TICKET_UPDATE_REQUEST_KEY,
                        viewLifecycleOwner,
                        ticketsRefreshAction
                )
        (requireActivity() as TitleHandler).showScreenTitle()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        when (item.itemId)
        {
            R.id.filter ->
            {
                showDialog(BaseFullScreenDialogWithCollapsingTitle(FiltersFragment(), R.string.ticket_filter), "BaseFullScreenDialogWithCollapsingTitle")
            }
            else -> super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The adapter takes the view model, so it is built here, before onViewCreated passes it to
        // setUpRecyclerView.
        ticketsAdapter = MyTicketsAdapter(ticketsViewModel)
    }

    override fun onResume()
    {
        super.onResume()
        // The flag is cleared first, so one request causes one invalidate.
        if (needsRefresh)
        {
            needsRefresh = false
            ticketsViewModel.pageLoader.invalidate()
        }
    }
}
