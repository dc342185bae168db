/*
 * Shows one ticket's action history in a recycler, offers the ticket's actions through a dialog
 * list, and downloads or opens the ticket's attachments. onCreateView reads the ticket id into the
 * view model's eventId and registers a download-complete receiver. onViewCreated then restores the
 * list of tracked downloads from preferences stored under that id. So eventId must be set before
 * onViewCreated runs. The observers route each attachment URL either to a page screen or through
 * onDownloadRequested, which picks between checkDownloadStatus, openFile and enqueueDownload.
 * onDestroy writes the tracked list back and unregisters the receiver.
 */
package o

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.features.main.MainActivity
import com.dalvifen.festivalcommunity.features.tickets.ui.chat.ChatAdapter
import app.ActionCallbacks
import app.ActionType
import app.PreferencesProvider
import app.put
import com.google.android.material.snackbar.Snackbar
import common.DialogHelper
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.Serializable

class TicketDetailsFragment :
    BaseFragment<ActionsViewModel, FragmentTicketDetailsBinding>(),
    ActionCallbacks,
    TemplateProvider {
    /**
     * Assigned in onCreateView from parentFragment and returned by provide() for TemplateProvider;
     * showConfirm navigates through it.
     */
    var parentTicketFragment: TicketDetailsFragment2? = null

    override fun provide() = parentTicketFragment

    // Downloaded file names with their DownloadManager ids, persisted per ticket
    lateinit var downloads: MutableList<Pair<String, Long>>

    /**
     * Lazy, so onCreateView can set eventId on the same instance that mViewModel, the binding and
     * the observers later use.
     */
    val actionsViewModel: Lazy<ActionsViewModel> = viewModel()
    override val navigator: AppNavigator by inject()
    override val fragmentTag: String = "TicketDetailsFragment"

    /**
     * Both properties are lazy, so the fragment manager and context are read only when the first
     * dialog is shown, after the fragment is attached.
     */
    private val dialogCallbacks = object : DialogHelper {
        override val mFragmentManager: FragmentManager by lazy { parentFragmentManager }
        override val mContext: Context by lazy { requireContext() }
    }

    /**
     * Lazy because requireActivity throws until the fragment is attached.
     */
    private val downloadManager: Lazy<DownloadManager> = lazy {
        requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    /**
     * Handles every completion broadcast this receiver gets. A successful download shows a
     * snackbar with an Open action. A failed one offers a retry.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                val query = DownloadManager.Query()
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L)
                query.setFilterById(downloadId)
                val cursor = downloadManager.value.query(query)
                if (cursor.moveToFirst()) {
                    val uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))
                    val uri = Uri.parse(uriString)
                    val fileName = uri.lastPathSegment ?: ""
                    val externalFilesDir = requireContext().getExternalFilesDir(downloadDirectory)
                    val filePath = "${externalFilesDir?.path}/$fileName"
                    // Null when the finished id is not tracked; remove(null) then leaves the list
                    // unchanged, but the snackbar is still shown.
                    val pair = downloads.firstOrNull { it.second == downloadId }
                    if (cursor.count > 0) {
                        when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                // Once the entry is dropped, a later request for the same name
                                // falls through to the on-disk file check in onDownloadRequested
                                // and opens the file directly.
                                downloads.remove(pair)
                                val message = getString(R.string.file_downloaded)
                                val actionText = getString(R.string.open)
                                view?.let {
                                    Snackbar.make(it, message, Snackbar.LENGTH_LONG)
                                        .setAction(actionText) { openFile(filePath, uriString) }.show()
                                }
                            }
                            DownloadManager.STATUS_FAILED -> showRetryDialog(pair, uri, fileName)
                        }
                    }
                }
                // Runs whether or not a row was found, so this cursor is closed on every path.
                cursor.close()
            }
        }
    }

    override val mViewModel: ActionsViewModel
        get() = actionsViewModel.value

    override val fullScreenViewGroup: ViewGroup get() = mBinding.layout

    override val layoutId: Int
        get() = R.layout.fragment_ticket_details

    /**
     * Throws ClassCastException if the parent is not a TicketDetailsFragment2.
     */
    private val parentTicketViewModel: ParentTicketViewModel
        get() = (parentFragment as TicketDetailsFragment2).mViewModel

    /**
     * Must match the subdirectory given in enqueueDownload. For example, eventId 42 gives "Ticket
     * Details/Ticket 42".
     */
    private val downloadDirectory: String
        get() = "Ticket Details/Ticket ${actionsViewModel.value.eventId}"

    override fun onViewCreated(
        view: View,
        viewModel: ActionsViewModel,
        savedInstanceState: Bundle?
    ) {
        mBinding.viewModel = actionsViewModel.value
        // The TypeToken keeps the generic element type that erasure would drop. With the ""
        // default, Gson returns null, so a ticket with nothing stored starts with an empty
        // ArrayList.
        val lastDownloadedTypeToken = object : TypeToken<List<Pair<String, Long>>>() {}.type
        val json = PreferencesProvider.preferences().getString(actionsViewModel.value.eventId.toString(), "")
        this.downloads = Gson().fromJson<MutableList<Pair<String, Long>>>(json, lastDownloadedTypeToken)
            ?: ArrayList()
        setUpRecyclerView(ChatAdapter(actionsViewModel.value), recyclerView = mBinding.recycler)
        mBinding.recycler.isNestedScrollingEnabled = false
    }

    /**
     * Refreshes the parent's ticket data before the base retry runs.
     */
    override fun onRetry() {
        (parentFragment as TicketDetailsFragment2).mViewModel.refresh()
        super.onRetry()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        parentTicketFragment = parentFragment as TicketDetailsFragment2
        // Registered here and unregistered in onDestroy, so it stays active for the fragment's
        // whole life, not just while the view exists.
        requireActivity().registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
        // Missing arguments give -1. newInstance stores the id under the same "ticket-id" key.
        actionsViewModel.value.eventId = arguments?.getLong("ticket-id") ?: -1
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setUpObservers() {
        actionsViewModel.value.actions.observeChanges(this) { items ->
            val hasActions = items.isNotEmpty()
            // Padding is only set when actions exist. The button is shown or hidden on every
            // emission, and its listener captures the latest list.
            mBinding.run {
                if (hasActions) {
                    val margin = resources.getDimensionPixelSize(R.dimen.small_padding)
                    val paddingBottom = resources.getDimensionPixelSize(R.dimen.scroll_padding_bottom)

                    layout.setPadding(0, margin, 0, margin)
                    recycler.setPadding(0, 0, 0, paddingBottom)
                }

                actionButton.visibility = if (hasActions) View.VISIBLE else View.GONE
                actionButton.setOnClickListener { showActions(items) }
            }

            // Collapses the main app bar with animation. The cast requires the host activity to be
            // MainActivity.
            with(requireActivity() as MainActivity) {
                mBinding.appBarMain.appBarContent.appBarLayout.setExpanded(false, true)
            }
        }

        actionsViewModel.value.downloadUrl.observeChanges(this) { url ->
            // An image opens in the app's own page screen; other files are downloaded and opened.
            if (FileType.isImage(url)) (parentFragment as TicketDetailsFragment2).navigate(WebViewFragment.newInstance(url)) else
            onDownloadRequested(url)
        }

        // After an action completes, both the parent and this view model reload. The tickets list
        // in the parent's fragment manager is flagged; as? yields null when that tag is absent or
        // holds another type.
        actionsViewModel.value.loaded.observeChanges(this) {
            parentTicketViewModel.refresh()
            actionsViewModel.value.refresh()
            val myTicketsFragment = parentFragment?.parentFragmentManager
                ?.findFragmentByTag("my-tickets-tag") as? MyTicketsFragment
            myTicketsFragment?.needsRefresh = true
        }
    }

    private fun enqueueDownload(uri: Uri, name: String) {
        val request = DownloadManager.Request(uri).apply {
            // Lets the download run on mobile data as well as Wi-Fi.
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            setTitle(name)
            setDescription(getString(R.string.downloading_the_ticket))
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // Same folder as downloadDirectory, so onDownloadRequested and the receiver rebuild
            // the path from the name alone.
            setDestinationInExternalFilesDir(requireContext(), "Ticket Details/Ticket ${actionsViewModel.value.eventId}", name)
        }
        // The returned id is stored with the name so the receiver and checkDownloadStatus can find
        // this download. The list is persisted in onDestroy.
        val fileId = downloadManager.value.enqueue(request)
        downloads.add(name to fileId)
        snackBar(getString(R.string.download_completing))
    }

    private fun onDownloadRequested(url: String) {
        val uri = Uri.parse(url)
        val fileName = uri.lastPathSegment ?: "fileName.txt"
        val externalFilesDir = requireContext().getExternalFilesDir(downloadDirectory)
        val filePath = "${externalFilesDir?.path}/$fileName"
        // getExternalFilesDir returns null when shared storage is unavailable, and the request is
        // then ignored.
        if (externalFilesDir != null) {
            // Only a file with exactly the requested name in the ticket folder counts as present.
            val file = externalFilesDir.listFiles().firstOrNull { it.name == fileName }
            val pair = downloads.firstOrNull { it.first == fileName }
            when {
                // A tracked download is checked first. A file already on disk is opened only when
                // no entry with that name is tracked. For example, "a.pdf" still tracked with a
                // running status shows a snackbar instead of opening.
                pair != null -> if (checkDownloadStatus(pair, uri, fileName)) openFile(filePath, url)
                file != null -> openFile(filePath, url)
                else -> enqueueDownload(uri, fileName)
            }
        }
    }

    // Returns true when the download finished and the file can be opened
    private fun checkDownloadStatus(pair: Pair<String, Long>, uri: Uri, name: String): Boolean {
        // Looks up the stored id. If DownloadManager has no row for it, the entry is dropped and
        // the file is enqueued again.
        val downloadId = pair.second
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val cursor = downloadManager.value.query(query)
        if (cursor.moveToFirst()) {
            // use closes the cursor once the status is read, so the early returns below leave no
            // cursor open.
            when (cursor.use { it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS)) }) {
                DownloadManager.STATUS_RUNNING -> {
                    snackBar(getString(R.string.file_downloading))
                    return false
                }
                DownloadManager.STATUS_PENDING, DownloadManager.STATUS_PAUSED -> {
                    snackBar(getString(R.string.still_waiting))
                    return false
                }
                DownloadManager.STATUS_SUCCESSFUL -> {
                    downloads.remove(pair)
                    return true
                }
                DownloadManager.STATUS_FAILED -> {
                    showRetryDialog(pair, uri, name)
                    return false
                }
                else -> {
                    // Any other status code drops the entry and starts a fresh download.
                    downloads.remove(pair)
                    enqueueDownload(uri, name)
                    return false
                }
            }
        }
        // Reached only when the query returned no row.
        cursor.close()
        downloads.remove(pair)
        enqueueDownload(uri, name)
        return false
    }

    /**
     * pair is nullable because the receiver may not find a tracked entry. Retry removes it, if
     * present, before enqueueing again.
     */
    private fun showRetryDialog(pair: Pair<String, Long>?, uri: Uri, name: String) {
        val title = ResourceText(R.string.download_again)
        val message = ResourceText(R.string.try_again)
        dialogCallbacks.showDialog(
            title,
            message,
            fragmentTag,
            R.string.retry,
            R.string.cancel,
            positiveCallBack = { dialog ->
                dialog.dismiss()
                downloads.remove(pair)
                enqueueDownload(uri, name)
            },
            negativeCallBack = { dialog -> dialog.dismiss() }
        )
    }

    /**
     * Builds a content URI for the local file through UriPathResolver and takes the MIME type from
     * the URL's extension. For example, ".../report.pdf" gives "pdf" and then "application/pdf".
     * Without a matching viewer, a snackbar is shown instead.
     */
    private fun openFile(filePath: String, url: String) {
        val file = File(filePath)
        val context = requireContext()
        val uri = UriPathResolver.getUriForFile(context, file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(
            uri,
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
        )
        // NO_HISTORY keeps the viewer out of the back stack; the grant lets it read the content
        // URI.
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(Intent.createChooser(intent, "Open File"))
            return
        }
        snackBar("no app to open file")
    }

    /**
     * The action button was disabled in showActions, and both buttons here re-enable it. The
     * dialog is not cancelable, so it can only be closed through one of the two callbacks.
     */
    private fun confirmAction(action: TicketAction) {
        val title = ResourceText(action.name)
        val message = ResourceText(R.string.are_you_sure)
        dialogCallbacks.showDialog(
            title,
            message,
            fragmentTag,
            R.string.confirm,
            R.string.cancel,
            positiveCallBack = { dialog ->
                dialog.dismiss()
                mBinding.actionButton.isEnabled = true
                action.moduleId?.handle(this@TicketDetailsFragment, action.name)
            },
            negativeCallBack = { dialog ->
                dialog.dismiss()
                mBinding.actionButton.isEnabled = true
            }
        ).setCancelable(false)
    }

    /**
     * Picking an item disables the action button so the action is not sent twice. The button is
     * enabled again by the confirmation dialog or after a delay.
     */
    private fun showActions(items: List<TicketAction>) {
        dialogCallbacks.showDialogList(
            getString(R.string.action),
            items.map { it.name },
            "ticket-action-sheet",
            true,
            true,
            true
        ) { dialog, position, _ ->
            mBinding.actionButton.isEnabled = false
            dialog.dismiss()
            val action = items[position]
            // These four types ask for confirmation first; any other type runs at once.
            when (action.moduleId) {
                ActionType.Confirm,
                ActionType.RejectSolution,
                ActionType.AcceptReAssign,
                ActionType.RejectAssignment -> confirmAction(action)
                else -> {
                    action.moduleId?.handle(this@TicketDetailsFragment, action.name)
                    // Re-enable the button shortly after the action was sent
                    lifecycleScope.launch {
                        // Launched in lifecycleScope, so the re-enable is cancelled if the
                        // fragment is destroyed first.
                        delay(1000L)
                        mBinding.actionButton.isEnabled = true
                    }
                }
            }
        }
    }

    // Wrong assignment: the re-assignment search over the departments.
    override fun showWrongAssignment(data: String) {
        parentTicketViewModel.openTicketAction.update(data to null)
    }

    // Assign to another user: the search over the users of the ticket's department.
    override fun assignToAnotherUser(data: String) {
        // The department id is null when ticket details have not loaded yet.
        parentTicketViewModel.openTicketAction.update(data to parentTicketViewModel.ticketDetails.value?.departmentId)
    }

    override fun showWrongIVIVAAssignment() {
        val ticketId = actionsViewModel.value.eventId
        // Falls back to the SERVICE api code when the ticket details have not loaded.
        val accountType = parentTicketViewModel.ticketDetails.value?.requestTypeId ?: AccountType.SERVICE.apiCode
        parentTicketViewModel.openWrongAssignment.update(VersionPolicy.TicketRequest(ticketId, accountType))
    }

    override fun onDestroy() {
        // Written under the same eventId key that onViewCreated reads, so pending downloads
        // survive the fragment being recreated.
        PreferencesProvider.preferences().put(
            actionsViewModel.value.eventId.toString(),
            downloads
        )
        requireActivity().unregisterReceiver(downloadReceiver)
        super.onDestroy()
    }

    // The ticket actions (app.ActionType): each runs its call on the view model, or opens its form.
    override fun showRespond() {
        // The parent view model reacts to this id by opening the respond form.
        parentTicketViewModel.openRespondTicket.update(actionsViewModel.value.eventId)
    }

    /**
     * The Rejection variant picks which rejection the dialog performs, for the same ticket id.
     */
    override fun showRejectSolution() = showRejection(Rejection.Solution(actionsViewModel.value.eventId))

    override fun rejectAssignment() = showRejection(Rejection.Reassignment(actionsViewModel.value.eventId))

    // Accepting the solution opens the evaluation survey, whose answers go with the acceptance.
    override fun showConfirm() {
        parentTicketFragment?.navigate(EvaluationSurveyFragment.newInstance(actionsViewModel.value.eventId))
    }

    override fun showForMyAction() {
        // These view model calls run in lifecycleScope and are cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { actionsViewModel.value.fetchStatus() }
    }

    override fun showStartWorking() {
        lifecycleScope.launch { actionsViewModel.value.fetchVersion() }
    }

    override fun acceptReAssign() {
        lifecycleScope.launch { actionsViewModel.value.fetchMediaItem() }
    }

    // The rejection dialog is shown in the details host's child fragments, where RejectionFragment
    // looks for it (its parent's parent).
    private fun showRejection(rejection: Rejection) {
        RejectionDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("rejection-model", rejection)
                // Sends 0 when ticket details have not loaded.
                putLong("ticket-number", parentTicketViewModel.ticketDetails.value?.ticketNumber ?: 0L)
            }
        }.show(parentFragmentManager, "rejection-dialog")
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment TicketDetailsFragment.
         */
        fun newInstance(ticketId: Long): TicketDetailsFragment {
            // Read back in onCreateView into the view model's eventId.
            val args = Bundle().apply {
                putLong("ticket-id", ticketId)
            }
            return TicketDetailsFragment().apply {
                arguments = args
            }
        }
    }
}
