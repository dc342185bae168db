package common

import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import java.io.File

/**
 * The size check of the pickers: a picked file larger than MAX_FILE_BYTES is refused and the
 * fragment shows the given message.
 */
interface FileValidator {
    fun isFileTooLarge(file: File, fragment: BaseFragment<*, *>, messageRes: Int): Boolean {
        val tooLarge = file.length() > MAX_FILE_BYTES
        if (tooLarge) fragment.snackBar(fragment.getString(messageRes))
        return tooLarge
    }

    companion object {
        /** 10 MiB. */
        const val MAX_FILE_BYTES = 10L * 1024 * 1024
    }
}
