/*
 * Lets a fragment pick a Word or PDF document and report it through two shared callbacks. A
 * FilePickerFragment added as a child of a BaseFragment starts picking in onCreate. From API 29 it
 * launches a MIME-type document picker; below that it asks for read/write permissions and starts a
 * file browser activity with request code 50 and a file-name filter. Results go through a size
 * check in handleFile to fileCallback or cancelCallback, and every path ends in finishPicking. The
 * callbacks live on the object, so one assignment serves every picker instance until ON_DESTROY
 * clears them.
 */
package com.melmevik.basemodel.project_base.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.melmevik.basemodel.R
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import java.io.File
import java.util.regex.Pattern
import o.UriPathResolver as CacheFileCopier
import vendor.CompositeFileFilter
import vendor.DefaultFileFilter
import o.BaseGmsClient.BaseOnConnectionFailedListener as DocumentPickListener
import o.BaseGmsClient.SignOutCallbacks as DocumentPicker
import o.BaseGmsClient.BaseConnectionCallbacks as DocumentTypes
import vendor.FileEntryFilter
import o.ConfigParams as FilePickerBuilder
import androidx.lifecycle.Lifecycle as LifecycleStates
import androidx.lifecycle.OnLifecycleEvent as OnLifecycle
import vendor.PatternFileFilter
import common.FileValidator as PickerHost

object FilePicker : LifecycleObserver {
    /**
     * listener to be called after file is selected and copied to cache dir
     */
    @JvmStatic
    var fileCallback: ((File) -> Unit)? = {}

    /**
     * listener to be called after File Picker view is closed and no file is selected
     */
    @JvmStatic
    var cancelCallback: (() -> Unit)? = {}

    /**
     * Called by lifecycle dispatch when an owner observing this object is destroyed, not by direct
     * calls. Afterwards both callbacks are null and the ?.invoke calls skip them until they are
     * assigned again.
     */
    @Suppress("unused")
    @OnLifecycle(LifecycleStates.Event.ON_DESTROY)
    fun disconnectListener() {
        fileCallback = null
        cancelCallback = null
    }

    class FilePickerFragment : Fragment(), PickerHost, DocumentPickListener {
        @JvmField
        val self = this
        /**
         * Only assigned on the API 29+ path in onCreate, so reading it on older devices throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var mediaCallbacks: DocumentPicker
        override fun hostFragment(): Fragment = self

        /**
         * These are case-sensitive, full-name matches, so "cv.docx" matches wordPattern and
         * wordOrPdfPattern but "CV.PDF" matches none of them.
         */
        private val pdfPattern = Pattern.compile(".*\\.(pdf)$")
        private val wordPattern = Pattern.compile(".*\\.(doc|docx|dot|dotx)$")
        private val wordOrPdfPattern = Pattern.compile(".*\\.(doc|docx|dot|dotx|pdf)$")

        companion object {
            private const val TAG = "FilePickerFragment"
            // @JvmStatic exposes TAG to Java callers as a static method.
            @JvmStatic
            fun tag() = TAG
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Picking starts as soon as the fragment is created, so callers must assign the
            // callbacks before adding the fragment.
            if (Build.VERSION.SDK_INT >= 29) {
                mediaCallbacks = DocumentPicker(this)
                // A missing FILE_TYPE argument becomes "", which falls through to the else branch
                // and allows all four MIME types.
                val type = arguments?.getString("FILE_TYPE").orEmpty()
                val pdfTypes = arrayOf("application/pdf")
                val wordTypes = arrayOf("application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.openxmlformats-officedocument.wordprocessingml.template")
                val allowedTypes = arrayOf("application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.openxmlformats-officedocument.wordprocessingml.template","application/pdf")

                val typesToPick = when (type) {
                    "WORD_PICKER" -> wordTypes
                    "PDF_PICKER" -> pdfTypes
                    else -> allowedTypes
                }
                mediaCallbacks.launcher.launch(DocumentTypes(typesToPick), null)
            } else {
                (parentFragment as BaseFragment<*, *>).requestReadAndWritePermissions({
                    finishPicking()
                }, {
                    val fileType = arguments?.getString("FILE_TYPE").orEmpty()

                    val builder = FilePickerBuilder()

                    val fragment = self
                    if (builder.activity != null || builder.nativeFragment != null) {
                        throw RuntimeException("You must pass either Activity, Fragment or SupportFragment")
                    }

                    builder.supportFragment = fragment
                    builder.closeable = true
                    // The pattern follows the same FILE_TYPE argument, for example "PDF_PICKER"
                    // gives pdfPattern, so only names ending in ".pdf" pass.
                    builder.filter = patternFor(fileType)
                    // This must match the request code checked in onActivityResult, or every
                    // result is treated as a cancel.
                    builder.requestCode = 50
                    builder.allowDirs = false

                    if (builder.activity == null && builder.nativeFragment == null && builder.supportFragment == null) {
                        throw RuntimeException("You must pass Activity/Fragment by calling withActivity/withFragment/withSupportFragment method")
                    }
                    if (builder.requestCode == null) {
                        throw RuntimeException("You must pass request code by calling withRequestCode method")
                    }

                    val filters = ArrayList<FileEntryFilter>()


                    if (!builder.skipDefaultFilter) {
                        filters.add(DefaultFileFilter())
                    }

                    if (builder.filter != null) {
                        // allowDirs was set to false just above, so the !! cannot fail here and
                        // directories are not accepted by the pattern filter.
                        filters.add(PatternFileFilter(builder.filter, builder.allowDirs!!))
                    }

                    val compositeFilter = CompositeFileFilter(filters)

                    // Only supportFragment is set, so this resolves to the activity hosting this
                    // picker fragment.
                    val activity: Activity? = builder.activity
                            ?: if (builder.nativeFragment != null) builder.nativeFragment.activity
                            else builder.supportFragment?.activity

                    val intent = Intent(activity, builder.targetClass)
                    intent.putExtra("arg_filter", compositeFilter)
                    intent.putExtra("arg_closeable", builder.closeable)

                    if (builder.startPath != null) {
                        intent.putExtra("arg_start_path", File(builder.startPath))
                    }

                    if (builder.currentPath != null) {
                        intent.putExtra("arg_current_path", File(builder.currentPath))
                    }
                    builder.title?.let {
                        intent.putExtra("arg_title", it)
                    }


                    if (builder.activity != null) {
                        builder.activity!!.startActivityForResult(intent, builder.requestCode!!)
                    } else if (builder.nativeFragment != null) {
                        builder.nativeFragment!!.startActivityForResult(intent, builder.requestCode!!)
                    } else {
                        // Starting from the support fragment routes the result back to this
                        // fragment's onActivityResult rather than to the activity.
                        builder.supportFragment!!.startActivityForResult(intent, builder.requestCode!!)
                    }
                })
                // The instance is kept across configuration changes while the browser activity is
                // open, so the pending result still reaches this fragment; this applies only on
                // the pre-29 path.
                retainInstance = true
            }
        }

        private fun handleFile(file: File) {
            // A file that passes the size check goes to fileCallback; otherwise the pick is
            // reported as a cancel.
            if (!isFileTooLarge(file, parentFragment as BaseFragment<*, *>, R.string.failed_to_access_file) ) {
                fileCallback?.invoke(file)
            } else {
                cancelCallback?.invoke()
            }
        }

        override fun onFileSelected(uri: Uri?) {
            uri?.let {
                // The document is copied into the cache directory. The copy is then looked up by
                // an exact path match among the top-level cache files. If nothing matches, neither
                // callback fires, but the picker is still removed.
                val path = CacheFileCopier.copyToCache(it, this@FilePickerFragment.requireContext())
                val file = requireContext().cacheDir.listFiles()?.firstOrNull { filez -> filez.path.equals(path) }
                if (file != null) {
                    handleFile(file)
                }
            } ?: run {
                cancelCallback?.invoke()
            }
            finishPicking()
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Only a successful result with request code 50 is handled. Anything else, including
            // the user backing out, reports a cancel and is passed to super.
            if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
                val path = data?.getStringExtra("result_file_path")
                // If the result has no "result_file_path" extra, the !! throws before
                // finishPicking runs.
                handleFile(File(path!!))
            } else {
                cancelCallback?.invoke()
                super.onActivityResult(requestCode, resultCode, data)
            }
            finishPicking()
        }

        /**
         * flushes the parent's pending transactions and detaches this picker from its child fragment manager
         */
        private fun finishPicking() {
            // Pending transactions, such as the one that added this picker, are run first so the
            // removal that follows applies to a fragment already attached. If there is no parent,
            // nothing happens.
            parentFragment?.childFragmentManager?.executePendingTransactions()
            // commitAllowingStateLoss lets the removal go through even after the parent's state
            // has been saved, for example when a result arrives during recreation.
            parentFragment?.childFragmentManager?.let { it.beginTransaction().remove(this).commitAllowingStateLoss() }
        }

        /**
         * "FILES_PICKER" and any unrecognised type, including "", map to the combined Word-or-PDF
         * pattern.
         */
        private fun patternFor(type: String): Pattern {
            return when (type) {
                "FILES_PICKER" -> wordOrPdfPattern
                "WORD_PICKER" -> wordPattern
                "PDF_PICKER" -> pdfPattern
                else -> wordOrPdfPattern
            }
        }

    }
}
