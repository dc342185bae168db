package o

/**
 * What a list row opens its item through: the screen's navigation (NotificationListItemBinding).
 */
interface NavigationHolder {
    val navigation: NavigationContract
}
