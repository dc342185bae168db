package o

/**
 * Stateless and shared, it only dismisses the dialog.
 */
object DismissAction : (DismissableDialog) -> Unit
{
    override fun invoke(dialog: DismissableDialog)
    {
        dialog.dismiss()
    }
}
