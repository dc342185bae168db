/*
 * Lets the user answer a ticket from a dialog nested under a TicketDetailsFragment2, which it
 * finds two parents up and exposes through provide. newInstance stores the ticket id, and
 * onCreateView copies it to the view model before inflating. Images picked through a child
 * ImagePicker fragment are added as attachments to a horizontal list. When the view model posts a
 * result, the details screen is flagged as loaded and the enclosing dialog is dismissed.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.features.tickets.model.views.AttachedFilesAdapter
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.melmevik.basemodel.project_base.utils.ImagePicker

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class RespondTicketFragment : BaseFragment<RespondTicketViewModel, FragmentRespondTicketBinding>(), TemplateProvider {
    /**
     * Resolves to the Koin-provided view model declared below.
     */
    override val mViewModel: RespondTicketViewModel get() = viewModel

    private val viewModel: RespondTicketViewModel by viewModel()

    override val fragmentTag: String = "respond-ticket"
    override val layoutId: Int
        get() = R.layout.fragment_respond_ticket

    override var handleOnBackPressed = true
    override val navigator: AppNavigator by inject()
    override var confirmationMessage: Int? = R.string.confirmation_respond
    /**
     * Filled in onCreateView; null until then.
     */
    var parentTicketDetails : TicketDetailsFragment2? = null
        private set

    override fun provide() = parentTicketDetails
    /**
     * Assigned in onViewCreated; an image chosen before then throws because the property is still
     * uninitialized.
     */
    lateinit var attachedFilesAdapter : AttachedFilesAdapter


    override fun onViewCreated(view: View, viewModel: RespondTicketViewModel, savedInstanceState: Bundle?) {
        mBinding.setFragment(this)
        addSensitiveInputs(mBinding.inputLayout.editText, mBinding.sendButton)
        attachedFilesAdapter = AttachedFilesAdapter(this.viewModel.attachments)
        setUpRecyclerView(attachedFilesAdapter
            , LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false), mBinding.recyclerView)
    }

    /**
     * The attach button (through the binding): the picker sheet (gallery or camera) under the
     * title positiveText with message, which stores the image as JPEG at quality requestCode and
     * hands it to onImagePicked.
     */
    fun pickImage(message: String, positiveText: String, requestCode: Int, onImagePicked: (File, String) -> Unit) {
        // Assigning replaces any callback left by an earlier call, so the image goes to the latest
        // caller.
        ImagePicker.onImagePicked = onImagePicked
        val picker = ImagePicker.ImagePickerFragment()
        picker.arguments = Bundle().apply {
            putString(ImagePicker.ImagePickerFragment.DIALOG_TITLE, positiveText)
            putString(ImagePicker.ImagePickerFragment.MESSAGE, message)
            putInt("quality", requestCode)
        }
        // Added with a tag but no container view, so it is not placed in this fragment's layout.
        childFragmentManager.beginTransaction()
            .add(picker, ImagePicker.ImagePickerFragment.tag())
            .commit()
    }

    /** A picked image: RespondTicketFragment1 attaches it. */
    fun onImageChosen(file: File, type: String) = RespondTicketFragment1(this).invoke(file, type)

    override fun setUpObservers() {
        // The respond type picker shows only while the ticket offers respond types; GONE also frees
        // the layout space.
        viewModel.items.observe(viewLifecycleOwner) { types ->
            mBinding.autoCompleteText.visibility = if (types.isNotEmpty()) View.VISIBLE else View.GONE
        }
        // Expects the grandparent's first child to be a TicketDetailsFragment and the parent to be
        // a DialogFragment; either cast throws otherwise.
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            (requireParentDetails().childFragmentManager.fragments[0] as TicketDetailsFragment).mViewModel.loaded.value = true
            (parentFragment as DialogFragment).dismiss()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        parentTicketDetails = requireParentDetails()
        // getLong gives 0 for a missing key; ticketId stays null only when there are no arguments.
        viewModel.ticketId = arguments?.getLong("ticket-id")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, so coming back to this screen restores back handling on the
        // details fragment.
        requireParentDetails().handleOnBackPressed = true
    }

    /**
     * Expects this fragment's parent's parent to be a TicketDetailsFragment2, and throws if
     * there is no parent or the cast fails.
     */
    private fun requireParentDetails() = requireParentFragment().parentFragment as TicketDetailsFragment2

    companion object {
        fun newInstance(  ticketId :  Long): RespondTicketFragment  {
            val fragment = RespondTicketFragment()
            val b = Bundle()
            b.putLong("ticket-id", ticketId)
            fragment.arguments = b
            return fragment
        }
    }
}
