package o

import com.dalvifen.festivalcommunity.navigation.Navigator

/** The NavigationActions binding: holds the app's Navigator (no caller asks it for a route). */
class NavigationActionsImpl(val navigator: Navigator) : NavigationActions
