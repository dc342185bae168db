package o

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The view model of the update-setting screen: the setting being edited, its value when the screen
 * opened and as edited now, the input's error, the save button's click, and the save's outcome.
 */
class UpdateSettingViewModel(appContext: AppContext) : BaseViewModel(appContext) {
    lateinit var pref: SettingPref
    var initialValue: Any? = null
        set(value) {
            field = value
            stringField.set(value?.toString())
        }
    val currentValue = ObservableField<Any?>()
    /** The text field's content; a valid text becomes the current value on save. */
    val stringField = ObservableField<String>()
    val errorRes = StateLiveData<Int?>()
    val saveClicked = SingleLiveEvent<Boolean>()
    val saveResult = SingleLiveEvent<Boolean>()

    /** Sends the value through the setting; a success closes the screen. */
    fun launchUpdateSetting(requestCode: Int, profileViewModel: SettingsViewModel, value: Any) {
        viewModelScope.launch {
            if (pref.applyValue(requestCode, profileViewModel, value) is Success<*>) saveResult.update(true)
        }
    }
}
