package o

import android.view.View
import androidx.core.view.ViewCompat
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.dalvifen.festivalcommunity.R
import com.melmevik.basemodel.project_base.views.MyTextInputLayout

/**
 * Binding for layout fragment_request_account (ConnectionTracker): the account's name, mobile number,
 * e-mail and notes (two-way with the view model's fields), the list of units and the send button.
 */
class FragmentRequestAccountBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    val rootLayout: ViewGroup = ViewCompat.requireViewById(root, R.id.root_layout)
    val appBar = LayoutAppBarBinding(component, root)
    val recyclerView: RecyclerView = ViewCompat.requireViewById(root, R.id.recycler_view)
    val nameLayout: MyTextInputLayout = ViewCompat.requireViewById(root, R.id.name_layout)
    val mobileLayout: MyTextInputLayout = ViewCompat.requireViewById(root, R.id.mobile_layout)
    val emailLayout: MyTextInputLayout = ViewCompat.requireViewById(root, R.id.email_layout)
    val notesLayout: MyTextInputLayout = ViewCompat.requireViewById(root, R.id.notes_layout)
    val sendButton: View = ViewCompat.requireViewById(root, R.id.btn_send_request)

    var viewModel: StatsEvent? = null
        set(value) {
            field = value
            nameLayout.onTextChangedListener = { value?.firstField?.set(it) }
            mobileLayout.onTextChangedListener = { value?.secondField?.set(it) }
            emailLayout.onTextChangedListener = { value?.thirdField?.set(it) }
            notesLayout.onTextChangedListener = { value?.fourthField?.set(it) }
            sendButton.setOnClickListener { value?.run { if (validate()) checkConnection() } }
        }
}
