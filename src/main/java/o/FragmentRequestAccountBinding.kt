package o

import android.view.View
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
    val rootLayout: ViewGroup = root.findViewById(R.id.root_layout)
    val appBar = LayoutAppBarBinding(component, root)
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    val nameLayout: MyTextInputLayout = root.findViewById(R.id.name_layout)
    val mobileLayout: MyTextInputLayout = root.findViewById(R.id.mobile_layout)
    val emailLayout: MyTextInputLayout = root.findViewById(R.id.email_layout)
    val notesLayout: MyTextInputLayout = root.findViewById(R.id.notes_layout)
    val sendButton: View = root.findViewById(R.id.btn_send_request)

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
