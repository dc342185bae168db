package o

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.SearchFilter
import app.TokenRepository
import com.dalvifen.festivalcommunity.navigation.Navigator
import common.UserSession
import common.UserStorage
import kotlinx.coroutines.launch
import o.AppContext
import org.koin.core.context.KoinContextHandler

class isAtLeastJellyBeanMR2(coroutineScope: AppContext,
                            override val utils : IdentityApi,
                            val context: Navigator)
    : BaseViewModel(coroutineScope), isAtLeastN
{
    // The model serves as its own BaseViewModel, so launches made through isAtLeastN run in this
    // model's viewModelScope.
    override val image: BaseViewModel =
        this

    val subtitle = ObservableField<String>("")

    val imageID = ObservableField(2131099687)

    val titleLabel = ObservableField<String>()

    val checkboxState = MutableLiveData(true)

    val visibilityCheckClosure = ObservableField(true)

    val descriptionLabel = ObservableField<String>()

    val checkImage = ObservableField<Int>()

    var colorName = ""
    var isView = ""
    var id = ""

    val lethargy = ObservableField(2131230823)

    val blueCheck = ObservableField(true)

    val isStartLoadFromCache = ObservableField(true)

    val image2ID = ObservableField(2131099925)

    val image2IDColor = ObservableField<Int>(-1)

    val labelID = ObservableField<Int>(2131099925)

    val userName = ObservableField("")
    val userEmail = ObservableField("")
    /** The profile photo address the profile screen last set. */
    val userImage = ObservableField<String?>()

    /** The community directory's filter, as the filter screen last applied it. */
    val searchFilter = MutableLiveData<SearchFilter>()

    /** The tint the toolbar icons have now: "blue", "white" or "" before the first. */
    var toolbarIconColor = ""

    val showImage = ObservableField(false)
    val toolbarTitleRes = ObservableField<Int?>()
    val toolbarColorRes = ObservableField<Int?>()
    var screenTitle = ""

    val isHome = ObservableField(false)
    val isSearchClosed = ObservableField(true)
    val isNavigationVisible = ObservableField(true)
    val bottomBarVisible = ObservableField(true)

    /** The home screen shows the app bar's image; other screens call updateToolbar themselves. */
    fun setupHome(isHome: Boolean) {
        this.isHome.set(isHome)
        updateToolbar(isHome)
    }

    /** A screen's app bar: with or without the image, and its title (a blank title keeps the one shown). */
    fun updateToolbar(showImage: Boolean, title: String = "") {
        isView = if (showImage) "have-image" else "does-not-have-image"
        this.showImage.set(showImage)
        if (title.isNotBlank()) {
            screenTitle = title
            subtitle.set(title)
        }
        checkboxState.value = true
    }

    /** Shows the stored user in the drawer header, then the profile as the server has it now (and stores that). */
    fun loadUser() {
        UserSession.getInstance().user?.let { showUser(it) }
        viewModelScope.launch {
            val result = runRequest(silent = true) { utils.getProfileData() }
            val profile = ((result as? Success)?.value as? ApiResponse<*>)?.data as? app.UserProfile ?: return@launch
            val user = UserSession.User(profile.displayName ?: profile.fullName, profile.email, profile.userId, profile.imageUrl)
            UserSession.getInstance().user = user
            UserStorage.saveUser(user)
            showUser(user)
        }
    }

    private fun showUser(user: UserSession.User) {
        userName.set(user.name ?: "")
        userEmail.set(user.email ?: "")
    }

    companion object {

        /**
         * Shows the view model; [check] selects the blue or the white style.
         */
        @JvmStatic
        fun read(viewModel: isAtLeastJellyBeanMR2, check: Boolean, title: String = "", logoId: Int = 2131099687)
        {
            // Both flags are set to true whichever style is chosen.
            viewModel.visibilityCheckClosure.set(true )
            viewModel.checkboxState.setValue(true)
            // A blank title leaves the previous subtitle in place rather than clearing it.
            if (title.isNotBlank())
            {
                viewModel.subtitle.set(title)
            }
            viewModel.imageID.set( logoId )

            // Each branch sets all four style fields together, so the strings always match
            // blueCheck and checkImage.
            if(check)
            {
                viewModel.colorName = "blue"
                viewModel.isView = "have-image"

                viewModel.blueCheck.set(  true)
                viewModel.checkImage.set(  2131165276)
            }
            else
            {
                viewModel.colorName = "white"
                viewModel.isView = "does-not-have-image"

                viewModel.blueCheck.set( false )
                viewModel.checkImage.set( 2131165186 )
            }
        }
    }

    /**
     * Requests [identifier] through the current observer and, on success, hands it to [TokenRepository.saveDeviceToken].
     */
    fun lookupObserver(identifier: String) {
        viewModelScope.launch {
            val result = runRequest(null, true)
            {
                val observer = AppContext.get()?.let { KoinContextHandler.get().getOrNull<DataBufferUtils>() }
                // With no context or no device API, the fallback ApiResponse(Any(), -1)
                // is used as the result.
                observer?.updateDeviceToken(identifier) ?: ApiResponse(Any(), -1)
            }
            if (result is Success) {
                // The observer is looked up again after the request, and the write only happens if
                // one is still present then.
                val next = AppContext.get()
                if (next != null && KoinContextHandler.get().getOrNull<DataBufferUtils>() != null) {
                    TokenRepository.saveDeviceToken(identifier)
                }
            }
        }
    }
}
