package o

/** The out-of-app screens' view model: the text that tells why the app cannot go on. */
class UpdateViewModel(appContext: AppContext) : BaseViewModel(appContext) {
    val message = StateLiveData<String>()
}
