package common

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.LanguageId
import app.LocaleHelper
import app.SearchFilter
import app.TokenRepository
import com.dalvifen.festivalcommunity.navigation.Navigator
import kotlinx.coroutines.launch
import o.ApiResponse
import o.AppContext
import o.BaseViewModel
import o.DataBufferUtils
import o.IdentityApi
import o.Language
import o.Success

/**
 * The main screen's state: the drawer header (the signed-in user's name and e-mail), the app bar
 * (title, style, whether the screen shows its image), the flags screens set on it, and the calls it
 * makes for the whole app: the push device token and the chosen language.
 */
class MainViewModel(
    appContext: AppContext,
    val navigator: Navigator,
    private val deviceApi: DataBufferUtils,
    private val identityApi: IdentityApi
) : BaseViewModel(appContext) {

    val userName = ObservableField("")
    val userEmail = ObservableField("")
    /** The profile photo address the profile screen last set. */
    val userImage = ObservableField<String?>()

    /** Any value expands the app bar (AppBarExpandObserver). */
    val expandAppBar = MutableLiveData<Boolean>()

    /** The community directory's filter, as the filter screen last applied it. */
    val searchFilter = MutableLiveData<SearchFilter>()

    /** "have-image": the screen shows an image under an expanded, white-icon app bar. */
    var toolbarMode = "does-not-have-image"

    /** The tint the toolbar icons have now: "blue", "white" or "" before the first. */
    var toolbarIconColor = ""

    val showImage = ObservableField(false)
    val toolbarTitleRes = ObservableField<Int?>()
    val toolbarColorRes = ObservableField<Int?>()
    var screenTitle = ""
    val toolbarTitle = ObservableField("")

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
        toolbarMode = if (showImage) "have-image" else "does-not-have-image"
        this.showImage.set(showImage)
        if (title.isNotBlank()) {
            screenTitle = title
            toolbarTitle.set(title)
        }
        expandAppBar.value = true
    }

    /** Registers this device's push token with the server, then keeps it (TokenRepository.saveDeviceToken). */
    suspend fun registerToken(token: String) {
        val result = runRequest(silent = true) { deviceApi.updateDeviceToken(token) }
        if (result is Success) {
            TokenRepository.saveDeviceToken(token)
        }
    }

    /** Tells the server the language now chosen (LocaleHelper), as Language's code: ar 1, en 2. */
    fun sendLanguage() {
        val language = AppContext.get()?.let { LocaleHelper.getLanguage(it) } ?: return
        viewModelScope.launch {
            runRequest(silent = true) { identityApi.language(LanguageId(Language.valueOf(language).apiCode)) }
        }
    }

    /** Shows the stored user in the drawer header, then the profile as the server has it now (and stores that). */
    fun loadUser() {
        UserSession.getInstance().user?.let { showUser(it) }
        viewModelScope.launch {
            val result = runRequest(silent = true) { identityApi.getProfileData() }
            val profile = ((result as? Success)?.value as? ApiResponse<*>)?.data as? app.UserProfile ?: return@launch
            val user = UserSession.User(profile.displayName ?: profile.fullName, profile.email)
            UserSession.getInstance().user = user
            UserStorage.saveUser(user)
            showUser(user)
        }
    }

    private fun showUser(user: UserSession.User) {
        userName.set(user.name ?: "")
        userEmail.set(user.email ?: "")
    }
}
