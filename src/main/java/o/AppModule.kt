package o

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Resolution is lazy, so declaration order does not matter; an unbound type behind any get() fails
 * only at runtime.
 */
val appModule = module {

    // One shared instance for the life of the Koin container.
    single { AppInterface(get()) }

    // The start: the dispatchers every view model gets, the server's version check, the splash
    // and out-of-app screens.
    single(definition = ResultFactory)

    single { LoginService(get()) }

    viewModel(definition = ModuleContextFactory)

    viewModel { UpdateViewModel(get()) }

    // A new instance per ViewModelStoreOwner, kept across configuration changes; each get() fills
    // one constructor parameter by type.
    viewModel { ImageLoadPresenter(get(), get()) }

    viewModel { HomeViewModel(get(), get(), get(), get()) }

    viewModel { GooglePlayUnavailableMessage(get(), common.UserSession.getInstance(), get()) }

    single { NamedThreadFactory(get()) }

    viewModel { SettingsViewModel(get(), get()) }

    viewModel { UpdateSettingViewModel(get()) }

    viewModel { UnitsViewModel(get(), get(), get()) }

    viewModel { FragmentWrapperViewModel(get()) }

    viewModel { DeviceTokenViewModel(get(), get(), get()) }

    single { ActivationRepository(get()) }

    viewModel { AccountActivationViewModel(get(), get(), get()) }


    viewModel { StatsEventViewModel() }

    viewModel { JellyBeanViewModel(get()) }

    viewModel { ScanFlow(get(), get(), get()) }

    viewModel { SessionViewModel(get(), get(), get()) }

    viewModel { ScanViewModel(get(), get(), get()) }

    viewModel(definition = ListenersDefinition)

    viewModel { ClockViewModel() }

    viewModel { LocationResultViewModel(get(), get(), get()) }

    viewModel { ObjectWrapperViewModel(get()) }

    viewModel { DynamicView() }

    viewModel { RetainForClient(get(), get(), get()) }

    viewModel { RegisterEventViewModel() }

    viewModel { ClientLibraryViewModel(get(), get(), get()) }

    viewModel { ArrayUtilsViewModel() }

    viewModel { BytesToStringViewModel() }

    viewModel { DevicePropertiesViewModel(get()) }

    viewModel(definition = ParentTicketViewModelFactory)

    viewModel(definition = ActionsViewModelFactory)

    viewModel { RejectionViewModel(get(), get()) }

    viewModel { ProfileViewModel(get(), get()) }

    viewModel { DeferredLifecycleViewModel() }

    viewModel { LastLocationViewModel(get()) }

    viewModel { IOUtils(get(), get(), get()) }

    viewModel { ObjectHolderViewModel(get()) }

    viewModel { common.MainViewModel(get(), get(), get(), get()) }

    viewModel { StringsViewModel(get()) }

    viewModel { FromPackageViewModel(get()) }

    viewModel { LoaderSettings(get()) }

    // The gate pass, community directory and visit checker screens.
    single { ScanRepository(get()) }

    single { app.ProjectRepository(get()) }

    single { app.BuildingRepository(get()) }

    viewModel { app.UnitSelectionViewModel(get(), get(), get(), get()) }

    viewModel { DirectoryViewModel(get(), get(), get()) }

    viewModel { DirectoryDetailsViewModel(get()) }
}
