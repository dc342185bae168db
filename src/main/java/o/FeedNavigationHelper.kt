package o

import com.dalvifen.festivalcommunity.navigation.Navigator

/** The FeedNavigation binding: holds the app's Navigator (no caller asks it for a route). */
class FeedNavigationHelper(val navigator: Navigator) : FeedNavigation
