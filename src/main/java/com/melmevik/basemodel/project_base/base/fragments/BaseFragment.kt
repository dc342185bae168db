package com.melmevik.basemodel.project_base.base.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.FragmentNavigator
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.melmevik.basemodel.project_base.base.activities.BaseActivity
import com.melmevik.basemodel.project_base.utils.FilePicker
import o.BaseViewModel

/**
 * The base of the app's screens: it inflates the screen's binding, hands the view model to
 * onViewCreated, starts the view model's first load, shows its messages, and registers itself with
 * its navigator while it is on screen, so that the navigator's routes run.
 */
abstract class BaseFragment<VM : BaseViewModel, B : ViewDataBinding> : Fragment() {
    abstract val layoutId: Int
    abstract val fragmentTag: String
    abstract val mViewModel: VM
    open val navigator: Any? = null

    lateinit var mBinding: B
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view, mViewModel, savedInstanceState)
        mViewModel.messageLiveData.observe(viewLifecycleOwner) { snackBar(it.resolve(context)) }
        mViewModel.fullScreenError.observe(viewLifecycleOwner) { error -> error.message?.let { showFullScreenError(it.resolve(context)) } }
        mViewModel.navigateToLogin.observe(viewLifecycleOwner) { (navigator as? FragmentNavigator)?.navigateToLoginActivity() }
        setUpObservers()
        mViewModel.onStart()
    }

    open fun onViewCreated(view: View, viewModel: VM, savedInstanceState: Bundle?) {}

    open fun setUpObservers() {}

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity<*>)?.currentFragment = this
        (navigator as? FragmentNavigator)?.registerFragment(this)
    }

    override fun onPause() {
        (navigator as? FragmentNavigator)?.unReisterFragment()
        super.onPause()
    }

    fun snackBar(text: String) {
        (dialogRootView ?: view)?.let { Snackbar.make(it, text, Snackbar.LENGTH_LONG).show() }
    }

    open var activityBackground: Int = 0

    open var confirmationMessage: Int? = null

    open var handleOnBackPressed: Boolean = false

    var isConfirmationDialogShowing: Boolean = false

    /** Asks with confirmationMessage whether to discard; yes closes the dialog that hosts this screen, or goes back. */
    fun showDiscardAndBackDialog() {
        isConfirmationDialogShowing = true
        val builder = AlertDialog.Builder(requireContext())
        confirmationMessage?.let { builder.setMessage(it) }
        builder.setPositiveButton(android.R.string.yes) { _, _ ->
            val host = parentFragment
            if (host is DialogFragment) host.dismiss() else requireActivity().onBackPressedDispatcher.onBackPressed()
        }
            .setNegativeButton(android.R.string.no, null)
            .setOnDismissListener { isConfirmationDialogShowing = false }
            .show()
    }

    /** While a nested dialog is shown, messages go to its view. */
    private var dialogRootView: View? = null

    fun exchangeRootViewToDialogView(v: View) {
        dialogRootView = v
    }

    fun exchangeRootViewToFragmentView() {
        dialogRootView = null
    }

    /** One page per (fragment class, title) pair; the pages are this fragment's children. */
    fun setUpViewPager(tabs: Array<Pair<Class<*>, Int>>, tabLayout: TabLayout, viewPager: ViewPager2) {
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int) = tabs[position].first.getDeclaredConstructor().newInstance() as Fragment
        }
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.setText(tabs[position].second) }.attach()
    }

    private var onPermissionsResult: ((Boolean) -> Unit)? = null
    private val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        onPermissionsResult?.invoke(result.values.all { it })
    }

    private fun requestPermissionsThen(permissions: Array<String>, onDenied: () -> Unit, onGranted: () -> Unit) {
        // From Android 13 the legacy storage permissions are never granted, so they are not asked for there.
        val needed = permissions.filter {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                (it != Manifest.permission.READ_EXTERNAL_STORAGE && it != Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (needed.all { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
            return
        }
        onPermissionsResult = { granted -> if (granted) onGranted() else onDenied() }
        permissionsLauncher.launch(needed.toTypedArray())
    }

    fun requestReadAndWritePermissions(onDenied: () -> Unit, onGranted: () -> Unit) =
        requestPermissionsThen(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), onDenied, onGranted)

    fun requestCameraAndWritePermissions(onDenied: () -> Unit, onGranted: () -> Unit) =
        requestPermissionsThen(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), onDenied, onGranted)

    /** Runs onGranted once all the permissions are granted; a refusal does nothing. */
    fun requestPermission(permissions: Array<String>, onGranted: () -> Unit) = requestPermissionsThen(permissions, {}, onGranted)

    private var onDocumentPicked: ((android.net.Uri?) -> Unit)? = null
    private val documentLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { onDocumentPicked?.invoke(it) }

    /** Copies the picked document into cacheDir/fileDir under the given name and returns the copy. */
    private fun copyToCache(uri: android.net.Uri, fileDir: String, fileName: String): java.io.File {
        val dir = java.io.File(requireContext().cacheDir, fileDir).apply { mkdirs() }
        val file = java.io.File(dir, fileName)
        requireContext().contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    /** Picks an image, stores it re-compressed as JPEG at imageQuality under cacheDir/fileDir/fileName; one too large is refused. */
    fun pickImage(onImagePicked: (java.io.File, String) -> Unit, fileDir: String, fileName: String, imageQuality: Int) {
        onDocumentPicked = { uri ->
            uri?.let {
                val file = copyToCache(it, fileDir, fileName)
                android.graphics.BitmapFactory.decodeFile(file.path)?.let { bitmap ->
                    file.outputStream().use { out -> bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, imageQuality, out) }
                }
                // As ImagePicker does: an image over the size limit is refused with its message.
                if (object : common.FileValidator {}.isFileTooLarge(file, this, com.melmevik.basemodel.R.string.too_large_picture)) return@let
                onImagePicked(file, fileName)
            }
        }
        documentLauncher.launch(arrayOf("image/*"))
    }

    /**
     * Picks a document of the kind fileDir names (PDF_PICKER, WORD_PICKER, else Word or PDF) through
     * FilePicker, whose picker copies it into cacheDir under the name it was picked with.
     */
    fun pickFiles(onFilePicked: (java.io.File) -> Unit, fileDir: String) {
        FilePicker.fileCallback = onFilePicked
        FilePicker.cancelCallback = {}
        val picker = FilePicker.FilePickerFragment().apply { arguments = Bundle().apply { putString("FILE_TYPE", fileDir) } }
        childFragmentManager.beginTransaction().add(picker, FilePicker.FilePickerFragment.tag()).commit()
    }

    /** Shows the fragment in this fragment's container, under its tag, kept on the back stack when asked. */
    fun navigate(fragment: Fragment, addToBackStack: Boolean = true) {
        val tag = (fragment as? BaseFragment<*, *>)?.fragmentTag
        parentFragmentManager.beginTransaction().replace(id, fragment, tag).apply {
            if (addToBackStack) addToBackStack(tag)
        }.commit()
    }

    /** Opens the activity with the bundle as its extras; clearTask starts it as the only one of a new task. */
    fun navigate(cls: Class<*>, bundle: Bundle? = null, clearTask: Boolean = false) {
        val intent = Intent(requireContext(), cls)
        bundle?.let { intent.putExtras(it) }
        if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    fun showDialog(dialog: DialogFragment, tag: String) {
        dialog.show(childFragmentManager, tag)
    }

    /** A date picker titled title, opened at default; startDate/endDate bound the days offered (-1: open). */
    fun showDatePickerDialog(title: o.ResourceText, tag: String, default: Long, startDate: Long, endDate: Long, listener: (Long) -> Unit) {
        val validators = mutableListOf<CalendarConstraints.DateValidator>()
        if (startDate != -1L) validators.add(DateValidatorPointForward.from(startDate - startDate % 86_400_000L))
        if (endDate != -1L) validators.add(DateValidatorPointBackward.before(endDate))
        val picker = MaterialDatePicker.Builder.datePicker().setTitleText(title.resolve(context)).setSelection(default)
            .setCalendarConstraints(CalendarConstraints.Builder().setValidator(CompositeDateValidator.allOf(validators)).build()).build()
        picker.addOnPositiveButtonClickListener { listener(it) }
        picker.show(childFragmentManager, tag)
    }

    open var collapsedImage: Int = 0

    open fun onRetry() {
        mViewModel.refresh()
    }

    fun setUpRecyclerView(
        adapter: RecyclerView.Adapter<*>,
        layoutManager: RecyclerView.LayoutManager? = null,
        recyclerView: RecyclerView,
        threshold: Int = 0,
        onLoadMore: (() -> Unit)? = null,
        onRefresh: (() -> Unit)? = null
    ) {
        recyclerView.layoutManager = layoutManager ?: LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        if (onLoadMore != null) recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                val last = (view.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
                if (dy > 0 && last >= adapter.itemCount - 1 - threshold) onLoadMore()
            }
        })
        (recyclerView.parent as? SwipeRefreshLayout)?.let { swipe ->
            swipe.setOnRefreshListener { swipe.isRefreshing = false; onRefresh?.invoke() }
        }
    }
    /** The same for the project's list view: its adapter is kept and the inner list is set up. */
    fun setUpRecyclerView(
        adapter: RecyclerView.Adapter<*>,
        layoutManager: RecyclerView.LayoutManager? = null,
        recyclerView: com.melmevik.basemodel.project_base.views.MyRecyclerView,
        threshold: Int = 0,
        onLoadMore: (() -> Unit)? = null,
        onRefresh: (() -> Unit)? = null
    ) {
        recyclerView.adapter = adapter
        setUpRecyclerView(adapter, layoutManager, recyclerView.recyclerView!!, threshold, onLoadMore, onRefresh)
    }

    /** Where fullScreenError is shown; null: in a snackbar. */
    open val fullScreenViewGroup: ViewGroup? = null

    /** The first load's error: its text takes the place of fullScreenViewGroup's content, or shows in a snackbar. */
    private fun showFullScreenError(text: String) {
        val group = fullScreenViewGroup ?: return snackBar(text)
        group.removeAllViews()
        group.addView(TextView(group.context).apply {
            this.text = text
            gravity = Gravity.CENTER
        }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** Goes back as the system back button does. */
    open fun onBackPressed() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /** Inputs holding personal data: kept out of autofill and of the saved view state. */
    fun addSensitiveInputs(vararg views: View) {
        for (view in views) {
            ViewCompat.setImportantForAutofill(view, View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS)
            view.isSaveEnabled = false
        }
    }

    /** The screen needs no first load: its requests' errors go to messages, not the full-screen error. */
    fun markScreenAsCompleted() {
        mViewModel.loadState = app.TaskState.COMPLETED
    }

    /** The options menu this screen adds to the toolbar (0: none). */
    open var optionMenuId: Int = 0

    /** Toolbar and drawer settings that the host activity reads for this screen. */
    open val shouldLockDrawer: Boolean = false
    open var enableBackButton: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        setHasOptionsMenu(optionMenuId != 0)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (optionMenuId != 0) inflater.inflate(optionMenuId, menu)
        (activity as? BaseActivity<*>)?.fragmentMenu = menu
    }
}
