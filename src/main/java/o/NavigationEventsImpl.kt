package o

import com.dalvifen.festivalcommunity.navigation.Navigator

/** The NavigationEvents binding: holds the app's Navigator (no caller asks it for a route). */
class NavigationEventsImpl(val navigator: Navigator) : NavigationEvents
