package o

import android.os.Bundle
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment

/** The out-of-app screen for a platform that must update: it carries the platform and the message to show. */
object ScreenFactory {
    @JvmStatic
    fun create(type: PlatformType, message: String): BaseFragment<*, *> = UpdateFragment().apply {
        arguments = Bundle().apply {
            putSerializable("os-type", type)
            putString("update-message", message)
        }
    }
}
