/*
 * Lets the user choose an image from the gallery or the camera, re-encodes it as a JPEG file and
 * hands that file to a callback. A host adds ImagePickerFragment as a child of a BaseFragment, and
 * its onCreate shows a bottom sheet. The chosen button requests permissions through the parent and
 * then starts either the camera or a pick chooser. The result becomes a file path, and read
 * decodes, compresses, writes and size-checks it before calling onImagePicked or onCancel. The
 * callbacks live on the shared ImagePicker object, so the host must assign them before the
 * fragment delivers a result.
 */
package com.melmevik.basemodel.project_base.utils

import android.app.Activity
import android.content.ComponentName
import android.content.ContentUris
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.melmevik.basemodel.R
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import o.App
import o.UriPathResolver as FileUtils
import common.FileValidator
import common.queryDataColumn
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Receives the newly written JPEG and the last path segment of the source image, not the name of
 * the new file.
 */
typealias MyCompletionListener = (file: File, fileName: String)-> Unit

/**
 * Singleton, so only one pair of callbacks exists at a time; a second picker started concurrently
 * would share them.
 */
object ImagePicker : LifecycleObserver {

    /**
     * Starts as a no-op; every call site uses ?. so once cleared to null, results are silently
     * dropped.
     */
    internal var onImagePicked: MyCompletionListener? = { _, _ -> }
    var onCancel: (() -> Unit)? = {}

    /**
     * Runs only if this object has been added as an observer of some lifecycle; afterwards
     * callbacks stay null until the host reassigns them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun disconnectListener() {
        onImagePicked = null
        onCancel = null
    }

    class ImagePickerFragment : Fragment(), FileValidator {
        /**
         * Absolute path the camera writes into; set just before the camera launches and read back
         * in cameraLauncher's result, empty before that.
         */
        private var capturedPath: String = ""
        /**
         * JPEG quality handed to Bitmap.compress, taken from the "quality" argument in onCreate
         * with 100 as the default.
         */
        private var quality: Int = 100
        /**
         * Launchers are registered as property initializers because the Activity Result API
         * requires registration before the fragment is started.
         */
        private val cameraLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // On RESULT_OK the result intent carries nothing; the image is already in the file
            // passed as EXTRA_OUTPUT.
            when(it.resultCode){
                Activity.RESULT_OK->{
                    read(this,capturedPath)
                    removeFromParent()
                }
                else ->{
                    // A plain RESULT_CANCELED removes the fragment without calling onCancel; any
                    // other non-OK code reports onCancel first.
                    if (it.resultCode != Activity.RESULT_CANCELED){
                        onCancel?.invoke()
                    }
                    removeFromParent()
                }
            }
        }

        private val pickLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            when(it.resultCode){
                Activity.RESULT_OK->{
                    // Mapping a null intent or null data to Uri.EMPTY lets one check cover both
                    // cases.
                    val uri: Uri = it.data?.data ?: Uri.EMPTY
                    var selectedPath: String? = null
                    if (uri == Uri.EMPTY){
                        onCancel?.invoke()
                        removeFromParent()
                        return@registerForActivityResult
                    }
                    // Document URIs from the system picker must be turned into a media or download
                    // row before the data column can be queried.
                    if (DocumentsContract.isDocumentUri(App.getInstance()?.applicationContext, uri)) {
                        val wholeID = DocumentsContract.getDocumentId(uri)
                        if ("com.android.providers.media.documents" == uri.authority) {
                            // For a document id such as "image:42" this yields "42", so the
                            // selection becomes "_id=42" on the external images table.
                            val id = wholeID.split(":")[1]
                            val sel = MediaStore.Images.Media._ID + "=" + id
                            selectedPath = queryDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sel)

                        } else if ("com.android.providers.downloads.documents" == uri.authority) {
                            // Download ids must be numeric; a non-numeric id leaves selectedPath
                            // null, which ends in onCancel below.
                            val downloadId = wholeID.toLongOrNull()
                            if (downloadId != null) {
                                val contentUri = ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"), downloadId
                                )
                                selectedPath = queryDataColumn(contentUri, null)
                            }
                        }
                    } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                        selectedPath = queryDataColumn(uri, null)
                    } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                        selectedPath = uri.path
                    }
                    // Every branch meets here: a path goes to read, while a null path from any
                    // branch reports onCancel; the fragment is removed either way.
                    selectedPath?.also {
                        read(this,it)
                        removeFromParent()
                    }?: run{
                        onCancel?.invoke()
                        removeFromParent()
                    }
                }
                else ->{
                    if (it.resultCode != Activity.RESULT_CANCELED){
                        onCancel?.invoke()
                    }
                    removeFromParent()
                }
            }
        }

        private fun launchCamera() {
            // If no file can be created, nothing is launched.
            val file: File? = FileUtils.createImageFile(requireContext())
            file?.let {
                // Stored before launching so the camera result callback knows which file to read.
                capturedPath = file.absolutePath
                val uri = FileUtils.getUriForFile(requireContext(),file)
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT,uri)
                cameraLauncher.launch(intent)
            }
        }

        /**
         * Pending transactions are run first so an add of this fragment that is still queued is
         * applied before it is removed; commitAllowingStateLoss lets removal happen even after the
         * host has saved its state.
         */
        private fun removeFromParent() {
            parentFragment?.childFragmentManager?.executePendingTransactions()
            parentFragment?.also {
                it.childFragmentManager.beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss()
            }
        }

        /**
         * The whole dialog is built here, so each creation of this fragment shows exactly one
         * bottom sheet.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
//string that should be shown as title in dialog
            val title  = arguments?.getString(
                DIALOG_TITLE
            ) ?: ""
            val msg = arguments?.getString(
                MESSAGE
            ) ?: ""
            // Read through getInt so a missing key falls back to 100.
            quality = arguments?.getInt("quality",100) ?: 100

            // Tells a button-driven dismissal apart from the user closing the sheet: only the
            // latter removes the fragment in onDismiss, since after a button the fragment must
            // stay to receive the activity result.
            var isDismissed = false
            // Camera path; the parent must be a BaseFragment or the cast throws. The first
            // callback removes this fragment, the second launches the camera.
            val dismissDialog: (dialog: MaterialDialog) -> Unit = { dialog ->
                run {
                    dialog.dismiss()
                    (parentFragment as BaseFragment<*, *>).requestCameraAndWritePermissions(
                        {
                            removeFromParent()
                        },
                        {
                            launchCamera()
                        })

                }


            }
         // Gallery path, same shape as the camera one, but it starts an ACTION_PICK chooser for
         // any image type.
         val gallery = {dialog: MaterialDialog -> run {
             dialog.dismiss()
             (parentFragment as BaseFragment<*, *>).requestReadAndWritePermissions(
                 {
                     removeFromParent()
                 },
                 {
                     val intent = createChooserIntent(
                         "image/*",
                         Intent.ACTION_PICK,
                         requireActivity().packageManager)
                     pickLauncher.launch(intent)
                 },
             )

         }

         }
            val builder = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT))
            builder.onDismiss {
                if (!isDismissed) removeFromParent()
            }
            builder.title(text = title)
                .message(text = msg)
                .positiveButton(R.string.gallery) {
                    isDismissed = true
                    gallery(it)
                }
                .negativeButton(R.string.camera) {
                    isDismissed = true
                    dismissDialog(it)
                }
                .create()

            builder.show()
            // Keeps this instance across configuration changes, so capturedPath and quality
            // survive while the camera app is in front.
            retainInstance = true

        }

        companion object {

            private val TAG = "ImagePickerFragment"

            //bundle arguments keys
            const val MESSAGE = "MESSAGE"
            const val DIALOG_TITLE = "DIALOG_TITLE"

            fun tag(): String {
                return TAG
            }

            /**
             * Lives in the companion yet takes the fragment's quality, context and parent; the
             * outcome goes only through the ImagePicker callbacks, and callers remove the fragment
             * afterwards.
             */
            fun read(fragment: ImagePickerFragment,path: String) {
                    // A file that cannot be decoded reports onCancel and stops.
                    val imageMatrix = BitmapFactory.decodeFile(path) ?: run {
                        onCancel?.invoke()
                        return
                    }
                    // For "/storage/emulated/0/DCIM/IMG_1.png" this gives "IMG_1.png", which is
                    // passed along with the new JPEG file.
                    val fileName: String = path.split("/").last()
                    val outputStream = ByteArrayOutputStream()
                    // Output is always JPEG whatever the source format, and even quality 100
                    // re-encodes the pixels.
                    imageMatrix.compress(

                        Bitmap.CompressFormat.JPEG, fragment.quality, outputStream
                    )
                    // Writes to a new file, so the source image is never overwritten; if none can
                    // be created, neither callback runs.
                    val outputFile = FileUtils.createImageFile(fragment.requireContext())
                    outputFile?.let {
                        val fos = FileOutputStream(outputFile)
                        fos.write(outputStream.toByteArray())
                        fos.close()
                        // Done after the bytes are written, because compress writes none of the
                        // source's EXIF, and tags such as Orientation would otherwise be lost.
                        copyExif(path,outputFile.path)
                        // The size check applies to the compressed output; the parent cast and the
                        // too_large_picture message are handed to isFileTooLarge.
                        val isTooLarge = fragment.isFileTooLarge(outputFile, fragment.parentFragment as BaseFragment<*, *>, R.string.too_large_picture)
                        if (!isTooLarge){
                            onImagePicked?.invoke(outputFile, fileName)

                        }else{
                            onCancel?.invoke()

                        }
                    }
                }

            // copies the original image's EXIF tags onto the compressed file
            @Throws(IOException::class)
            private fun copyExif(oldPath: String, newPath: String) {
                val oldExif = ExifInterface(oldPath)
                val attributes = arrayOf(
                    "ApertureValue",
                    "DateTime",
                    "DateTimeDigitized",
                    "ExposureTime",
                    "Flash",
                    "FocalLength",
                    "GPSAltitude",
                    "GPSAltitudeRef",
                    "GPSDateStamp",
                    "GPSLatitude",
                    "GPSLatitudeRef",
                    "GPSLongitude",
                    "GPSLongitudeRef",
                    "GPSProcessingMethod",
                    "GPSTimeStamp",
                    "ImageLength",
                    "ImageWidth",
                    "ISO",
                    "Make",
                    "Model",
                    "Orientation",
                    "SubSecTime",
                    "SubSecTimeDigitized",
                    "SubSecTimeOriginal",
                    "WhiteBalance"
                )
                // Opened only after the JPEG exists on disk, since ExifInterface reads the
                // existing file.
                val newExif = ExifInterface(newPath)
                for (i in attributes.indices) {
                    val value = oldExif.getAttribute(attributes[i])
                    // Tags missing from the source are skipped, leaving the new file's value
                    // untouched.
                    if (value != null) {
                        newExif.setAttribute(attributes[i], value)
                    }
                }
                // Rewrites the new file; an IOException propagates out of read to the result
                // callback.
                newExif.saveAttributes()
            }
        }
    }

    /**
     * Builds a chooser over every activity that handles the action and MIME type, leaving out
     * packages whose name contains "explorer" in any case.
     */
    fun createChooserIntent(mimeType: String, action: String, packageManager: PackageManager): Intent {
        val intent = Intent(action).apply {
            type = mimeType
        }
        val activities = packageManager.queryIntentActivities(intent, 0)
        val finalIntents: MutableList<LabeledIntent> = ArrayList()

        for (resInfo in activities) {
            val packageName = resInfo.activityInfo.packageName

            if (!packageName.contains("explorer", ignoreCase = true)) {
                val finalIntent = Intent(action).apply {
                    component = ComponentName(packageName, resInfo.activityInfo.name)
                    setPackage(packageName)
                    type = mimeType
                }
                // Each entry is labelled with the app's own label and icon, with its package name
                // as the source package.
                finalIntents.add(LabeledIntent(finalIntent, packageName, resInfo.loadLabel(packageManager), resInfo.icon))
            }
        }

        val res = Resources.getSystem()
        // The chooser title is a system string looked up by name in the "android" package.
        val id = res.getIdentifier("whichApplication", "string", "android")
        // If filtering leaves no app, a plain chooser over the generic intent is returned instead.
        if (finalIntents.isEmpty()) {
            return Intent.createChooser(intent, res.getString(id))
        }
        // With two remaining apps A and B, A becomes the chooser's target and B is added through
        // EXTRA_INITIAL_INTENTS, so both are listed.
        val chooser = Intent.createChooser(finalIntents[0], res.getString(id))
        finalIntents.removeFirst()
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, finalIntents.toTypedArray())

        return chooser
    }
}
