package o

import kotlin.jvm.internal.Lambda

/**
 * Stateless handler that only dismisses the dialog it receives.
 */
internal object DismissAction : Lambda<Unit>(1), Function1<AppDialog, Unit> {
  override fun invoke(dialog: AppDialog) {
    with(dialog) {
      dismiss()
    }
  }
}
