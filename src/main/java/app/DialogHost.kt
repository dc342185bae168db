/*
 * Builds and shows app dialogs for any implementer that supplies a FragmentManager and a Context:
 * message dialogs, single-pick lists, multi-choice lists and a Material date picker. Each dialog
 * method first calls the private buildDialog to make an AppDialog with its title, optional buttons
 * and cancel behaviour. It then adds the content and hands the result to showInFragment, which
 * hosts it in a DialogHolderFragment. The nested CompletePackTask is a StoreCallable that looks up
 * one pack's session, logs when it is missing or in status 4, 5 or 6, deletes that pack's
 * directory for the given session and version, and sets the status to 4.
 */
package app

import android.app.Dialog
import android.content.Context
import android.os.Parcel
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Arrays
import java.util.Calendar

interface DialogHost {

    /**
     * When the manager is null, every show method still builds its dialog or picker but never
     * displays it.
     */
    val mFragmentManager: FragmentManager?
    val mContext: Context

    /**
     * The message is resolved against mContext at build time. With the default negativeButtonText
     * of -1, only a positive button is added.
     */
    fun showDialog(
        title: TextResource,
        message: TextResource,
        tag: String,
        // string resource id of the default positive button text
        positiveButtonText: Int = 2131820704,
        negativeButtonText: Int = -1,
        isBottomSheet: Boolean = false,
        isCancelable: Boolean = true,
        isCanceledOnTouchOutside: Boolean = true,
        negativeClickListener: ((dialog: AppDialog) -> Unit)? = null,
        positiveClickListener: ((dialog: AppDialog) -> Unit)? = null
    ): AppDialog {
        // Arguments are positional, and buildDialog takes the positive listener before the
        // negative one, which is the reverse of this method's parameter order.
        val dialog = buildDialog(
            title,
            positiveButtonText,
            negativeButtonText,
            isBottomSheet,
            isCancelable,
            isCanceledOnTouchOutside,
            positiveClickListener,
            negativeClickListener
        )
        dialog.message(text = message.asString(mContext))
        mFragmentManager?.let { showInFragment(dialog, it, tag) }
        return dialog
    }

    /**
     * Both button texts keep buildDialog's -1 defaults, so the list has no buttons and the click
     * listener receives only the tapped index.
     */
    fun showDialogList(
        title: Int,
        items: List<String>,
        tag: String,
        isBottomSheet: Boolean,
        isCancelable: Boolean,
        isCanceledOnTouchOutside: Boolean,
        clickListener: ((
            dialog: AppDialog,
            index: Int,
        ) -> Unit)?
    ): AppDialog {
        // The Int title is wrapped in a TextResource so that buildDialog can resolve it like the
        // other titles.
        val dialog = buildDialog(
            TextResource(title),
            isBottomSheet = isBottomSheet,
            isCancelable = isCancelable,
            isCanceledOnTouchOutside = isCanceledOnTouchOutside
        ).listItemsByIndex(items, clickListener)
        mFragmentManager?.let { showInFragment(dialog, it, tag) }
        return dialog
    }

    /**
     * This overload takes a plain String title, and its listener receives the position together
     * with the item text.
     */
    fun showDialogList(
        title: String,
        items: List<String>,
        tag: String,
        isBottomSheet: Boolean,
        isCancelable: Boolean,
        isCanceledOnTouchOutside: Boolean,
        clickListener: ((
            dialog: AppDialog,
            position: Int,
            item: String
        ) -> Unit)?
    ): AppDialog {
        val dialog = buildDialog(
            TextResource(title),
            isBottomSheet = isBottomSheet,
            isCancelable = isCancelable,
            isCanceledOnTouchOutside = isCanceledOnTouchOutside
        ).listItems(items, clickListener)
        mFragmentManager?.let { showInFragment(dialog, it, tag) }
        return dialog
    }

    /**
     * The positive listener is given to listItemsMultiChoice and not to buildDialog, so the
     * positive button that buildDialog creates invokes no listener of its own.
     */
    fun showDialogListMultiChoice(
        title: TextResource,
        items: List<String>,
        tag: String,
        positiveButtonText: Int,
        negativeButtonText: Int,
        isBottomSheet: Boolean,
        isCancelable: Boolean,
        isCanceledOnTouchOutside: Boolean,
        initialSelectedIndex: IntArray,
        negativeClickListener: ((dialog: AppDialog) -> Unit)?,
        positiveClickListener: ((
            dialog: AppDialog,
            checkedIndexes: IntArray,
            checkedTexts: List<String>
        ) -> Unit)?
    ): AppDialog {
        val dialog = buildDialog(
            title,
            positiveButtonText,
            negativeButtonText,
            isBottomSheet,
            isCancelable,
            isCanceledOnTouchOutside,
            negativeClickListener = negativeClickListener
        ).listItemsMultiChoice(items, initialSelectedIndex, positiveClickListener)
        mFragmentManager?.let { showInFragment(dialog, it, tag) }
        return dialog
    }

    /**
     * Zeroes the time of day in the calendar's time zone so that comparisons work on whole days;
     * for example, 14:35:10.250 on a date becomes 00:00:00.000 on the same date.
     */
    fun resetUnusedCalenderValues(calendar: Calendar) {
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
    }

    // startDate and endDate of -1 mean that side of the range is open
    fun showDatePickerDialog(
        title: TextResource,
        tag: String,
        default: Long,
        startDate: Long,
        endDate: Long,
        listener: (timeInMillis: Long) -> Unit
    ) {
        // A bound calendar exists only when its date is not -1, and the validator's !! relies on
        // the same -1 checks.
        var startCalendar: Calendar? = null
        var endCalendar: Calendar? = null
        // One calendar is shared by every isValid call and is overwritten each time.
        val calendar = Calendar.getInstance()
        if (startDate != -1L) {
            startCalendar = Calendar.getInstance()
            startCalendar.timeInMillis = startDate
            resetUnusedCalenderValues(startCalendar)
        }
        if (endDate != -1L) {
            endCalendar = Calendar.getInstance()
            endCalendar.timeInMillis = endDate
            resetUnusedCalenderValues(endCalendar)
        }
        // With a start of 10 March and an end of 20 March, 15 March is valid and 21 March is not.
        // With only a start, any day on or after it passes; with only an end, any day on or before
        // it; with neither, every day passes.
        val validator = object : CalendarConstraints.DateValidator {
            override fun isValid(date: Long): Boolean {
                calendar.timeInMillis = date
                resetUnusedCalenderValues(calendar)
                if (startDate != -1L && endDate != -1L) {
                    val start = startCalendar!!.timeInMillis
                    val end = endCalendar!!.timeInMillis
                    val current = calendar.timeInMillis
                    if (start <= current && end >= current) {
                        return true
                    }
                } else if (startDate != -1L) {
                    if (calendar.timeInMillis >= startCalendar!!.timeInMillis) {
                        return true
                    }
                } else {
                    // This branch is reached only when startDate is -1.
                    if (endDate == -1L) {
                        return true
                    }
                    if (calendar.timeInMillis <= endCalendar!!.timeInMillis) {
                        return true
                    }
                }
                return false
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {}
        }
        val display = MaterialDatePicker.Builder.datePicker()
        display.setTitleText(title.asString(mContext))
        // The default is an epoch-millis value that preselects a day.
        display.setSelection(default)
        val calenderBuilder = CalendarConstraints.Builder()
        calenderBuilder.setValidator(validator)
        // setStart and setEnd limit which months the picker spans, while the validator decides
        // which individual days can be picked.
        if (startDate != -1L) {
            calenderBuilder.setStart(startDate)
        }
        if (endDate != -1L) {
            calenderBuilder.setEnd(endDate)
        }
        display.setCalendarConstraints(calenderBuilder.build())
        val picker = display.build()
        // The listener receives the selected day as epoch millis.
        picker.addOnPositiveButtonClickListener { listener(it) }
        mFragmentManager?.let { picker.showDialogFragment(it, tag) }
    }

    // a button text of -1 leaves that button out
    private fun buildDialog(
        title: TextResource,
        positiveButtonText: Int = -1,
        negativeButtonText: Int = -1,
        isBottomSheet: Boolean = false,
        isCancelable: Boolean = true,
        isCanceledOnTouchOutside: Boolean = true,
        positiveClickListener: ((dialog: AppDialog) -> Unit)? = null,
        negativeClickListener: ((dialog: AppDialog) -> Unit)? = null
    ): AppDialog {
        // A bottom sheet uses WRAP_CONTENT layout; both variants get the same resolved title.
        val dialog = if (isBottomSheet) {
            AppDialog(mContext, BottomSheet(LayoutMode.WRAP_CONTENT)).title(text = title.asString(mContext))
        } else {
            AppDialog(mContext).title(text = title.asString(mContext))
        }
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        dialog.setCancelable(isCancelable)
        // A button is added only when its text id is not -1, and a null listener makes the click
        // do nothing.
        if (positiveButtonText != -1) {
            dialog.positiveButton(positiveButtonText) { positiveClickListener?.invoke(it) }
        }
        if (negativeButtonText != -1) {
            dialog.negativeButton(negativeButtonText) { negativeClickListener?.invoke(it) }
        }
        return dialog
    }

    /**
     * A new holder fragment is created on each call, and the tag passed on is the one the caller
     * chose.
     */
    private fun showInFragment(dialog: Dialog, manager: FragmentManager, tag: String) {
        val fragment = DialogHolderFragment()
        fragment.hostedDialog = dialog
        fragment.showDialogFragment(manager, tag)
    }

    /**
     * The constructor values identify which pack directory to delete and which session's state to
     * update.
     */
    class CompletePackTask(
        private val store: AssetPacks.SessionStore,
        private val packName: String,
        private val sessionId: Int,
        private val version: Long
    ) : StoreCallable {

        override fun call(): Any? {
            val store = store
            val packName = packName
            val sessionId = sessionId
            val version = version
            // The store returns a map keyed by pack name, which is then read for this single pack.
            val sessions = store.execute(
                SessionTasks.GetSessions(store, Arrays.asList(packName))
            ) as Map<*, *>
            val session = sessions[packName] as PackSessions.Session?
            if (session != null) {
                val status = session.packState.status
                // An error is logged when there is no session or when its status is 4, 5 or 6; the
                // directory deletion below runs in every case.
                if (status == 5 || status == 6 || status == 4) {
                    AssetPacks.SessionStore.LOGGER.error(
                        String.format("Could not find pack %s while trying to complete it", packName)
                    )
                }
            } else {
                AssetPacks.SessionStore.LOGGER.error(
                    String.format("Could not find pack %s while trying to complete it", packName)
                )
            }
            val storage = store.storage
            // The directory is deleted only if it exists.
            if (storage.packDirectory(packName, sessionId, version).exists()) {
                PackFiles.Storage.deleteRecursively(storage.packDirectory(packName, sessionId, version))
            }
            // The status is written only when a session was found, and the call always returns
            // null.
            session?.packState?.status = 4
            return null
        }
    }
}
