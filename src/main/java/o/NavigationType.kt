/*
 * Lists the two navigation layouts: a side drawer or a bottom bar.
 */
package o

enum class NavigationType {
    DrawerNavigation, BottomNavigation
}
