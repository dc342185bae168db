package o

import com.dalvifen.festivalcommunity.navigation.Navigator

/** The NavigationRequests binding: holds the app's Navigator (no caller asks it for a route). */
class NavigationRequestsImpl(val navigator: Navigator) : NavigationRequests
