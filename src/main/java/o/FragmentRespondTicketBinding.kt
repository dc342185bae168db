package o

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.dalvifen.festivalcommunity.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

/**
 * Binding for layout fragment_respond_ticket: the respond type picker, the message field, the
 * attached images with the button that adds one, and the send button (both handled by the fragment).
 */
class FragmentRespondTicketBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    @JvmField val autoComplete: AutoCompleteTextView = root.findViewById<AutoCompleteTextView>(R.id.respond_type)!!
    @JvmField val inputLayout: TextInputLayout = root.findViewById<TextInputLayout>(R.id.message_input)!!
    @JvmField val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.attachments)!!
    @JvmField val attachButton: ImageView = root.findViewById<ImageView>(R.id.attach_button)!!
    @JvmField val sendButton: MaterialButton = root.findViewById<MaterialButton>(R.id.send_button)!!

    fun setFragment(fragment: RespondTicketFragment) {
        attachButton.setOnClickListener { fragment.pickImage() }
        sendButton.setOnClickListener { fragment.send() }
    }
}
