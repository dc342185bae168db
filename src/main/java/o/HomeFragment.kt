/*
 * Sets up the home screen: when the view is created it clears and shows the activity title, tells
 * the main activity's view model that home is showing, binds the view model to the layout and
 * fills a two-column grid with HomeListAdapter. After that, setUpObservers keeps the title in step
 * with handler.message. The host must be a MainActivity that also implements TitleHandler.
 */
package o

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.features.home.ui.HomeListAdapter
import com.dalvifen.festivalcommunity.features.main.MainActivity
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvifen.festivalcommunity.navigation.Navigator
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import common.TitleHandler
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

class HomeFragment : BaseFragment<BaseViewModel, ViewDataBinding>() {

    override val shouldLockDrawer = false

    override val layoutId = R.layout.fragment_home

    override var enableBackButton = false

    override var optionMenuId = R.menu.menu_home

    override var activityBackground = R.drawable.ic_selection_firebase

    override var collapsedImage = 2131230822

    override val fragmentTag = "home-fragment"

    /**
     * NONE skips locking, so this relies on the first read happening on one thread, as lifecycle
     * callbacks do.
     */
    private val handler: HomeViewModel by lazy(kotlin.LazyThreadSafetyMode.NONE) {
        getViewModel<HomeViewModel>()
    }

    override val navigator: Navigator by lazy(kotlin.LazyThreadSafetyMode.NONE) {
        get<NavigationContract>().navigator
    }

    private lateinit var homeAdapter: HomeListAdapter

    /**
     * Each cast throws ClassCastException if the activity or binding has another type.
     */
    override fun onViewCreated(view: View, image: BaseViewModel, bundle: Bundle?) {
        // only this fragment's view model is accepted
        image as HomeViewModel
        (requireActivity() as TitleHandler).setScreenTitle("")
        (requireActivity() as TitleHandler).showScreenTitle()
        (activity as MainActivity).mainViewModel.setupHome(isHome = true)
        (mBinding as FragmentHomeBinding).setupList(handler)
        // Reading homeAdapter before this assignment throws UninitializedPropertyAccessException.
        homeAdapter =
            HomeListAdapter(handler)
        // A span count of 2 puts two items on each row.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        setUpRecyclerView(homeAdapter, gridLayoutManager, recyclerView = (mBinding as FragmentHomeBinding).recycler)
    }

    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        // The contact item calls the Navigator held by the view model as logger.
        if (item.itemId == R.id.item_contact) {
            handler.logger.navigateToNotification(true)
        } else {
            super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Because this returns handler, the base class and the fragment work on one view model
     * instance.
     */
    override val mViewModel: BaseViewModel get() = handler


    override fun setUpObservers() {
        // Tying the observer to viewLifecycleOwner stops title updates once the view is destroyed.
        handler.message.observe(viewLifecycleOwner) { packagesIDs ->
            (requireActivity() as TitleHandler).setScreenTitle(packagesIDs)
        }
    }
}
