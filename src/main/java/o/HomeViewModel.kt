/*
 * Backs the home screen: onStart runs sync with a block that calls firstPage() and
 * utils.getHomeViews().
 */
package o

import androidx.lifecycle.MutableLiveData
import com.dalvifen.festivalcommunity.navigation.Navigator

class HomeViewModel(
    val utils: IdentityApi,
    stateManager: AppContext,
    navigationContract: Navigator,
    override val navigation: NavigationContract
) : BaseViewModel(stateManager), AssetPackSyncer<MapUtils> {

    override val items = MutableLiveData<List<MapUtils>>()

    override val message = MutableLiveData<String>()

    override val viewModel = this

    /**
     * This is the Navigator argument, separate from the navigation property.
     */
    val logger = navigationContract

    override fun onStart() {
        sync {
            firstPage()
            utils.getHomeViews()
        }
    }

    companion object {
        /**
         * Returns 1 and can be called statically from Java.
         */
        @JvmStatic
        fun firstPage() = 1
    }
}
