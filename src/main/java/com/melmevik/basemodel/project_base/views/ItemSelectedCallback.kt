package com.melmevik.basemodel.project_base.views

import common.DropDownItem

/**
 * No-op default, so invoking the selection callback does nothing until one is set.
 */
internal object ItemSelectedCallback : (DropDownItem?) -> Unit {
    override fun invoke(item: DropDownItem?) {}

}
