package o

import com.dalvifen.festivalcommunity.navigation.Navigator

/** The NavigationRoutes binding: holds the app's Navigator (no caller asks it for a route). */
class NavigationRoutesImpl(val navigator: Navigator) : NavigationRoutes
