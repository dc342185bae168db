/*
 * Declares a Koin module that maps navigation interfaces to single instances. Each instance is
 * created on first lookup, with its constructor argument resolved by type through get(), so a
 * missing binding fails only at that first request.
 */
package o

import com.dalvifen.festivalcommunity.navigation.Navigator
import org.koin.dsl.bind
import org.koin.dsl.module

object NavigationModule {
    /**
     * Built once when the object initializes, it takes effect only after being loaded into a Koin
     * application.
     */
    val navigationModule =
        module {
            // One Navigator instance serves the Navigator, AppNavigator and FragmentNavigator
            // (the screens register with it) lookups,
            // so state held in it is shared by both.
            single<Navigator> {
                Navigator()
            } bind AppNavigator::class bind app.FragmentNavigator::class

            single<AuthNavigation> { AuthNavigatorAdapter(get()) }

            single<NavigationContract> { NavigationController(get()) }
            single<ProcessUtils> { Predicate(get()) }

            single<Navigator2> { DefaultNavigator(get()) }

            single<ContextProvider> { TicketNavigator(get()) }

            single<QrScanListener> { QrScanListenerImpl(get()) }

            single<NavigationActions> { NavigationActionsImpl(get()) }
            single<NavigationRoutes> { NavigationRoutesImpl(get()) }

            single<FeedNavigation> { FeedNavigationHelper(get()) }

            single<ProfileNavigationListener> { ProfileNavigationListenerImpl(get()) }
            single<NavigationEvents> { NavigationEventsImpl(get()) }
            single<NavigationRequests> { NavigationRequestsImpl(get()) }

            // Because this is a single, only the parameters passed on the first resolution reach
            // the instance, and later parameters are ignored.
            single<HexDumpUtils> { params ->
                HttpUtilsDefinition(this, params)
            }
        }
}
