package o

import android.app.Activity
import android.widget.Toast

/** Shows a short message over the activity (the visit checker's status messages). */
fun showMessage(activity: Activity, message: String?) {
    if (!message.isNullOrBlank()) Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
}

/** Shows a message given as a string resource. */
fun showMessage(activity: Activity, messageRes: Int) {
    Toast.makeText(activity, messageRes, Toast.LENGTH_LONG).show()
}

/** Shows a string resource as the activity's title. */
fun setActivityTitle(activity: Activity, titleRes: Int) {
    activity.setTitle(titleRes)
}
