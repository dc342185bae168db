package common

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The app's message dialog: a title, a message and up to two buttons, each running its callback with
 * this dialog (DialogHelper.showDialog builds it).
 */
class AppDialog(context: Context) : AlertDialog(context)
