/*
 * Shows the notification list as a fragment inside MainActivity. When the view is created, it
 * binds the view model to the layout and sets the shared toolbar to the notification title with
 * its first flag off. It then builds a NotificationAdapter over the same view model and hands it
 * to setUpRecyclerView with a lambda that calls the view model's paginator.read(). It also sets a
 * custom empty-state layout on a white background. The clearNotifications menu item passes the
 * view model to NotificationListViewModel.clearAll.
 */
package o

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.features.main.MainActivity
import com.dalvifen.festivalcommunity.features.notification.ui.NotificationAdapter
import com.dalvifen.festivalcommunity.navigation.Navigator
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ScopeUtil : BaseFragment<NotificationListViewModel, FragmentNotificationListBinding>() {

    override val fragmentTag: String = "notification-list"
    override val layoutId: Int = R.layout.fragment_notification_list
    /**
     * LazyThreadSafetyMode.NONE skips locking, so this view model and the navigator below must
     * first be read on a single thread.
     */
    override val mViewModel: NotificationListViewModel by lazy(kotlin.LazyThreadSafetyMode.NONE) {
        getViewModel(NotificationListViewModel::class, null, null)
    }
    private val navigatorHolder: Navigator by lazy(kotlin.LazyThreadSafetyMode.NONE) {
        get<Navigator>()
    }
    override val navigator: Navigator
        get() = navigatorHolder

    override var optionMenuId: Int = R.menu.menu_notification
    override var activityBackground: Int = R.color.gray_001

    override fun onViewCreated(view: View, viewModel: NotificationListViewModel, savedInstanceState: Bundle?) {
        // Bind the view model to the layout.
        mBinding.model = mViewModel

        // The cast requires MainActivity as the host; any other activity makes it throw
        // ClassCastException.
        val parentActivity = (activity as MainActivity)
        val topBar = parentActivity.mainViewModel
        topBar.updateToolbar(false, getString(R.string.notification_title))

        val adapter = NotificationAdapter(mViewModel)
        // The `!!` throws NullPointerException if the included layout's recycler view is missing.
        setUpRecyclerView(adapter, null, mBinding.recyclerView.recyclerView!!, 0) { mViewModel.paginator.read() }
        mBinding.recyclerView.setCustomEmptyPlaceHolder(R.layout.layout_placehodler_empty_notification, R.color.white)
    }

    override fun setUpObservers() {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.clearNotifications -> {
                NotificationListViewModel.clearAll(mViewModel)
            }
            else -> super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }
}
