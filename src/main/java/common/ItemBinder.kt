package common

import androidx.lifecycle.LifecycleOwner
import com.melmevik.basemodel.project_base.views.MyRecyclerView

/**
 * An adapter that follows a screen's lifecycle: it watches its own data changes for the given list
 * view (empty placeholder, optional scroll to a centred position) while the owner is started.
 */
interface ItemBinder {
    fun observe(owner: LifecycleOwner, myRecyclerView: MyRecyclerView, centerToPositionAfterUpdate: Int?)
}
