package o

import androidx.lifecycle.viewModelScope
import com.dalvifen.festivalcommunity.navigation.Navigator
import kotlinx.coroutines.launch

/**
 * The about-us screen's view model: loads the page's HTML text for its content type, and goes back when
 * the user leaves the screen.
 */
class IOUtils(private val api: ContentApi, private val navigator: Navigator, appContext: AppContext) :
    BaseViewModel(appContext) {
    val aboutUsText = StateLiveData<String>()
    val backPressEvent = SingleLiveEvent<Boolean>()

    init {
        backPressEvent.observeForever { if (it == true) navigator.navigateBack() }
    }

    fun getAboutUs(session: GmsVersion) {
        viewModelScope.launch {
            val result = runRequest { api.getContentByType(session.type) }
            if (result is Success) aboutUsText.update(result.value.data?.content ?: "")
            handleResults(listOf(result))
        }
    }
}
