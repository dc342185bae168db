package o

/**
 * The data of isAtLeastLollipop.write (NotificationManagement's page of the user's notifications).
 * No caller reads it yet; the notifications work adds the fields its list reads.
 */
class isAtLeastO
