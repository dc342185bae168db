package common

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/** Opens the activity with the bundle as its extras; finish closes the current one. */
fun Activity.navigate(cls: Class<*>, bundle: Bundle? = null, finish: Boolean = false) {
    val intent = Intent(this, cls)
    bundle?.let { intent.putExtras(it) }
    startActivity(intent)
    if (finish) finish()
}
