package com.dalvifen.festivalcommunity.features.main

import common.AppDialog

/**
 * Stateless singleton used as the negative (cancel) button callback; it only dismisses the dialog.
 */
object DismissCallback : (AppDialog) -> Unit {
    override fun invoke(p1: AppDialog) {
        dismissDialog(p1)
    }

    private fun dismissDialog(p0: AppDialog) {
        p0.dismiss()
    }


}
