/*
 * A shared no-op callback for a cleared item that ignores its argument.
 */
package com.melmevik.basemodel.project_base.views

import model.CopyableModel

internal object ItemClearedCallback : (CopyableModel?) -> Unit {
    override fun invoke(item: CopyableModel?) {}
}
