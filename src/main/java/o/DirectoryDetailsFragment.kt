/*
 * Shows one business directory entry passed in as a serialized argument and turns taps on its
 * contact fields into actions. newInstance stores the entry under a string key that onViewCreated
 * reads back to fill the bound text views. Each tap on phone, email, website or location pushes
 * that view's text into an event on the view model. setUpObservers reacts to those events by
 * dialing, composing mail, opening a custom tab or starting map navigation.
 */
package o

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.IntentUtils
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.navigation.Navigator
import model.BusinessInfo
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DirectoryDetailsFragment() : BaseFragment<DirectoryDetailsViewModel, FragmentCommunityDirectoryDetailsBinding>() {
    companion object {
        /**
         * The key used here must match the one read in onViewCreated, since the item reaches the
         * fragment only through the arguments bundle.
         */
        fun newInstance(item: BusinessInfo) = DirectoryDetailsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(
                    "directory-item-details",
                    item
                )
            }
        }
    }
    override val layoutId: Int
        get() = R.layout.fragment_community_directory_details
    override val navigator : Navigator by inject()

    override val mViewModel: DirectoryDetailsViewModel by viewModel()

    override fun onViewCreated(view: View, viewModel: DirectoryDetailsViewModel, savedInstanceState: Bundle?) {
        requireActivity().title = "Directory Details"
        val item = arguments?.getSerializable("directory-item-details") as BusinessInfo
        item?.apply {
            mBinding.apply {
                nameView.text = businessName
                categoryView.text = category
                descriptionView.text = businessDescription
                ownerView.text = owner
                phoneView.text = businessPhone
                addressView.text = businessAddress
                emailView.text = businessEmail
                websiteView.text = website
                locationView.text = location
            }
        }

        val binding = mBinding
        // Each listener reads the displayed text rather than the item, so every action uses
        // whatever the view shows at tap time.
        binding.phoneView.setOnClickListener {
            mViewModel.phoneNumberEvent.update(binding.phoneView.text.toString())
        }
        binding.emailView.setOnClickListener {
            mViewModel.emailEvent.update(binding.emailView.text.toString())
        }
        binding.websiteView.setOnClickListener {
            mViewModel.websiteEvent.update(binding.websiteView.text.toString())
        }
        binding.locationView.setOnClickListener {
            // The location text is converted to coordinates before it is published, so the
            // observer receives an object with latitude and longitude rather than a string.
            mViewModel.locationEvent.update(DirectoryDetailsViewModel.parseLatLng(binding.locationView.text.toString()))
        }

    }

    override val fragmentTag = "community-directory"

    override fun setUpObservers() {
        mViewModel.phoneNumberEvent.observeChanges(this) {
            IntentUtils.dial(requireContext(), it)
        }
        mViewModel.emailEvent.observeChanges(this) {
            IntentUtils.sendEmail(requireContext(), it)
        }
        mViewModel.websiteEvent.observeChanges(this) {
            IntentUtils.openCustomTab(requireContext(), it)
        }
        mViewModel.locationEvent.observeChanges(this) {
            with(requireContext()) {
                // Start turn-by-turn navigation in Google Maps when the app is installed
                if (IntentUtils.isPackageEnabled("com.google.android.apps.maps", packageManager)) {
                    // For latitude 12.5 and longitude -3.25 this builds
                    // google.navigation:q=12.5,-3.25.
                    val gmmIntentUri =
                        Uri.parse("google.navigation:q=${it.latitude},${it.longitude}")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    // Setting the package sends the intent only to the maps app checked above, not
                    // to any other app that handles this scheme.
                    mapIntent.setPackage("com.google.android.apps.maps")
                    startActivity(mapIntent)
                } else {

                    // When the maps app is not enabled, no intent is started and the user sees
                    // only the install prompt.
                    mViewModel.showMessage(ResourceText(R.string.please_install_google_map))
                }
            }
        }
    }
}
