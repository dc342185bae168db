package o

import com.melmevik.basemodel.project_base.base.fragments.BaseFragment

/** A screen that shows its own title (titleRes) in the activity when updateTitle() is called. */
interface TitledScreen {
    val fragmentRef: BaseFragment<*, *>
    val titleRes: Int

    fun updateTitle()
}
