/*
 * Closes whichever MaterialDialog it is passed; used as a dialog button callback.
 */
package o

import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Lambda

internal object DismissAction : Lambda<Unit>(1), Function1<MaterialDialog, Unit> {
  override fun invoke(dialog: MaterialDialog) {
    with(dialog) {
      dismiss()
    }
  }
}
