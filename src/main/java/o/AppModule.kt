/*
 * Declares the Koin bindings for the app: singletons for repositories and services, and view model
 * definitions whose constructor arguments are resolved by type from the same container. Each get()
 * is looked up when its instance is first built, not when the module loads. So declaration order
 * here does not matter, but a type with no binding fails only at that moment.
 */
package o

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {

    // One shared instance for the life of the Koin container (the token repository is bound with
    // the API services, in ModuleInitializer).
    single { ClientSettings.OptionalApiSettings(get()) }

    single { DynamiteModule.DynamiteLoaderClassLoader(get(), get()) }

    // Fully qualified because the class lives in package app, not in package o.
    single { app.UnitManagementRepository(get(), get()) }

    // The start: the dispatchers every view model gets, the server's version check, the splash
    // screen.
    single(definition = ResultFactory)

    single { LoginService(get()) }

    // Unlike single, a viewModel definition is built once per owner's ViewModelStore, so each
    // screen gets its own instance.
    viewModel(definition = ModuleContextFactory)

    viewModel { HomeViewModel(get(), get(), get(), get()) }

    // The session comes from common.UserSession.getInstance(), called each time this view model is
    // created, and is not resolved through Koin.
    viewModel { GooglePlayUnavailableMessage(get(), common.UserSession.getInstance(), get()) }

    single { NamedThreadFactory(get()) }

    viewModel { SettingsViewModel(get(), get()) }

    viewModel(definition = FragmentWrapperStubDefinition)

    viewModel { DeviceTokenViewModel(get(), get(), get()) }

    single { ActivationRepository(get()) }

    viewModel { AccountActivationViewModel(get(), get(), get()) }


    viewModel(definition = StatsEventDefinition)

    viewModel(definition = JellyBeanFactory)

    viewModel { ScanFlow(get(), get(), get()) }

    viewModel { SessionViewModel(get(), get(), get()) }

    viewModel { ScanViewModel(get(), get(), get()) }

    viewModel(definition = ListenersDefinition)

    viewModel(definition = ClockFactory)

    viewModel(definition = LocationResultDefinition)

    viewModel(definition = ObjectWrapperFactory)

    viewModel(definition = SingleHeightDefinition)

    viewModel { NotificationListViewModel(get(), get(), get()) }

    viewModel(definition = RegisterEventFactory)

    viewModel(definition = ClientLibraryFactory)

    viewModel(definition = ArrayUtilsFactory)

    viewModel(definition = BytesToStringFactory)

    viewModel(definition = DevicePropertiesFactory)

    viewModel(definition = ParentTicketViewModelFactory)

    viewModel(definition = ActionsViewModelFactory)

    viewModel(definition = DeferredLifecycleFactory)

    viewModel(definition = LastLocationFactory)

    viewModel { IOUtils(get(), get(), get()) }

    viewModel(definition = ObjectWrapperDefinition)

    viewModel(definition = StringsDefinition)

    viewModel(definition = FromPackageDefinition)

    viewModel(definition = LoaderSettingsDefinition)

    // The gate pass, community directory and visit checker screens.
    single { ScanRepository(get()) }

    single { app.ProjectRepository(get()) }

    single { app.BuildingRepository(get()) }
}
