/*
 * Adapts a one-argument callback: non-null data is cast to DataModel and passed on with the view's
 * id, while null is dropped.
 */
package o

import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import model.CopyableModel as DataModel

class IdCallback(
    private val view: MyAutoCompleteTextView,
    private val callback: (DataModel?, Int) -> Unit
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        if (data != null) {
            callback.invoke(data as DataModel, view.id)
        }
    }
}
