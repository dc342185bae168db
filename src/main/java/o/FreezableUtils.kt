package o

/** A fragment that shows the app's snackbars in its own view. */
interface FreezableUtils
