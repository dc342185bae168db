package o

import com.dalvifen.festivalcommunity.navigation.Navigator

/** The ProfileNavigationListener binding: holds the app's Navigator (no caller asks it for a route). */
class ProfileNavigationListenerImpl(val navigator: Navigator) : ProfileNavigationListener
