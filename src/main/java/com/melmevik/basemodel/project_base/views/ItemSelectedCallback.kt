/*
 * A shared no-op callback for a selected item that ignores its argument.
 */
package com.melmevik.basemodel.project_base.views

import model.CopyableModel

internal object ItemSelectedCallback : (CopyableModel?) -> Unit {
    override fun invoke(item: CopyableModel?) {}

}
