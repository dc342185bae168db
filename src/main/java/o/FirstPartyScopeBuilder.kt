/*
 * Singleton builder whose write wraps the given IBinder in a
 * FirstPartyScopes.IconCompatParcelizer. It also nests a table of four attribute resource ids with
 * constant indexes 0 to 3 into that table.
 */
package o

import android.os.IBinder

object FirstPartyScopeBuilder : AccountPicker.AccountChooserOptions.Builder {
    override fun write(iBinder: IBinder): Any =
        FirstPartyScopes.IconCompatParcelizer(iBinder)

    object Attributes {
        const val FIRST = 0
        const val SECOND = 1
        const val THIRD = 2
        const val FOURTH = 3
        // FIRST to FOURTH index this array in order, so reordering or inserting entries means
        // updating the constants too.
        val ids = intArrayOf(
            R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay,
            R.attr.shouldDiscardRuntimeImage,
            R.attr.showMotionSpec
        )
    }
}
